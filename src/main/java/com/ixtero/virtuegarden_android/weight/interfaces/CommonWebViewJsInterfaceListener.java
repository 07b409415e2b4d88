package com.ixtero.virtuegarden_android.weight.interfaces;

/**
 * Calls from a page's JavaScript bridge that the hosting screen handles, on the main thread.
 */
public interface CommonWebViewJsInterfaceListener {
    void changeTitleStatusBarBackgroundColor(String color);
}
