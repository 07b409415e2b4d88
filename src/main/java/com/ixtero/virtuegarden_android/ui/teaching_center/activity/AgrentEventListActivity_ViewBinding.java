/*
 * Binds the tab layout and view pager of AgrentEventListActivity from its view tree and clears
 * those fields again on unbind.
 */
package com.ixtero.virtuegarden_android.ui.teaching_center.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixtero.virtuegarden_android.R;

public class AgrentEventListActivity_ViewBinding implements Unbinder {
  private AgrentEventListActivity target;

  public AgrentEventListActivity_ViewBinding(AgrentEventListActivity target) {
    // With no root view given, the window's decor view is searched, which covers the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public AgrentEventListActivity_ViewBinding(AgrentEventListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent or the view
    // has another type.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AgrentEventListActivity target = this.target;
    // unbind may run only once, since target is nulled on the first call and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
