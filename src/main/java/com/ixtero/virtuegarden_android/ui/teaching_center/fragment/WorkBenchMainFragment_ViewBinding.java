/*
 * Connects WorkBenchMainFragment's view fields and click handler to an inflated layout. The
 * constructor finds each required view by id, casts it to its field's type and stores it in the
 * fragment. Three views also get debounced click listeners that forward to the fragment's onClick.
 * unbind undoes all of this: it clears the fields, detaches the listeners, and can succeed only
 * once.
 */
package com.ixtero.virtuegarden_android.ui.teaching_center.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class WorkBenchMainFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private WorkBenchMainFragment target;

  /**
   * Views that received listeners are kept so that unbind can detach those listeners.
   */
  private View flAvatarView;
  private View llIdentityView;

  private View imgQrView;

  public WorkBenchMainFragment_ViewBinding(WorkBenchMainFragment target, View source) {
    this.target = target;

    // A missing view or one of another type fails here with an exception that names the quoted
    // field.
    target.mNestScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'mNestScrollView'", NestedScrollView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mImgTeachingCenterBg = Utils.findRequiredViewAsType(source, R.id.img_teaching_center_bg, "field 'mImgTeachingCenterBg'", ImageView.class);
    View view;
    // Found and cast in two steps because the same View also gets a click listener and is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.fl_avatar, "field 'mFlAvatar' and method 'onClick'");
    target.mFlAvatar = Utils.castView(view, R.id.fl_avatar, "field 'mFlAvatar'", FrameLayout.class);
    flAvatarView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables clicking
    // after this one is dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mImgUserAvatqr = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mImgUserAvatqr'", RoundedImageView.class);
    target.mTvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'mTvHospitalName'", AppCompatTextView.class);
    target.mFlMesg = Utils.findRequiredViewAsType(source, R.id.fl_mesg, "field 'mFlMesg'", FrameLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", AppCompatTextView.class);
    target.mTvNoticeMesgRedDot = Utils.findRequiredViewAsType(source, R.id.tv_notice_mes_red_dot, "field 'mTvNoticeMesgRedDot'", ShapeTextView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_identity, "field 'mLLIdentity' and method 'onClick'");
    target.mLLIdentity = Utils.castView(view, R.id.ll_identity, "field 'mLLIdentity'", LinearLayout.class);
    llIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRlIdentity = Utils.findRequiredViewAsType(source, R.id.rl_identity, "field 'mRlIdentity'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mTypeInfoRv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mTypeInfoRv'", RecyclerView.class);
    // img_qr has no field in the fragment; the binding needs it only for its click listener.
    view = Utils.findRequiredView(source, R.id.img_qr, "method 'onClick'");
    imgQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WorkBenchMainFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNestScrollView = null;
    target.mTitleLayout = null;
    target.mImgTeachingCenterBg = null;
    target.mFlAvatar = null;
    target.mImgUserAvatqr = null;
    target.mTvHospitalName = null;
    target.mFlMesg = null;
    target.mTvUserName = null;
    target.mTvNoticeMesgRedDot = null;
    target.mTvIdentity = null;
    target.mLLIdentity = null;
    target.mRlIdentity = null;
    target.mRefreshLayout = null;
    target.mTypeInfoRv = null;

    // Listeners are removed because each one captures the fragment; left in place, they would keep
    // it reachable through these views.
    flAvatarView.setOnClickListener(null);
    flAvatarView = null;
    llIdentityView.setOnClickListener(null);
    llIdentityView = null;
    imgQrView.setOnClickListener(null);
    imgQrView = null;
  }
}
