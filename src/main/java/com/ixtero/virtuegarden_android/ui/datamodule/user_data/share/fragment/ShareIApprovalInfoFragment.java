/*
 * Shows one approval work order for a shared material or a report, and lets the user approve,
 * reject, edit or delete it depending on the mode passed in. getInstance packs the record key,
 * order type and mode string into arguments, and initView reads them back and sets the title and
 * button labels. initData asks the presenter for the detail; onShareApprovalDelSucess stores the
 * response and fills the progress list, the applicant, the status badge and the material card.
 * Button handlers send verify or delete requests through the same presenter, and their success
 * callbacks post an EventBus action and close the host activity.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.share.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.ShareInfoApprovalProgressAdapter;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share.ApprovalDetailResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share.WorkOrderResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.AppproDetailContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.ApproDetailModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.ApprovalPresenter;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookDocumentActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookImgFileActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookVideoFileAcitivity;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.activity.PersonFolderInfoActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity.ShareDataMoudleActivity;
import com.ixtero.virtuegarden_android.util.FileUtils;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.dialog.DialogUtil;
import com.ixtero.virtuegarden_android.util.dialog.ReportApprovalDialog;
import com.ninetripods.sydialoglib.IDialog;
import com.sollevel.common.base.BaseFragment;
import com.sollevel.common.baseapp.AppManager;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LoadingTip.onReloadListener so that tapping reload on the error state calls reload,
 * which re-requests the detail with the current key.
 */
public class ShareIApprovalInfoFragment extends BaseFragment<ApprovalPresenter, ApproDetailModel> implements AppproDetailContract.View, LoadingTip.onReloadListener {
    @BindView(R.id.common_title_layout)
    CommonTitleLayoutManger commonTitleLayoutManger;
    @BindView(R.id.approval_progress_rv)
    RecyclerView mApprovalProgressRv;
    /**
     * 审批进度
     */
    ShareInfoApprovalProgressAdapter adapter;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    @BindView(R.id.img_avatar)
    RoundedImageView mImgAvatar;
    @BindView(R.id.tv_username)
    TextView mTvUserName;
    @BindView(R.id.tv_appproval_state)
    ShapeTextView mTvApprovalState;
    @BindView(R.id.tv_copyright_type)
    TextView mTvCopyRightType;
    @BindView(R.id.tv_data_classification)
    TextView mTvDataClassification;
    @BindView(R.id.tv_shared_scope)
    TextView nTvSharedScope;
    @BindView(R.id.tv_operation_authority)
    TextView mTvOperationAuthority;

    @BindView(R.id.img_file_type)
    AppCompatImageView mImgFileTypeIcon;
    @BindView(R.id.tv_file_name)
    AppCompatTextView mTvFileName;
    @BindView(R.id.tv_file_content)
    AppCompatTextView mTvFileContent;
    @BindView(R.id.tv_download_file)
    ShapeTextView mTvDownloadFile;
    @BindView(R.id.rl_approval_view)
    RelativeLayout mRlApprovalView;

    @BindView(R.id.ll_report_view)
    LinearLayout mLlReportView;
    @BindView(R.id.ll_reason)
    LinearLayout mLLReason;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_no_update)
    ShapeTextView mTvNoUpdate;
    @BindView(R.id.tv_update)
    ShapeTextView mTvUpdate;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;

    @BindView(R.id.img_video_icon)
    AppCompatImageView mImgVideIcon;

    @BindView(R.id.tv_through)
    TextView mTvThrough;

    @BindView(R.id.tv_reject)
    TextView mTvReject;
    @BindView(R.id.ll_bottom_view)
    LinearLayout mLlBottomView;
    /**
     * key
     */
    private String key;
    /**
     * 驳举类型
     */
    private int orderType;
    /**
     * Mode string: one of "share_ziliao", "share_jubao", "approval_ziliao" or "approval_jubao";
     * initView, onClick, updateResourceApprovalUI and onDelShareInfoSucess all switch on it, and
     * any other value matches none of their cases.
     */
    private String shareResourceType;
    /**
     * 审批详情
     */
    ApprovalDetailResponse approvalDetailResponse;

    /**
     * Builds the fragment with its three arguments; the argument keys here must match the ones
     * initView reads, or initView gets null values.
     */
    public static ShareIApprovalInfoFragment getInstance(String key, int orderType, String share_fragment_type) {
        ShareIApprovalInfoFragment fragment = new ShareIApprovalInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putInt("orderType", orderType);
        bundle.putString("resource_share_type", share_fragment_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(View rootView, ViewGroup parentView, Bundle savedInstanceState) {
        // getArguments must be non-null, which holds when the fragment comes from getInstance.
        key = getArguments().getString("key");
        orderType = getArguments().getInt("orderType");
        shareResourceType = getArguments().getString("resource_share_type");

        adapter = new ShareInfoApprovalProgressAdapter();
        mApprovalProgressRv.setAdapter(adapter);
        mLoadingTip.setOnReloadListener(this);
        // Puts the loading tip into its loading state; onShareApprovalDelSucess sets it to finish
        // once the detail arrives.
        mLoadingTip.setCheckErrorAndLoading();
        // shareResourceType must be non-null, because a switch on a null String throws
        // NullPointerException. The two share modes relabel the lower buttons as delete and edit
        // and hide the edit one; "approval_ziliao" keeps the layout's own labels.
        switch (shareResourceType) {
            case "share_ziliao":
                //分享
                commonTitleLayoutManger.setCenterTitle("审批详情");
                mTvNoUpdate.setText("删除");
                mTvUpdate.setText("编辑");
                mTvUpdate.setVisibility(View.GONE);
                break;
            case "share_jubao":
                commonTitleLayoutManger.setCenterTitle("审批详情");
                mTvNoUpdate.setText("删除");
                mTvUpdate.setText("编辑");
                mTvUpdate.setVisibility(View.GONE);
                break;
            case "approval_ziliao":
                //审批
                commonTitleLayoutManger.setCenterTitle("审批详情");
                break;
            case "approval_jubao":
                commonTitleLayoutManger.setCenterTitle("审核举报内容");
                mTvNoUpdate.setText("无需修改");
                mTvUpdate.setText("需修改");
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.database_share_info_layout;
    }

    @Override
    protected int getToolBar() {
        return R.id.titleToolBar;
    }

    /**
     * One handler for all clickable views, told apart by view id; the meaning of tv_update and
     * tv_no_update depends on the mode.
     */
    @OnClick({R.id.item_view, R.id.tv_reject, R.id.tv_through, R.id.tv_update, R.id.tv_no_update, R.id.tv_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_view:
                startDoucmentActivity(view);
                break;
            case R.id.tv_reject:
                //驳举
                showReportApprovalDialog();
                break;
            case R.id.tv_through:
                // Approves with an empty opinion; verifyApproval fills in the default opinion for
                // orderType 0.
                verifyApproval(1, "");
                break;
            case R.id.tv_update:
                //修改
                switch (shareResourceType) {
                    case "share_ziliao":
                    case "share_jubao":
                        // Editing needs both the work order key and the material key; without a
                        // loaded detail the tap does nothing.
                        if (approvalDetailResponse != null && approvalDetailResponse.getWorkOrder() != null && approvalDetailResponse.getMaterial() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("item_key", approvalDetailResponse.getMaterial().getKey());
                            bundle.putString("orderKey", approvalDetailResponse.getWorkOrder().getKey());
                            // Sends "share_ziliao" as the mode to the editor for both share modes.
                            bundle.putString("resource_share_type", "share_ziliao");
                            StartActivityUtil.startResultActivity(mActivity, ShareDataMoudleActivity.class, bundle);
                        }
                        break;
                    case "approval_jubao":
                        showReportApprovalDialog();
                        break;
                }
                break;
            case R.id.tv_no_update:
                //无需修改
                switch (shareResourceType) {
                    case "share_ziliao":
                        // After confirmation, deletes the share request using the material key as
                        // refKey.
                        DialogUtil.createDefaultDailog2(mActivity, "将申请记录删除", "确定删除吗?", "确定",
                                dialog -> {
                                    dialog.dismiss();
                                    if (approvalDetailResponse != null && approvalDetailResponse.getMaterial() != null) {
                                        Map<String, Object> shareInfo = new HashMap<>();
                                        shareInfo.put("refKey", approvalDetailResponse.getMaterial().getKey());
                                        mPresenter.delShareInfo(Constants.getUrl("library/app/order/delete"), shareInfo);
                                    }
                                }, "取消", dialog -> dialog.dismiss());
                        break;
                    case "share_jubao":
                        DialogUtil.createDefaultDailog2(mActivity, "将举报记录删除", "确定删除吗?", "确定",
                                dialog -> {
                                    dialog.dismiss();
                                    // Report records are deleted by the work order key sent as
                                    // "key", not by the material key.
                                    if (approvalDetailResponse != null && approvalDetailResponse.getWorkOrder() != null) {
                                        Map<String, Object> shareInfo = new HashMap<>();
                                        shareInfo.put("key", approvalDetailResponse.getWorkOrder().getKey());
                                        mPresenter.delShareInfo(Constants.getUrl("library/app/order/reportDelete"), shareInfo);
                                    }
                                }, "取消", dialog -> dialog.dismiss());
                        break;
                    case "approval_jubao":
                        // In report review, "no change needed" verifies with adopt 2; with a
                        // non-zero orderType, verifyApproval turns the empty content into the
                        // "无需修改" opinion.
                        verifyApproval(2, "");
                        break;
                }
                break;
            case R.id.tv_edit:
                editShareIntent();
                break;
        }
    }

    /**
     * Runs on the main thread. Either of the two edit actions reloads the detail, first taking the
     * new key from the event data when there is one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMesage(EventMessage event) {
        switch (event.getAction()) {
            case "EDIT_APPROVAL_ACTION%%%%%":
            case "SHARE_APPROVAL_EDIT_ACTION":
                if (event.getData() != null) {
                    key = (String) event.getData();
                }
                initData();
                break;
        }
    }

    /**
     * 查看文件信息页面
     *
     * @param view
     */
    private void startDoucmentActivity(View view) {
        if (approvalDetailResponse != null && approvalDetailResponse.getMaterial() != null) {
            FileInfoResponse materialObj = approvalDetailResponse.getMaterial();
            // Clears the collect, download and share flags on the material before handing it to a
            // viewer, so the viewer is opened in preview form.
            materialObj.setIsCollection(0);
            materialObj.setIsDown(0);
            materialObj.setIsShare(0);
            Bundle bundle = new Bundle();
            bundle.putString("DATA_LIBRARY_RESOURCE", "SHARE_APPROVAL_INFOMATION_ACTIN");
            // getFileType must be non-null for this switch; a type other than the five listed
            // opens nothing.
            switch (materialObj.getFileType()) {
                case "document":
                case "url":
                    //文档和链接
                    bundle.putSerializable("item_key", materialObj);
                    StartActivityUtil.startResultActivity(mActivity, DataMoudleLookDocumentActivity.class, bundle);
                    break;
                case "video":
                    bundle.putSerializable("item_key", materialObj);
                    StartActivityUtil.startResultActivity(mActivity, DataMoudleLookVideoFileAcitivity.class, bundle);
                    break;
                case "image":
                    // Images open through launch1, which gets the clicked view together with the
                    // material, unlike the other types, which go through a bundle.
                    DataMoudleLookImgFileActivity.launch1((AppCompatActivity) getLifecycleActivity(), view, materialObj, "SHARE_APPROVAL_INFOMATION_ACTIN", 0);
                    break;
                case "folder":
                    bundle.putSerializable("item_key", materialObj);
                    StartActivityUtil.startResultActivity(mActivity, PersonFolderInfoActivity.class, bundle);
                    break;
            }
        }
    }

    /**
     * 编辑
     */
    private void editShareIntent() {
        // Only the "approval_ziliao" mode puts the mode and the share object into the bundle;
        // other modes start the editor with an empty bundle.
        if (approvalDetailResponse != null && approvalDetailResponse.getShare() != null) {
            if (TextUtils.isEmpty(shareResourceType)) return;
            Bundle bundle = new Bundle();
            switch (shareResourceType) {
                case "approval_ziliao":
                    //编辑分享
                    bundle.putString("resource_share_type", "approval_ziliao");
                    bundle.putSerializable("shareObj", approvalDetailResponse.getShare());
                    break;
            }
            StartActivityUtil.startResultActivity(mActivity, ShareDataMoudleActivity.class, bundle);
        }
    }

    /**
     * 审批流程
     */
    private void approvalProgress() {
        // Only called after approvalDetailResponse has been set from a non-null response.
        adapter.setList(approvalDetailResponse.getInfoVoList());
    }

    /**
     * Picks the badge and bottom-bar styling for the mode: both share modes use the share styling,
     * and report review also shows the reason row with the work order reason.
     */
    private void updateResourceApprovalUI() {
        switch (shareResourceType) {
            case "share_ziliao":
                updateShareApprovalState(approvalDetailResponse.getWorkOrder(), mTvApprovalState);
                break;
            case "share_jubao":
                updateShareApprovalState(approvalDetailResponse.getWorkOrder(), mTvApprovalState);
                break;
            case "approval_ziliao":
                updateApprovalState(approvalDetailResponse.getWorkOrder(), mTvApprovalState);
                break;
            case "approval_jubao":
                mLLReason.setVisibility(View.VISIBLE);
                if (approvalDetailResponse.getWorkOrder() != null) {
                    mTvReason.setText(approvalDetailResponse.getWorkOrder().getReason());
                    updateReportApprovalState(approvalDetailResponse.getWorkOrder(), mTvApprovalState);
                }
                break;
        }
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        // Applicant info and status styling need both the work order and the material; if either
        // is missing, the badge and bottom bar keep their layout defaults.
        if (approvalDetailResponse.getWorkOrder() != null && approvalDetailResponse.getMaterial() != null) {
            //申请人信息
            ImageLoaderUtils.display(getContext(), mImgAvatar, approvalDetailResponse.getMaterial().getPictureShots());
            mTvUserName.setText(approvalDetailResponse.getWorkOrder().getUserName());

            updateResourceApprovalUI();
        }
    }

    /**
     * Share mode: the bottom bar with the delete/edit row is always shown, whatever the status,
     * and the approve/reject row is hidden.
     */
    public void updateShareApprovalState(WorkOrderResponse workOrderResponse, ShapeTextView textView) {
        textView.setText(workOrderResponse.getOrderStatusName());
        mLlBottomView.setVisibility(View.VISIBLE);
        mRlApprovalView.setVisibility(View.GONE);
        mLlReportView.setVisibility(View.VISIBLE);
        // Badge colours by status: 0 (pending) uses the 318AE6 pair, 1 uses the 0DC4B9 pair, and
        // every other value uses the EE0A0A pair.
        if (workOrderResponse.getOrderStatus() == 0) {
            //待审核
            textView.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_33318AE6));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_318AE6));
        } else if (workOrderResponse.getOrderStatus() == 1) {
            textView.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_330DC4B9));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0DC4B9));
        } else {
            textView.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_33EE0A0A));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_EE0A0A));
        }
        // Pushes the fill and text colours set above into the badge's shape background.
        textView.intoBackground();
    }

    /**
     * Report review: the bottom bar, showing the report row, appears only while the order is
     * pending (status 0); any other status hides it.
     */
    public void updateReportApprovalState(WorkOrderResponse workOrderResponse, ShapeTextView textView) {
        textView.setText(workOrderResponse.getOrderStatusName());
        mLlBottomView.setVisibility(View.GONE);
        if (workOrderResponse.getOrderStatus() == 0) {
            //待审核
            mLlBottomView.setVisibility(View.VISIBLE);
            mRlApprovalView.setVisibility(View.GONE);
            mLlReportView.setVisibility(View.VISIBLE);
            textView.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_33318AE6));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_318AE6));
        } else if (workOrderResponse.getOrderStatus() == 1) {
            textView.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_330DC4B9));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0DC4B9));
        } else {
            textView.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_33EE0A0A));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_EE0A0A));
        }
        textView.intoBackground();
    }

    /**
     * Approval mode: the bottom bar appears only while pending, and there it shows the
     * approve/reject row instead of the report row.
     */
    public void updateApprovalState(WorkOrderResponse workOrderResponse, ShapeTextView textView) {
        textView.setText(workOrderResponse.getOrderStatusName());
        mLlBottomView.setVisibility(View.GONE);
        if (workOrderResponse.getOrderStatus() == 0) {
            //待审核
            mLlBottomView.setVisibility(View.VISIBLE);
            mRlApprovalView.setVisibility(View.VISIBLE);
            mLlReportView.setVisibility(View.GONE);
            textView.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_33318AE6));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_318AE6));
        } else if (workOrderResponse.getOrderStatus() == 1) {
            textView.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_330DC4B9));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0DC4B9));
        } else {
            textView.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_33EE0A0A));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_EE0A0A));
        }
        textView.intoBackground();
    }


    /**
     * 更新分享信息
     */
    private void updateShareInfo() {
        // Fills the share settings from the material; without a material the card keeps its layout
        // defaults.
        if (approvalDetailResponse.getMaterial() != null) {
            FileInfoResponse share = approvalDetailResponse.getMaterial();
            //版权类型
            if (TextUtils.isEmpty(share.getCopyrightType())) {
                mTvCopyRightType.setText("未设置");
            } else {
                mTvCopyRightType.setText(Integer.parseInt(share.getCopyrightType()) == 0 ? "普通资料" : "原创资料");
            }
            //分类
            if (!TextUtils.isEmpty(share.getClassificationTopName())) {
                // With a top classification the text is "top/child", for example
                // "Science/Physics"; otherwise it falls back to the child name alone, or to the
                // unset label.
                mTvDataClassification.setText(share.getClassificationTopName() + "/" + share.getClassificationName());
            } else {
                mTvDataClassification.setText(!TextUtils.isEmpty(share.getClassificationName()) ? share.getClassificationName() : "未设置");
            }
            //共享范围（'A'全部可见 'B'仅自己 'C'部分可见）
            if ("A".equals(share.getSharedScope())) {
                nTvSharedScope.setText("全部可见");
            } else if ("B".equals(share.getSharedScope())) {
                nTvSharedScope.setText("仅自己");
            } else if ("C".equals(share.getSharedScope())) {
                nTvSharedScope.setText("部分可见");
            } else {
                nTvSharedScope.setText("未设置");
            }
            //操作权限
            if (share.getIsDown() == 0 && share.getIsCollection() == 0 && share.getIsShare() == 0) {
                mTvOperationAuthority.setText("仅预览");
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(share.getIsDown() == 0 ? "" : "下载").append(" ").append(share.getIsCollection() == 0 ? "" : "收藏").append(" ").append(share.getIsShare() == 0 ? "" : "分享");
                mTvOperationAuthority.setText(stringBuffer.toString());
            }
            // Fills the file card from the same material object.
            updateMatiralInfo(share);
        }
    }

    /**
     * 更新素材信息
     *
     * @param share
     */
    private void updateMatiralInfo(FileInfoResponse share) {
        //标题
        mTvFileName.setText(share.getTitle());
        // The download button is always hidden on this screen, and the play overlay appears only
        // for video.
        mTvDownloadFile.setVisibility(View.GONE);
        mImgVideIcon.setVisibility("video".equalsIgnoreCase(share.getFileType()) ? View.VISIBLE : View.GONE);
        //文件内容
        switch (share.getFileType()) {
            case "url":
                //链接
                mTvFileContent.setText(share.getUploaderName() + " | " + share.getUploadTime());
                ImageLoaderUtils.display(getContext(), mImgFileTypeIcon, R.drawable.datamoudle_link_file_icon);
                break;
            case "document":
                //文档
                mTvFileContent.setText(share.getUploadTime() + " | " + FileUtils.getFileSize(share.getFileSize()));
                // Starts from the archive icon and swaps it for the pdf, Word, PowerPoint or Excel
                // icon when the suffix matches; the archive check keeps the default.
                int resId = R.drawable.datamoudle_archive_icon;
                if ("pdf".equalsIgnoreCase(share.getFileSuffix())) {
                    resId = R.drawable.datamoudle_pdf_file_icon;
                } else if (FileUtils.isWordFile(share.getFileSuffix())) {
                    resId = R.drawable.datamoudle_word_file_icon;
                } else if (FileUtils.isPptFile(share.getFileSuffix())) {
                    resId = R.drawable.datamoudle_ppt_file_icon;
                } else if (FileUtils.isExcelFile(share.getFileSuffix())) {
                    resId = R.drawable.datamoudle_excel_file_icon;
                } else if (FileUtils.isArchiveFile(share.getFileSuffix())) {

                }
                ImageLoaderUtils.display(getContext(), mImgFileTypeIcon, resId);
                break;
            case "video":
                //视频
            case "image":
                //图片
                mTvFileContent.setText(share.getUploadTime() + " | " + FileUtils.getFileSize(share.getFileSize()));
                ImageLoaderUtils.display(getContext(), mImgFileTypeIcon, share.getThumbnailUrl());
                break;
            case "folder":
                //文件夹
                mTvFileContent.setText(share.getUploadTime());
                ImageLoaderUtils.display(getContext(), mImgFileTypeIcon, R.drawable.datamoudle_folder_icon);
                break;
        }
    }

    /**
     * Kept as a field so the delayed keyboard runnable can reach the dialog shown last.
     */
    ReportApprovalDialog dialog;

    //显示举报内容
    private void showReportApprovalDialog() {
        dialog = new ReportApprovalDialog(getContext());
        dialog.setOnSendResultCallBack(new ReportApprovalDialog.OnSendResultCallBack() {
            @Override
            public void onSendResultCallBack(String content) {
                // orderType 0 submits the typed text with adopt 2, and any other orderType submits
                // it with adopt 1; for example, a reviewer with orderType 1 sends adopt 1 with the
                // typed reason as the opinion.
                if (orderType == 0) {
                    //作为申请人的审核
                    verifyApproval(2, content);
                } else {
                    //作为审核人审核
                    verifyApproval(1, content);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // Waits 100 ms after show before asking for the keyboard, so the dialog's input is on
        // screen first.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (dialog != null) {
                    dialog.showKeyboard();
                }
            }
        }, 100);
    }

    @Override
    protected void initData() {
        // Requests the detail for the current key; reload and onMesage also call this, and the
        // result arrives in onShareApprovalDelSucess.
        Map<String, Object> shareInfo = new HashMap<>();
        shareInfo.put("key", key);
        mPresenter.shareApprovalDel(Constants.getUrl("library/app/order/detail"), shareInfo);
    }

    /**
     * 审核
     *
     * @param pass
     * @param content
     */
    private void verifyApproval(int pass, String content) {
        // Needs a loaded work order, because key, refKey and twoPlateReviewer all come from it;
        // otherwise no request is sent.
        if (approvalDetailResponse != null && approvalDetailResponse.getWorkOrder() != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("key", approvalDetailResponse.getWorkOrder().getKey());
            params.put("refKey", approvalDetailResponse.getWorkOrder().getRefKey());
            params.put("adopt", pass);
            params.put("orderType", orderType);
            params.put("twoPlateReviewer", approvalDetailResponse.getWorkOrder().getTwoPlateReviewer());
            // Default opinions: with orderType 0, adopt 1 sends "同意" and adopt 2 sends the
            // content; with another orderType, adopt 2 sends "无需修改" and adopt 1 sends the content.
            // For example, orderType 0 with pass 2 and "missing pages" sends "missing pages".
            if (orderType == 0) {
                //审批
                params.put("reviewerOpinion", pass == 1 ? "同意" : content);//审核意见
            } else {
                params.put("reviewerOpinion", pass == 2 ? "无需修改" : content);//审核意见
            }
            // Sent as a JSON request body built from the map, unlike the detail and delete calls,
            // which pass the map directly.
            mPresenter.verifyApproval(Constants.getUrl("library/app/order/verify"), JsonUtils.getRequestBody(params));
        }
    }

    @Override
    public void onShareApprovalDelSucess(ApprovalDetailResponse response) {
        // The loading tip is finished before the null check, so a null response leaves the screen
        // without a spinner and without data.
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        if (response != null) {
            approvalDetailResponse = response;
            // approvalDetailResponse must be set before these three calls, since each reads it
            // without a null check.
            approvalProgress();
            updateUserInfo();
            updateShareInfo();
        }
    }

    @Override
    public void onVerifyApprovalSucess(BaseResponse response) {
        // After a successful verify, shows the server message, tells listeners the result, and
        // closes the host activity through AppManager.
        if (response != null && response.isSuccess()) {
            ToastUitl.showShort(response.message);
            //发送审核结果消息
            EvenBusUtil.instance().postEventMesage(new EventMessage(orderType == 0 ? "APPROVAL_RESULT_ACTION%%%%" : "APPROVAL_REPORT_RESULT_ACTIONN%%%%"));
            AppManager.getAppManager().finishActivity(getLifecycleActivity());
        }
    }

    @Override
    public void onDelShareInfoSucess(BaseResponse response) {
        // A successful delete posts a mode-specific action for both share modes, then finishes the
        // activity in every mode.
        if (response.isSuccess()) {
            switch (shareResourceType) {
                case "share_ziliao":
                    //删除分享
                    EvenBusUtil.instance().postEventMesage("SHARE_APPROVAL_DEL_ACTION%%%");
                    break;
                case "share_jubao":
                    //删除举报
                    EvenBusUtil.instance().postEventMesage("SHARE_REPORT_DEL_ACTION%%%");
                    break;
            }
            getLifecycleActivity().finish();
        }
    }

    @Override
    public void reload() {
        initData();
    }
}
