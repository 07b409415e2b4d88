/*
 * Binds DocumentPreviewFragment's mFragmelayoutContent from the given root view, which
 * getAgentWebParent returns as the web view's container; the lookup throws if the id is missing or
 * not a FrameLayout, and unbind clears the field, throwing on a second call.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;

public class DocumentPreviewFragment_ViewBinding implements Unbinder {
  private DocumentPreviewFragment target;

  @UiThread
  public DocumentPreviewFragment_ViewBinding(DocumentPreviewFragment target, View source) {
    this.target = target;

    target.mFragmelayoutContent = Utils.findRequiredViewAsType(source, R.id.framelayout_content, "field 'mFragmelayoutContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmelayoutContent = null;
  }
}
