/*
 * Callback that receives the bytes read so far, the total content length, and a finished flag.
 */
package com.ixtero.virtuegarden_android.control.network.interfaces;

/**
 * 响应进度回调监听
 */
public interface ProgressResponseListener {
    void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
