/*
 * A ButterKnife binding for ShareIApprovalInfoFragment. The constructor finds each view by id in
 * the given view tree, casts it and assigns it to the fragment's fields. Five of those views, plus
 * item_view, get a click listener that calls the fragment's single onClick. The views with
 * listeners are also kept in fields here so unbind can detach them after nulling every fragment
 * field.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.share.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;
import com.sollevel.common.commonwidget.LoadingTip;

public class ShareIApprovalInfoFragment_ViewBinding implements Unbinder {
  private ShareIApprovalInfoFragment target;

  /**
   * These are the views given click listeners. They are kept so unbind can remove them, and
   * itemViewView is the only one with no matching fragment field.
   */
  private View tvNoUpdateView;
  private View tvUpdateView;
  private View tvEditView;
  private View tvThroughView;
  private View tvRejectView;
  private View itemViewView;

  /**
   * The fragment is final so the anonymous listeners can capture it. Each listener calls the same
   * target.onClick and passes it the clicked view.
   */
  public ShareIApprovalInfoFragment_ViewBinding(final ShareIApprovalInfoFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first with findRequiredView and then cast, so an
    // error names both the field and the method.
    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout lacking
    // any of these views fails here rather than later.
    target.commonTitleLayoutManger = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'commonTitleLayoutManger'", CommonTitleLayoutManger.class);
    target.mApprovalProgressRv = Utils.findRequiredViewAsType(source, R.id.approval_progress_rv, "field 'mApprovalProgressRv'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", RoundedImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUserName'", TextView.class);
    target.mTvApprovalState = Utils.findRequiredViewAsType(source, R.id.tv_appproval_state, "field 'mTvApprovalState'", ShapeTextView.class);
    target.mTvCopyRightType = Utils.findRequiredViewAsType(source, R.id.tv_copyright_type, "field 'mTvCopyRightType'", TextView.class);
    target.mTvDataClassification = Utils.findRequiredViewAsType(source, R.id.tv_data_classification, "field 'mTvDataClassification'", TextView.class);
    target.nTvSharedScope = Utils.findRequiredViewAsType(source, R.id.tv_shared_scope, "field 'nTvSharedScope'", TextView.class);
    target.mTvOperationAuthority = Utils.findRequiredViewAsType(source, R.id.tv_operation_authority, "field 'mTvOperationAuthority'", TextView.class);
    target.mImgFileTypeIcon = Utils.findRequiredViewAsType(source, R.id.img_file_type, "field 'mImgFileTypeIcon'", AppCompatImageView.class);
    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mTvFileName'", AppCompatTextView.class);
    target.mTvFileContent = Utils.findRequiredViewAsType(source, R.id.tv_file_content, "field 'mTvFileContent'", AppCompatTextView.class);
    target.mTvDownloadFile = Utils.findRequiredViewAsType(source, R.id.tv_download_file, "field 'mTvDownloadFile'", ShapeTextView.class);
    target.mRlApprovalView = Utils.findRequiredViewAsType(source, R.id.rl_approval_view, "field 'mRlApprovalView'", RelativeLayout.class);
    target.mLlReportView = Utils.findRequiredViewAsType(source, R.id.ll_report_view, "field 'mLlReportView'", LinearLayout.class);
    target.mLLReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'mLLReason'", LinearLayout.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    // The description string is what ButterKnife quotes in its error if tv_no_update is not found.
    view = Utils.findRequiredView(source, R.id.tv_no_update, "field 'mTvNoUpdate' and method 'onClick'");
    target.mTvNoUpdate = Utils.castView(view, R.id.tv_no_update, "field 'mTvNoUpdate'", ShapeTextView.class);
    tvNoUpdateView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a click,
    // further clicks on any of these views are dropped until the main thread has handled the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'mTvUpdate' and method 'onClick'");
    target.mTvUpdate = Utils.castView(view, R.id.tv_update, "field 'mTvUpdate'", ShapeTextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is a plain lookup with no listener. Each id is searched on its own, so the order of
    // lookups does not matter.
    target.mImgVideIcon = Utils.findRequiredViewAsType(source, R.id.img_video_icon, "field 'mImgVideIcon'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_through, "field 'mTvThrough' and method 'onClick'");
    target.mTvThrough = Utils.castView(view, R.id.tv_through, "field 'mTvThrough'", TextView.class);
    tvThroughView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reject, "field 'mTvReject' and method 'onClick'");
    target.mTvReject = Utils.castView(view, R.id.tv_reject, "field 'mTvReject'", TextView.class);
    tvRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'mLlBottomView'", LinearLayout.class);
    // item_view has no fragment field, only the click handler, so only the view itself is kept,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.item_view, "method 'onClick'");
    itemViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareIApprovalInfoFragment target = this.target;
    // Clearing this.target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment let go of its views once bindings are cleared.
    target.commonTitleLayoutManger = null;
    target.mApprovalProgressRv = null;
    target.mLoadingTip = null;
    target.mImgAvatar = null;
    target.mTvUserName = null;
    target.mTvApprovalState = null;
    target.mTvCopyRightType = null;
    target.mTvDataClassification = null;
    target.nTvSharedScope = null;
    target.mTvOperationAuthority = null;
    target.mImgFileTypeIcon = null;
    target.mTvFileName = null;
    target.mTvFileContent = null;
    target.mTvDownloadFile = null;
    target.mRlApprovalView = null;
    target.mLlReportView = null;
    target.mLLReason = null;
    target.mTvReason = null;
    target.mTvNoUpdate = null;
    target.mTvUpdate = null;
    target.mTvEdit = null;
    target.mImgVideIcon = null;
    target.mTvThrough = null;
    target.mTvReject = null;
    target.mLlBottomView = null;

    // Removing each listener means the views no longer hold the anonymous classes that reference
    // the fragment.
    tvNoUpdateView.setOnClickListener(null);
    tvNoUpdateView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvThroughView.setOnClickListener(null);
    tvThroughView = null;
    tvRejectView.setOnClickListener(null);
    tvRejectView = null;
    itemViewView.setOnClickListener(null);
    itemViewView = null;
  }
}
