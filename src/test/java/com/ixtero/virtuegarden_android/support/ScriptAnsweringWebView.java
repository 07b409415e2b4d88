package com.ixtero.virtuegarden_android.support;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView runs no script and never answers evaluateJavascript. A device's WebView
 * always answers once the script has run ("null" when it returns nothing), and the login waits for
 * that answer before it goes on; this shadow gives it on the main thread, as a WebView does.
 */
@Implements(WebView.class)
public class ScriptAnsweringWebView extends ShadowWebView {

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue("null"));
        }
    }
}
