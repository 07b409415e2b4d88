package com.sollevel.common.commonutils.dwonload_img.imge;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Initial zoom for showing a picture file in a zoomable view.
 */
public class ImgeScaleUtil {

    /**
     * The scale that makes the image as wide as the screen (a tall image then scrolls down from its
     * top); 0 when the file cannot be read as an image.
     */
    public static float getInitImageScale(Activity activity, String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return 0;
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return (float) dm.widthPixels / width;
    }
}
