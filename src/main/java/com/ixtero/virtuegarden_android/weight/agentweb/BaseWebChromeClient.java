package com.ixtero.virtuegarden_android.weight.agentweb;

import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

/**
 * Chrome client of the app's web pages: JavaScript prompt() dialogs are cancelled and consumed, so
 * no dialog appears and the page receives null.
 */
public class BaseWebChromeClient extends WebChromeClient {

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (result != null) {
            result.cancel();
        }
        return true;
    }
}
