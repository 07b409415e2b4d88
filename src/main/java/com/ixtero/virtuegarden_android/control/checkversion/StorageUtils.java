package com.ixtero.virtuegarden_android.control.checkversion;

import android.content.Context;

import java.io.File;

/**
 * Where DownloadService saves the downloaded APK.
 */
public class StorageUtils {

    /**
     * The app's external cache dir, or its internal cache dir when external storage is unavailable.
     */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
