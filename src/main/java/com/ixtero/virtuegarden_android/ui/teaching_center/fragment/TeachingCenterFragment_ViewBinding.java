/*
 * Binds the views of a TeachingCenterFragment to its fields with ButterKnife and wires up its
 * click targets. The constructor looks up each id in the inflated source view, casts it to the
 * field's type and stores it on the target. Six views also get a debouncing click listener that
 * forwards to target.onClick, and those six are kept in this object's own fields. unbind can run
 * only once: it clears every field on the target, then removes and drops the six listeners, and a
 * second call throws.
 */
package com.ixtero.virtuegarden_android.ui.teaching_center.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.weight.view.AutoScrollRecyclerView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class TeachingCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private TeachingCenterFragment target;

  /**
   * Views that carry a click listener, held only so unbind can detach it; three of them (img_qr,
   * img_mesg, img_help) have no field on the target.
   */
  private View flNoticeView;
  private View flAvatarView;
  private View llMoreView;
  private View imgQrView;
  private View imgMesgView;
  private View imgHelpView;

  public TeachingCenterFragment_ViewBinding(final TeachingCenterFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once as a plain View, then cast for the
    // field and given the listener.
    View view;
    // Each lookup raises an error naming the quoted field if the id is absent from source or the
    // view has another type, so the layout must contain every id listed here.
    target.mImgTeachingCenterBg = Utils.findRequiredViewAsType(source, R.id.img_teaching_center_bg, "field 'mImgTeachingCenterBg'", AppCompatImageView.class);
    target.mImgUserAvatqr = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mImgUserAvatqr'", RoundedImageView.class);
    target.mImgMesgJumpView = Utils.findRequiredViewAsType(source, R.id.img_mesg_jump_view, "field 'mImgMesgJumpView'", AppCompatImageView.class);
    // The description covers both uses, the field and the onClick method, so the error for a
    // missing fl_notice names both.
    view = Utils.findRequiredView(source, R.id.fl_notice, "field 'mFlNotice' and method 'onClick'");
    target.mFlNotice = Utils.castView(view, R.id.fl_notice, "field 'mFlNotice'", FrameLayout.class);
    flNoticeView = view;
    // Debouncing filters quick repeat clicks; all six listeners call the same target.onClick, so
    // the view argument is the only thing that tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMesgEmtpyView = Utils.findRequiredViewAsType(source, R.id.tv_mesg_empty_view, "field 'mTvMesgEmtpyView'", AppCompatTextView.class);
    target.mTvNoticeMesgRedDot = Utils.findRequiredViewAsType(source, R.id.tv_notice_mes_red_dot, "field 'mTvNoticeMesgRedDot'", ShapeTextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", AppCompatTextView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", ShapeTextView.class);
    target.mTvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'mTvHospitalName'", AppCompatTextView.class);
    target.mRlIdentity = Utils.findRequiredViewAsType(source, R.id.rl_identity, "field 'mRlIdentity'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_avatar, "field 'mFlAvatar' and method 'onClick'");
    target.mFlAvatar = Utils.castView(view, R.id.fl_avatar, "field 'mFlAvatar'", FrameLayout.class);
    flAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvFindAgentEventMore = Utils.findRequiredViewAsType(source, R.id.tv_find_agent_event_more, "field 'mTvFindAgentEventMore'", AppCompatTextView.class);
    target.nTvAgentEventEmtpyView = Utils.findRequiredViewAsType(source, R.id.tv_agent_event_empty_view, "field 'nTvAgentEventEmtpyView'", AppCompatTextView.class);
    target.mAgentEventRv = Utils.findRequiredViewAsType(source, R.id.agent_event_recyclerview, "field 'mAgentEventRv'", RecyclerView.class);
    target.mMesgRv = Utils.findRequiredViewAsType(source, R.id.mesg_recyclerview, "field 'mMesgRv'", AutoScrollRecyclerView.class);
    target.mTypeInfoRv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mTypeInfoRv'", RecyclerView.class);
    target.mNestScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'mNestScrollView'", NestedScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'mLlMore' and method 'onClick'");
    target.mLlMore = Utils.castView(view, R.id.ll_more, "field 'mLlMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only: no target field is set for img_qr, nor below for img_mesg and
    // img_help.
    view = Utils.findRequiredView(source, R.id.img_qr, "method 'onClick'");
    imgQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mesg, "method 'onClick'");
    imgMesgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_help, "method 'onClick'");
    imgHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before clearing so the fields below can still be reached; a second unbind
    // finds null and throws.
    TeachingCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the fragment holds no views after unbinding and they can be garbage-collected.
    target.mImgTeachingCenterBg = null;
    target.mImgUserAvatqr = null;
    target.mImgMesgJumpView = null;
    target.mFlNotice = null;
    target.mTvMesgEmtpyView = null;
    target.mTvNoticeMesgRedDot = null;
    target.mTvUserName = null;
    target.mTvIdentity = null;
    target.mTvHospitalName = null;
    target.mRlIdentity = null;
    target.mFlAvatar = null;
    target.mTvFindAgentEventMore = null;
    target.nTvAgentEventEmtpyView = null;
    target.mAgentEventRv = null;
    target.mMesgRv = null;
    target.mTypeInfoRv = null;
    target.mNestScrollView = null;
    target.mRefreshLayout = null;
    target.mTitleLayout = null;
    target.mLlMore = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds the target.
    flNoticeView.setOnClickListener(null);
    flNoticeView = null;
    flAvatarView.setOnClickListener(null);
    flAvatarView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    imgQrView.setOnClickListener(null);
    imgQrView = null;
    imgMesgView.setOnClickListener(null);
    imgMesgView = null;
    imgHelpView.setOnClickListener(null);
    imgHelpView = null;
  }
}
