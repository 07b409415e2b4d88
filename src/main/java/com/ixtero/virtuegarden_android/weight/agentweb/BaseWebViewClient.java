package com.ixtero.virtuegarden_android.weight.agentweb;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.ixtero.virtuegarden_android.control.localstorage.RegisterJavaScriptUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.sollevel.common.commonwidget.LoadingTip;

/**
 * Web client of the app's pages: the user's token and info are written into the page's
 * localStorage as it starts, pages with an invalid certificate are refused, and an optional
 * LoadingTip follows the main page (finish when it loads, error when it fails; its reload button
 * reloads the page once setAgentWeb has been called).
 */
public class BaseWebViewClient extends WebViewClient {
    private LoadingTip mLoadingTip;
    private AgentWeb mAgentWeb;
    private boolean mLoadError;

    public BaseWebViewClient() {
    }

    public BaseWebViewClient(LoadingTip loadingTip) {
        this.mLoadingTip = loadingTip;
    }

    public void setAgentWeb(AgentWeb agentWeb) {
        this.mAgentWeb = agentWeb;
        if (mLoadingTip != null) {
            mLoadingTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    if (mAgentWeb != null) {
                        mAgentWeb.getUrlLoader().reload();
                    }
                }
            });
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mLoadError = false;
        RegisterJavaScriptUtil.registerWebUserTokenJs(view);
        RegisterJavaScriptUtil.registerSaveUserInfoToLocalStorage(view, null);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request == null || request.isForMainFrame()) {
            mLoadError = true;
            if (mLoadingTip != null) {
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书无效时拒绝加载
        handler.cancel();
        mLoadError = true;
        if (mLoadingTip != null) {
            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mLoadingTip != null && !mLoadError) {
            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }
}
