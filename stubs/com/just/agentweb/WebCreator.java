// Stand-in for AgentWeb's WebCreator (com.just.agentweb): gives the WebView that AgentWeb built.
package com.just.agentweb;

import android.webkit.WebView;

public class WebCreator {
    private final WebView mWebView;

    WebCreator(WebView webView) {
        mWebView = webView;
    }

    public WebView getWebView() {
        return mWebView;
    }
}
