/*
 * Callback that receives a WebView together with a title string for it.
 */
package com.ixtero.virtuegarden_android.weight.interfaces;

import android.webkit.WebView;

public interface WebLoadErrorListener {
    void onReceivedTitle(WebView webView, String title);
}
