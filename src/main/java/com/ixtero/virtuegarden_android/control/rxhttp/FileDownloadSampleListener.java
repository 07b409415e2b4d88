/*
 * Gives FileDownloader's abstract listener callbacks empty bodies. A subclass can then override
 * only the events it needs, and the other pending, progress, paused, completed, error, warn and
 * blockComplete events do nothing. Methods the base class already implements, such as connected or
 * retry, are not overridden here.
 */
package com.ixtero.virtuegarden_android.control.rxhttp;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public class FileDownloadSampleListener extends FileDownloadListener {

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void completed(BaseDownloadTask task) {
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }


    @Override
    protected void blockComplete(BaseDownloadTask task) {
    }

}
