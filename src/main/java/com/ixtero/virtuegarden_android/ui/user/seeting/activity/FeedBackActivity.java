/*
 * Feedback screen: the user types a message, may attach images through an album picker, and
 * submits both through the presenter. initView does all the wiring: it styles the commit button,
 * makes the phone number in the notice text open the dialer, and installs a grid adapter whose
 * click callback tells preview, add and delete apart by a type code. Selected images are held
 * twice, as LocalMedia in localMediaList for the previewer and as path strings in the adapter, and
 * the delete branch removes the same index from both. A successful submit shows a toast and hands
 * control back to HomeActivity through AppManager.
 */
package com.ixtero.virtuegarden_android.ui.user.seeting.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.shape.view.ShapeTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.seeting.FeedBackAdapter;
import com.ixtero.virtuegarden_android.mvp.user.contract.FeedBackContract;
import com.ixtero.virtuegarden_android.mvp.user.model.FeedBackModel;
import com.ixtero.virtuegarden_android.mvp.user.presenter.FeedBackPresenter;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.PackageUtil;
import com.ixtero.virtuegarden_android.util.pictureselector.GlideEngine;
import com.ixtero.virtuegarden_android.util.pictureselector.PictureselectorUtil;
import com.ixtero.virtuegarden_android.weight.interfaces.ClickableSpanListener;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.baseapp.AppManager;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.color.AppThemeUIUtil;
import com.sollevel.common.commonwidget.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des:意见反馈页面
 **/
public class FeedBackActivity extends BaseActivity<FeedBackPresenter, FeedBackModel> implements FeedBackContract.View {

    /**
     * Fields annotated with BindView stay null until FeedBackActivity_ViewBinding fills them and
     * are nulled again on unbind, so touch them only between those two points.
     */
    @BindView(R.id.et_feedback_content)
    EditText et_feedback_content;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    // 反馈总适配器
    FeedBackAdapter feedBackAdapter;
    @BindView(R.id.tv_feedback_des)
    TextView mTvFeedBackDes;

    @BindView(R.id.bt_commit)
    ShapeTextView bt_commit;
    /**
     * 已选择的图片列表
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();

    /**
     * Path strings derived from localMediaList; the list is replaced as a whole after every album
     * pick and then given to the adapter.
     */
    private List<String> listImgList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.user_feedback_activity_layout;
    }


    @Override
    public void initData() {

    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    /**
     * Connects the presenter to this activity as its view and to mModel; createFeedback in
     * commitFeedBack depends on this link being in place.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bt_commit.setText("提交");
        // The colour is set first and intoBackground is called after it, so the shape background
        // is rebuilt using the theme's primary colour.
        bt_commit.setSolidColor(AppThemeUIUtil.getInstance().getThemeUICorlorPirmary());
        bt_commit.intoBackground();

        CommonViewUtil.setNestedScrollViewRecyclerView(mRecyclerView);
        String feedBackDesString = "您的反馈我们会尽快解决，但无法保证每一条都能及时反馈，如有紧急咨询，请拨打客服电话：010-5550-0100";
        mTvFeedBackDes.setText(feedBackDesString);
        // Substrings of the notice to draw in the theme colour and make clickable; taps on them
        // reach the listener below.
        String[] highlightList = {"010-5550-0100"};
        CommonViewUtil.setTextViewSpannableString2(mTvFeedBackDes.getText().toString(), highlightList, AppThemeUIUtil.getInstance().getThemeUICorlorPirmary(), mTvFeedBackDes, new ClickableSpanListener() {
            @Override
            public void onClick(View view, String tag) {
                //调用系统打电话的界面
                PackageUtil.callPhone(mContext, "010-5550-0100");

            }
        });

        // A single adapter instance serves both the grid display and commitFeedBack, which reads
        // its data as the image list to send.
        feedBackAdapter = new FeedBackAdapter(this);
        mRecyclerView.setAdapter(feedBackAdapter);
        feedBackAdapter.setOnItemOnClickListener(new FeedBackAdapter.OnItemOnClickListener() {
            @Override
            public void onItemOnClickListener(int position, int type) {
                // The type code picks the action: 0 previews the tapped image, 1 opens the album,
                // 2 deletes it. In every case position indexes the adapter data and localMediaList
                // alike.
                switch (type) {
                    // 点击图片
                    case 0:
                        // Opens the full-screen previewer at the tapped index over localMediaList,
                        // so that list must match what the grid shows at the same positions.
                        PictureSelector.create(FeedBackActivity.this)
                                .themeStyle(R.style.picture_default_style)//选择样式
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(false)
                                .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                                .openExternalPreview(position, localMediaList);
                        break;
                    // 添加图片
                    case 1:
                        // At most 9 images can be chosen. The result replaces localMediaList with
                        // what registerResult returns rather than appending, and listImgList is
                        // recomputed from it before the adapter is refreshed.
                        PictureselectorUtil.launchAlbum(FeedBackActivity.this, PictureMimeType.ofImage(), 9, new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                //结果回调
                                localMediaList = PictureselectorUtil.registerResult(FeedBackActivity.this, result);
                                listImgList = PictureselectorUtil.getFileResult(localMediaList);
                                //重新赋值图片地址之后通知数据修改
                                feedBackAdapter.setList(listImgList);
                            }

                            // Cancelling the picker leaves the current selection as it was.
                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    // 删除选择图片
                    case 2:
                        // Removes the same index from the adapter data and from localMediaList so
                        // the two lists stay aligned, then redraws the whole grid.
                        feedBackAdapter.getData().remove(position);
                        localMediaList.remove(position);
                        feedBackAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        bt_commit.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                commitFeedBack();
            }
        });
    }

    /**
     * 提交反馈
     */
    private void commitFeedBack() {
        // Only an empty string is rejected, with a toast; a message of just spaces passes this
        // check, and images alone are not enough to submit.
        if (TextUtils.isEmpty(et_feedback_content.getText().toString())) {
            ToastUitl.showShort("请输入你要反馈的问题");
        } else {
            // The text goes in the map under feedbackContent. The images go separately as the
            // adapter's current data, so any deletions made in the grid are reflected.
            Map<String, Object> map = new HashMap<>();
            map.put("feedbackContent", et_feedback_content.getText().toString());
            mPresenter.createFeedback(map, feedBackAdapter.getData());
        }
    }


    /**
     * Called once the presenter reports that the feedback request succeeded.
     */
    @Override
    public void onCreateFeedbackSucess(BaseResponse response) {
        ToastUitl.showShort("意见反馈成功");
        //意见反馈成功
        AppManager.getAppManager().returnToActivity(HomeActivity.class);
    }
}
