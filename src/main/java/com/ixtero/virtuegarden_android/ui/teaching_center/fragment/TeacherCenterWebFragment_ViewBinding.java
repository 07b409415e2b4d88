/*
 * Binds and releases the FrameLayout field of TeacherCenterWebFragment for ButterKnife: the
 * constructor requires framelayout_content to exist in the source view as a FrameLayout, and
 * unbind clears that field.
 */
package com.ixtero.virtuegarden_android.ui.teaching_center.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;

public class TeacherCenterWebFragment_ViewBinding implements Unbinder {
  private TeacherCenterWebFragment target;

  public TeacherCenterWebFragment_ViewBinding(TeacherCenterWebFragment target, View source) {
    this.target = target;

    target.mFragmelayoutContent = Utils.findRequiredViewAsType(source, R.id.framelayout_content, "field 'mFragmelayoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TeacherCenterWebFragment target = this.target;
    // A second unbind throws, because the first one nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmelayoutContent = null;
  }
}
