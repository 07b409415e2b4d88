/*
 * Builds local save paths for downloads under a fixed folder inside FileDownloader's default save
 * root, naming each file after the last path segment of its URL.
 */
package com.ixtero.virtuegarden_android.control.rxhttp;

import android.text.TextUtils;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

public class SingleFileDownloaderManager {


    public String mSaveFolder =
            FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "moan_folder";


    public SingleFileDownloaderManager() {

    }

    public String createPath(String fromUrl) {
        if (TextUtils.isEmpty(fromUrl)) {
            return null;
        }
        String fileName = fromUrl.substring(fromUrl.lastIndexOf("/") + 1, fromUrl.length());
        return mSaveFolder + "/" + fileName;
    }


}
