/*
 * Resolves a Uri from the file chooser to a local path in one of three ways: the path of a file
 * Uri, the DATA column of a content Uri when that path can be read, or a copy of the content in
 * the app's cache. queryColumn and copyToCache catch their errors and return null, which
 * getFileAbsolutePath passes on.
 */
package com.ixtero.virtuegarden_android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a Uri returned by the system file chooser into a readable file path.
 */
public class HtFileUtils {
    public static final HtFileUtils INSTANCE = new HtFileUtils();

    private HtFileUtils() {
    }

    /**
     * file:// gives its path; content:// gives the stored path when the file is readable there,
     * otherwise the content is copied into the app's cache and that copy's path is returned.
     * Returns null when nothing can be read.
     */
    public String getFileAbsolutePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String dataPath = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        // The DATA column may be absent or point to a file this app cannot read, so the path is
        // checked before it is used.
        if (!TextUtils.isEmpty(dataPath) && new File(dataPath).canRead()) {
            return dataPath;
        }
        return copyToCache(context, uri);
    }

    private String queryColumn(Context context, Uri uri, String column) {
        // The cursor is closed through try-with-resources; a missing column gives index -1 and so
        // null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String copyToCache(Context context, Uri uri) {
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (TextUtils.isEmpty(name)) {
            // Fallback name: the Uri's last segment, or the current time in milliseconds when the
            // Uri has no segment.
            name = uri.getLastPathSegment() == null ? String.valueOf(System.currentTimeMillis()) : new File(uri.getLastPathSegment()).getName();
        }
        // Uses the external cache when one is available, otherwise the internal cache.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // getName keeps only the last segment, so a name containing slashes still lands directly
        // in dir; an existing file of that name is overwritten.
        File target = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
