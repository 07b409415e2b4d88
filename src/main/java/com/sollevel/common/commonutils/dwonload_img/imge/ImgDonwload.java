/*
 * Stores a bitmap in the shared image collection through MediaStore, then reports the outcome with
 * a short toast. The entry is inserted first and then filled through an output stream. A failure
 * at any step deletes the entry again, so no empty item is left in the gallery.
 */
package com.sollevel.common.commonutils.dwonload_img.imge;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.sollevel.common.R;
import com.sollevel.common.commonutils.ToastUitl;

import java.io.OutputStream;

/**
 * Saves pictures to the device gallery.
 */
public class ImgDonwload {

    /**
     * Writes the bitmap as a JPEG into the gallery (Pictures) and toasts the outcome.
     */
    public static boolean saveBitmapToSDCard(Context context, Bitmap bitmap) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The millisecond timestamp gives distinct names to saves made at different moments.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Android 10 (Q); older versions use the collection's
            // default location.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        boolean saved = false;
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                OutputStream out = resolver.openOutputStream(uri);
                if (out != null) {
                    // Quality 100 is the top of the 0..100 scale; a false result from compress
                    // also triggers the cleanup below.
                    saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                }
            }
        } catch (Exception e) {
            saved = false;
        }
        if (!saved && uri != null) {
            resolver.delete(uri, null, null);
        }
        ToastUitl.showShort(context.getString(saved ? R.string.sollevel_save_success : R.string.sollevel_save_fail));
        return saved;
    }
}
