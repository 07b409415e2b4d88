/*
 * Converts between file paths, File objects and Uris, using the MediaStore images table to look up
 * content Uris. uriToFile accepts "file" and "content" Uris and resolves them through that table's
 * DATA column. getImageContentUri works the other way: it looks up a row id by absolute path, and
 * inserts a new row when the file exists but has no row. Every method is static and shares no
 * state, and the ones that query need a Context for its ContentResolver.
 */
package com.ixtero.virtuegarden_android.control.rxhttp;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * description：文件Uri与File对象转换
 */
public class RxFileUri {

    /**
     * File 转 Uri
     */
    public static Uri getFileUri(File file) {
        return Uri.fromFile(file);
    }

    /**
     * String 转 Uri
     */
    public static Uri getFileUri(String path) {
        // The File is built before the check, but a null or empty path, or one that doesn't exist
        // on disk, returns null instead of a Uri.
        File file = new File(path);
        if (!TextUtils.isEmpty(path) && file.exists()) {
            return Uri.fromFile(file);
        }
        return null;
    }

    /**
     * uri转换为file对象
     */
    public static File uriToFile(Uri uri, Context context) {
        File file = null;
        // The scheme comparison is exact and case-sensitive, so any scheme other than "file" or
        // "content" skips both branches and returns null.
        if ("file".equals(uri.getScheme())) {
            int index = 0;
            String path = uri.getEncodedPath();
            if (null != path) {
                // The path is decoded so it matches the raw filesystem path stored in DATA; for
                // example, "%20" becomes a space.
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                // The selection binds the path as a query argument instead of putting it into the
                // SQL text.
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{
                                MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA
                        },
                        buff.toString(),
                        new String[]{path},
                        null
                );
                // If several rows match, the last row's id and path win; if none match, index
                // stays 0 and path keeps the decoded value.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    // set _data value
                    path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cur.close();
                // A non-zero id gives the matching content Uri, which is only printed; the
                // method's result is still the File built below.
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/"
                            + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            // A file Uri therefore yields a File even when the image table has no row for it.
            if (null != path) {
                file = new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, proj, null,
                    null, null);
            String actualimagecursor = null;
            // Only the first row is read; an empty result leaves the returned File null.
            if (cursor.moveToFirst()) {
                int actual_image_column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                actualimagecursor = cursor
                        .getString(actual_image_column_index);
            }
            cursor.close();
            if (actualimagecursor != null) {
                file = new File(actualimagecursor);
            }
        }
        return file;
    }

    /**
     * file转内容Uri
     */
    public static Uri getImageContentUri(Context context, File file) {
        // The absolute path must match the stored DATA value exactly for a row to be found.
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // With no matching row, an existing file is registered by inserting just its DATA
            // path, and the resolver's returned Uri is the result; a missing file gives null.
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


}
