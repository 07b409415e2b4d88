// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb): the outermost client; shows the error page and handles links no WebView can load.
package com.just.agentweb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays {DIRECT, ASK, DISALLOW}

    private final AgentWeb mAgentWeb;
    private final boolean mInterceptUnknownUrl;
    private final OpenOtherPageWays mOpenOtherPageWays;
    private boolean mMainFrameError;

    DefaultWebClient(AgentWeb agentWeb, boolean interceptUnknownUrl, OpenOtherPageWays openOtherPageWays) {
        mAgentWeb = agentWeb;
        mInterceptUnknownUrl = interceptUnknownUrl;
        mOpenOtherPageWays = openOtherPageWays;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (super.shouldOverrideUrlLoading(view, request)) {
            return true;
        }
        return handleUnknownUrl(view, request.getUrl());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (super.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        return handleUnknownUrl(view, Uri.parse(url));
    }

    private boolean handleUnknownUrl(WebView view, Uri uri) {
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        switch (scheme) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "data":
            case "javascript":
                return false;
            default:
                // ASK starts the other app at once here, just as DIRECT does, whereas AgentWeb
                // first asks the user.
                if (mOpenOtherPageWays != OpenOtherPageWays.DISALLOW) {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        return true;
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                return mInterceptUnknownUrl;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        mMainFrameError = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mMainFrameError) {
            mAgentWeb.hideErrorPage();
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            mMainFrameError = true;
            mAgentWeb.showErrorPage();
        }
        super.onReceivedError(view, request, error);
    }
}
