/*
 * Connects WpsDocumentPreviewFragment's mFragmelayoutContent and mLoadingTip fields to the
 * framelayout_content and mLoadingTip views of the given root, and nulls them on unbind. Both
 * views are required, so a layout missing either makes the constructor throw. unbind works only
 * once, and after it the fragment's view fields are null until a new binding is made.
 */
package com.ixtero.virtuegarden_android.ui.common.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonwidget.LoadingTip;

public class WpsDocumentPreviewFragment_ViewBinding implements Unbinder {
  private WpsDocumentPreviewFragment target;

  @UiThread
  public WpsDocumentPreviewFragment_ViewBinding(WpsDocumentPreviewFragment target, View source) {
    this.target = target;

    target.mFragmelayoutContent = Utils.findRequiredViewAsType(source, R.id.framelayout_content, "field 'mFragmelayoutContent'", FrameLayout.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WpsDocumentPreviewFragment target = this.target;
    // A second unbind throws IllegalStateException because target was set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmelayoutContent = null;
    target.mLoadingTip = null;
  }
}
