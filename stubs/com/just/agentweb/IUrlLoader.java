// Stand-in for AgentWeb's IUrlLoader (com.just.agentweb): loads pages into the AgentWeb WebView.
package com.just.agentweb;

import android.webkit.WebView;

public class IUrlLoader {
    private final WebView mWebView;

    IUrlLoader(WebView webView) {
        mWebView = webView;
    }

    /**
     * Calls the WebView on the caller's thread, unlike AgentWeb's loader.
     */
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void reload() {
        mWebView.reload();
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
