package com.ixtero.virtuegarden_android.ui.user.my.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Connects UserMainFragment to its layout. It fills eleven view fields and sends taps on four rows
 * to onClick, each through a debouncing listener. It keeps those four row views so unbind can
 * detach their listeners before clearing the fields.
 */
public class UserMainFragment_ViewBinding implements Unbinder {
  private UserMainFragment target;

  private View llIdentityClickView;

  private View llResumeClickView;

  private View llEssentialInformationClickView;

  private View llLearnJifenClickView;

  /**
   * Every lookup is required, so a layout missing any of these ids makes construction throw
   * instead of leaving a field null.
   */
  public UserMainFragment_ViewBinding(final UserMainFragment target, View source) {
    this.target = target;

    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", AppCompatTextView.class);
    target.mImgUserAvatqr = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mImgUserAvatqr'", RoundedImageView.class);
    target.mTvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'mTvHospitalName'", AppCompatTextView.class);
    View view;
    // ll_identity is both a field and a click target, so it is looked up once, cast for the field,
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_identity, "field 'mLLIdentity' and method 'onClick'");
    target.mLLIdentity = Utils.castView(view, R.id.ll_identity, "field 'mLLIdentity'", LinearLayout.class);
    llIdentityClickView = view;
    // DebouncingOnClickListener drops taps that arrive right after an accepted one, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCurrentYear = Utils.findRequiredViewAsType(source, R.id.tv_current_year, "field 'mTvCurrentYear'", AppCompatTextView.class);
    target.mTvAJifen = Utils.findRequiredViewAsType(source, R.id.tv_a_jifen, "field 'mTvAJifen'", AppCompatTextView.class);
    target.mTvBJifen = Utils.findRequiredViewAsType(source, R.id.tv_b_jifen, "field 'mTvBJifen'", AppCompatTextView.class);
    target.mTvCJifen = Utils.findRequiredViewAsType(source, R.id.tv_c_jifen, "field 'mTvCJifen'", AppCompatTextView.class);
    // These rows have no field; they are only kept so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.ll_resume, "method 'onClick'");
    llResumeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_essential_information, "method 'onClick'");
    llEssentialInformationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_learn_jifen, "method 'onClick'");
    llLearnJifenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserMainFragment target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIdentity = null;
    target.mTvUserName = null;
    target.mImgUserAvatqr = null;
    target.mTvHospitalName = null;
    target.mLLIdentity = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvCurrentYear = null;
    target.mTvAJifen = null;
    target.mTvBJifen = null;
    target.mTvCJifen = null;

    // Clearing each listener drops the reference back to the fragment that the anonymous listener
    // holds, before the view reference itself is released.
    llIdentityClickView.setOnClickListener(null);
    llIdentityClickView = null;
    llResumeClickView.setOnClickListener(null);
    llResumeClickView = null;
    llEssentialInformationClickView.setOnClickListener(null);
    llEssentialInformationClickView = null;
    llLearnJifenClickView.setOnClickListener(null);
    llLearnJifenClickView = null;
  }
}
