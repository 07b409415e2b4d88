/*
 * Binds HomeFragment's views, found by id in a given root view, to its fields, and hooks four of
 * them, the QR image, the message image, the logo layout and the notice frame, to the fragment's
 * onClick. Each of those four is also kept in a field of this binding so that unbind can detach
 * its listener. The constructor needs an inflated root, and unbind clears every bound field, then
 * the four listeners, and throws if called twice.
 */
package com.ixtero.virtuegarden_android.ui.home.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.widget.MsgView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.weight.view.AutoScrollRecyclerView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on this view; the next three fields
   * serve the same purpose.
   */
  private View imgQrView;
  private View imgMesgView;
  private View rlDadeLogoView;
  private View flNoticeView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener: it is first found as a plain View, then
    // cast to the field's type.
    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
    // The description appears in the error if the id is missing, naming both the field and the
    // onClick method that depends on it.
    view = Utils.findRequiredView(source, R.id.img_qr, "field 'mImgQr' and method 'onClick'");
    // castView throws if the view found is not an AppCompatImageView.
    target.mImgQr = Utils.castView(view, R.id.img_qr, "field 'mImgQr'", AppCompatImageView.class);
    imgQrView = view;
    // DebouncingOnClickListener hands a click to doClick only while no other debounced click is
    // still being handled, so a burst of quick taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four clickable views call the same onClick, which has to tell them apart by the
        // clicked view, for example by its id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mesg, "field 'mImgMesg' and method 'onClick'");
    target.mImgMesg = Utils.castView(view, R.id.img_mesg, "field 'mImgMesg'", AppCompatImageView.class);
    imgMesgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    // The field name differs from the id user_avatar; both have to stay as written for the lookup
    // and the fragment to agree.
    target.mImgUserAvatqr = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mImgUserAvatqr'", RoundedImageView.class);
    target.mMesgTip = Utils.findRequiredViewAsType(source, R.id.rtv_msg_tip, "field 'mMesgTip'", MsgView.class);
    // Third clickable view, wired the same way as img_qr.
    view = Utils.findRequiredView(source, R.id.rl_dade_logo, "field 'mRlDadeLogo' and method 'onClick'");
    target.mRlDadeLogo = Utils.castView(view, R.id.rl_dade_logo, "field 'mRlDadeLogo'", RelativeLayout.class);
    rlDadeLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", DrawableIndicator.class);
    target.mTvMesgEmtpyView = Utils.findRequiredViewAsType(source, R.id.tv_mesg_empty_view, "field 'mTvMesgEmtpyView'", AppCompatTextView.class);
    // The cast throws if the layout holds anything other than an AutoScrollRecyclerView under this
    // id.
    target.mMesgRv = Utils.findRequiredViewAsType(source, R.id.mesg_recyclerview, "field 'mMesgRv'", AutoScrollRecyclerView.class);
    target.mImgMesgJumpView = Utils.findRequiredViewAsType(source, R.id.img_mesg_jump_view, "field 'mImgMesgJumpView'", AppCompatImageView.class);
    // Fourth clickable view, wired the same way as img_qr.
    view = Utils.findRequiredView(source, R.id.fl_notice, "field 'mFlNotice' and method 'onClick'");
    target.mFlNotice = Utils.castView(view, R.id.fl_notice, "field 'mFlNotice'", FrameLayout.class);
    flNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLlTabContent = Utils.findRequiredViewAsType(source, R.id.ll_tab_content, "field 'mLlTabContent'", LinearLayout.class);
    // Four checked text views are bound here, followed by four recycler views, four frame layouts
    // and four MsgView badges, each with its own id.
    target.mTvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'mTvAnnouncement'", AppCompatCheckedTextView.class);
    target.mTvToDoMatters = Utils.findRequiredViewAsType(source, R.id.tv_todo_matters, "field 'mTvToDoMatters'", AppCompatCheckedTextView.class);
    target.mTvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'mTvSchedule'", AppCompatCheckedTextView.class);
    target.mTvStudy = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'mTvStudy'", AppCompatCheckedTextView.class);
    target.mAnnoumcementRv1 = Utils.findRequiredViewAsType(source, R.id.announcement_rv1, "field 'mAnnoumcementRv1'", RecyclerView.class);
    target.mToDoMattersRv2 = Utils.findRequiredViewAsType(source, R.id.todo_matters_rv2, "field 'mToDoMattersRv2'", RecyclerView.class);
    target.mScheduleRv3 = Utils.findRequiredViewAsType(source, R.id.schedule_rv3, "field 'mScheduleRv3'", RecyclerView.class);
    target.mStudyRv = Utils.findRequiredViewAsType(source, R.id.study_rv, "field 'mStudyRv'", RecyclerView.class);
    target.mFlTabNoticeContent = Utils.findRequiredViewAsType(source, R.id.fl_tab_notice_content, "field 'mFlTabNoticeContent'", FrameLayout.class);
    target.mFlTabToDoMattersContent = Utils.findRequiredViewAsType(source, R.id.fl_tab_todo_matters_content, "field 'mFlTabToDoMattersContent'", FrameLayout.class);
    target.mFlTabStudyContent = Utils.findRequiredViewAsType(source, R.id.fl_tab_study_content, "field 'mFlTabStudyContent'", FrameLayout.class);
    target.mFlTabScheduleContent = Utils.findRequiredViewAsType(source, R.id.fl_tab_schedule_content, "field 'mFlTabScheduleContent'", FrameLayout.class);
    target.mTvMesgTip1 = Utils.findRequiredViewAsType(source, R.id.rtv_msg_tip1, "field 'mTvMesgTip1'", MsgView.class);
    target.mTvMesgTip2 = Utils.findRequiredViewAsType(source, R.id.rtv_msg_tip2, "field 'mTvMesgTip2'", MsgView.class);
    target.mTvMesgTip3 = Utils.findRequiredViewAsType(source, R.id.rtv_msg_tip3, "field 'mTvMesgTip3'", MsgView.class);
    target.mTvStudyMsgTip = Utils.findRequiredViewAsType(source, R.id.rtv_study_tip, "field 'mTvStudyMsgTip'", MsgView.class);
    target.mLlTeachingTrends = Utils.findRequiredViewAsType(source, R.id.ll_teaching_trends, "field 'mLlTeachingTrends'", LinearLayout.class);
    // Here the id is recyclerview, not mRecyclerView as in the other bindings, so a layout change
    // to either name has to be matched.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'mTvYearMonth'", AppCompatTextView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Unbind works only once; target is cleared first, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is cleared, so the fragment holds no views after unbind.
    target.mRefreshLayout = null;
    target.mLoadingTip = null;
    target.mImgQr = null;
    target.mImgMesg = null;
    target.mTvIdentity = null;
    target.mTvUserName = null;
    target.mImgUserAvatqr = null;
    target.mMesgTip = null;
    target.mRlDadeLogo = null;
    target.mBanner = null;
    target.indicator = null;
    target.mTvMesgEmtpyView = null;
    target.mMesgRv = null;
    target.mImgMesgJumpView = null;
    target.mFlNotice = null;
    target.mLlTabContent = null;
    target.mTvAnnouncement = null;
    target.mTvToDoMatters = null;
    target.mTvSchedule = null;
    target.mTvStudy = null;
    target.mAnnoumcementRv1 = null;
    target.mToDoMattersRv2 = null;
    target.mScheduleRv3 = null;
    target.mStudyRv = null;
    target.mFlTabNoticeContent = null;
    target.mFlTabToDoMattersContent = null;
    target.mFlTabStudyContent = null;
    target.mFlTabScheduleContent = null;
    target.mTvMesgTip1 = null;
    target.mTvMesgTip2 = null;
    target.mTvMesgTip3 = null;
    target.mTvStudyMsgTip = null;
    target.mLlTeachingTrends = null;
    target.mRecyclerView = null;
    target.mTvYearMonth = null;
    target.mCalendarLayout = null;
    target.mCalendarView = null;

    // These four View fields are non-null at this point, because a constructed binding has set all
    // of them; each listener is removed before its reference is dropped.
    imgQrView.setOnClickListener(null);
    imgQrView = null;
    imgMesgView.setOnClickListener(null);
    imgMesgView = null;
    rlDadeLogoView.setOnClickListener(null);
    rlDadeLogoView = null;
    flNoticeView.setOnClickListener(null);
    flNoticeView = null;
  }
}
