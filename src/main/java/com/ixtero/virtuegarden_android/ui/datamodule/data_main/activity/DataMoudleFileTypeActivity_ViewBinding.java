/*
 * Binds the views of DataMoudleFileTypeActivity's layout into its fields and forwards clicks on
 * the search layout to the activity's onClick. The constructor resolves each view by id, and
 * unbind later clears those same fields and detaches the click listener. Calling unbind a second
 * time throws.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.data_main.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonwidget.LoadingTip;

public class DataMoudleFileTypeActivity_ViewBinding implements Unbinder {
  private DataMoudleFileTypeActivity target;
  private View seacherLayoutView;

  /**
   * Uses the window's decor view as the lookup root, so every id in the activity's whole layout
   * can be found.
   */
  public DataMoudleFileTypeActivity_ViewBinding(DataMoudleFileTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataMoudleFileTypeActivity_ViewBinding(final DataMoudleFileTypeActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent. The description string names both the field and
    // the click method for that error.
    View view = Utils.findRequiredView(source, R.id.seacher_layout, "field 'mSeacherLayout' and method 'onClick'");
    target.mSeacherLayout = Utils.castView(view, R.id.seacher_layout, "field 'mSeacherLayout'", LinearLayout.class);
    // Kept so that unbind can remove the click listener from this exact view.
    seacherLayoutView = view;
    // The debounced listener forwards each accepted click to target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  @Override // butterknife.Unbinder
  public void unbind() {
    DataMoudleFileTypeActivity target = this.target;
    // Clearing the target before the field resets marks the binding as spent. A repeat call
    // therefore fails here instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeacherLayout = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mLoadingTip = null;

    seacherLayoutView.setOnClickListener(null);
    seacherLayoutView = null;
  }
}
