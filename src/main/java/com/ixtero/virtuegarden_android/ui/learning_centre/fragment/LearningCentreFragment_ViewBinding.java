/*
 * Connects LearningCentreFragment's two view fields to views found by id in the inflated layout,
 * and nulls them again on unbind.
 */
package com.ixtero.virtuegarden_android.ui.learning_centre.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonwidget.LoadingTip;

/**
 * 学习
 */

public class LearningCentreFragment_ViewBinding implements Unbinder {
  private LearningCentreFragment target;

  public LearningCentreFragment_ViewBinding(LearningCentreFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, so the layout must
    // contain both views.
    target.mFragmelayoutContent = Utils.findRequiredViewAsType(source, R.id.framelayout_content, "field 'mFragmelayoutContent'", FrameLayout.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    LearningCentreFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmelayoutContent = null;
    target.mLoadingTip = null;
  }
}
