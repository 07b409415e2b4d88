/*
 * Binds framelayout_content into the detail activity's mFragmelayoutContent, which serves as the
 * web view's parent. unbind nulls that field and throws if the binding was already cleared.
 */
package com.ixtero.virtuegarden_android.ui.portal.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;

public class TeachingDynamicDetailsWebActivity_ViewBinding implements Unbinder {
  private TeachingDynamicDetailsWebActivity target;

  public TeachingDynamicDetailsWebActivity_ViewBinding(TeachingDynamicDetailsWebActivity target) {
    // With only the activity given, the view is looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TeachingDynamicDetailsWebActivity_ViewBinding(TeachingDynamicDetailsWebActivity target,
      View source) {
    this.target = target;

    target.mFragmelayoutContent = Utils.findRequiredViewAsType(source, R.id.framelayout_content, "field 'mFragmelayoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TeachingDynamicDetailsWebActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmelayoutContent = null;
  }
}
