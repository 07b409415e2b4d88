/*
 * Registers FileDownloader with the application and sets its URL connections to use one value for
 * both the connect and read timeouts.
 */
package com.ixtero.virtuegarden_android.control.rxhttp;

import com.ixtero.virtuegarden_android.app.App;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;

/**
 * FileDownloader 初始化：应用启动时注册，下载服务在首次使用时才启动
 */
public class FileDownloaderHelper {

    /**
     * 15000 milliseconds, that is 15 seconds.
     */
    private static final int TIME_OUT = 15 * 1000;

    public static void initFileDownloader() {
        // commit() applies the connection creator; App.getInstance() must already return the
        // application when this runs.
        FileDownloader.setupOnApplicationOnCreate(App.getInstance())
                .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(TIME_OUT)
                        .readTimeout(TIME_OUT)))
                .commit();
    }
}
