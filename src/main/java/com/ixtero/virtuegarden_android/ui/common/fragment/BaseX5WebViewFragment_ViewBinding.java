/*
 * Connects BaseX5WebViewFragment's mWebView field to the view with id mWebView in the given root,
 * and clears the field on unbind. The constructor throws if that view is missing or is not an X5
 * WebView. unbind works only once.
 */
package com.ixtero.virtuegarden_android.ui.common.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.tencent.smtt.sdk.WebView;

public class BaseX5WebViewFragment_ViewBinding implements Unbinder {
  private BaseX5WebViewFragment target;

  @UiThread
  public BaseX5WebViewFragment_ViewBinding(BaseX5WebViewFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseX5WebViewFragment target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
