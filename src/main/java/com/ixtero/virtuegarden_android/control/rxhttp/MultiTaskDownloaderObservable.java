/*
 * Keeps one ProgressListener, which each setListener call replaces, stored with the raw type and
 * no result type.
 */
package com.ixtero.virtuegarden_android.control.rxhttp;

/**
 * 多任务下载的监听持有者；下载本身由 FileDownloaderManager 执行
 */
public class MultiTaskDownloaderObservable {

    private ProgressListener listener;

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
}
