// Part of the AgentWeb stand-in (com.just.agentweb): the outermost chrome client; drives the progress indicator and asks the PermissionInterceptor.
package com.just.agentweb;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * No file chooser, JavaScript dialog or full-screen video callback is overridden here, so those go
 * straight to the next client, while AgentWeb's DefaultChromeClient handles them itself.
 */
class DefaultChromeClient extends WebChromeClient {
    private final ProgressBar mIndicator;
    private final PermissionInterceptor mPermissionInterceptor;
    private final WebView mWebView;

    DefaultChromeClient(WebView webView, ProgressBar indicator, PermissionInterceptor permissionInterceptor) {
        mWebView = webView;
        mIndicator = indicator;
        mPermissionInterceptor = permissionInterceptor;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mIndicator != null) {
            mIndicator.setProgress(newProgress);
            mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (mPermissionInterceptor != null && mPermissionInterceptor.intercept(mWebView.getUrl(),
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, "Location")) {
            callback.invoke(origin, false, false);
            return;
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (mPermissionInterceptor != null && mPermissionInterceptor.intercept(mWebView.getUrl(), request.getResources(), "PermissionRequest")) {
            request.deny();
            return;
        }
        super.onPermissionRequest(request);
    }
}
