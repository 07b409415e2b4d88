/*
 * Connects the fragment's layout to its fields: it looks up each bound view and sends clicks on
 * the move, download, delete and search views to the fragment's onClick through debounced
 * listeners. unbind nulls those fields, detaches the four listeners, and throws if it is called a
 * second time.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.data_main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;

public class UserDataMoudleFragment_ViewBinding implements Unbinder {
  private UserDataMoudleFragment target;

  /**
   * Click targets are kept so unbind can remove the listeners that it set.
   */
  private View rbMoveClickable;
  private View rbDownloadClickable;
  private View rbDelClickable;
  private View seacherLayoutClickable;

  /**
   * Each required lookup throws with a message naming the field, and the method if there is one,
   * when its id is missing from source or has the wrong type.
   */
  public UserDataMoudleFragment_ViewBinding(UserDataMoudleFragment target, View source) {
    this.target = target;

    target.mRadiouGroup = Utils.findRequiredViewAsType(source, R.id.radiou_group, "field 'mRadiouGroup'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rb_move, "field 'mRbMove' and method 'onClick'");
    target.mRbMove = Utils.castView(view, R.id.rb_move, "field 'mRbMove'", RadioButton.class);
    rbMoveClickable = view;
    // The debounced listener forwards to the fragment's shared onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_download, "field 'mRbDownload' and method 'onClick'");
    target.mRbDownload = Utils.castView(view, R.id.rb_download, "field 'mRbDownload'", RadioButton.class);
    rbDownloadClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_del, "field 'mRbDel' and method 'onClick'");
    target.mRbDel = Utils.castView(view, R.id.rb_del, "field 'mRbDel'", RadioButton.class);
    rbDelClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommTitleBarView = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'mCommTitleBarView'", CommonTitleLayoutManger.class);
    target.mLLBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'mLLBottomView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.seacher_layout, "field 'mSeacherLayout' and method 'onClick'");
    target.mSeacherLayout = Utils.castView(view, R.id.seacher_layout, "field 'mSeacherLayout'", LinearLayout.class);
    seacherLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserDataMoudleFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadiouGroup = null;
    target.mRbMove = null;
    target.mRbDownload = null;
    target.mRbDel = null;
    target.mCommTitleBarView = null;
    target.mLLBottomView = null;
    target.mSeacherLayout = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;

    // Clearing the listeners drops the references that the anonymous listeners hold to the
    // fragment.
    rbMoveClickable.setOnClickListener(null);
    rbMoveClickable = null;
    rbDownloadClickable.setOnClickListener(null);
    rbDownloadClickable = null;
    rbDelClickable.setOnClickListener(null);
    rbDelClickable = null;
    seacherLayoutClickable.setOnClickListener(null);
    seacherLayoutClickable = null;
  }
}
