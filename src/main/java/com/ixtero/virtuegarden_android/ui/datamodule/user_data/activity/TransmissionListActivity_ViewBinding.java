/*
 * Connects the activity's tab strip and pager fields to the views with matching ids, and clears
 * both fields again in unbind.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonwidget.NoScrollViewPager;

public class TransmissionListActivity_ViewBinding implements Unbinder {
  private TransmissionListActivity target;

  public TransmissionListActivity_ViewBinding(TransmissionListActivity target) {
    // With no explicit root view, the window's decor view is used to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public TransmissionListActivity_ViewBinding(TransmissionListActivity target, View source) {
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    TransmissionListActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
