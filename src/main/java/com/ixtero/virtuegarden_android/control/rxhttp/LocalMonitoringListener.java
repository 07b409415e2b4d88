package com.ixtero.virtuegarden_android.control.rxhttp;

/**
 * 本地下载任务的监视者，由 FileDownloaderManager.regsiterLocalMonitoringListener 登记
 */
public interface LocalMonitoringListener {
}
