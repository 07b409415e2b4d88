/*
 * Callback that receives the bytes written so far, the total content length, and a finished flag.
 */
package com.ixtero.virtuegarden_android.control.network.interfaces;

public interface ProgressRequestListener {
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
