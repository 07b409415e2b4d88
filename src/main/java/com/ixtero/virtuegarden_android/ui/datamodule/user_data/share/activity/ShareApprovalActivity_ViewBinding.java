/*
 * A ButterKnife binding for ShareApprovalActivity. The constructor finds the tab layout and the
 * pager by id in the given view tree and assigns them to the activity's fields. unbind sets both
 * fields to null and drops the activity.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.share.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixtero.virtuegarden_android.R;

public class ShareApprovalActivity_ViewBinding implements Unbinder {
  private ShareApprovalActivity target;

  public ShareApprovalActivity_ViewBinding(ShareApprovalActivity target) {
    // When no view is given, the whole decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ShareApprovalActivity_ViewBinding(ShareApprovalActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, so a layout lacking either view
    // fails at bind time.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShareApprovalActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
