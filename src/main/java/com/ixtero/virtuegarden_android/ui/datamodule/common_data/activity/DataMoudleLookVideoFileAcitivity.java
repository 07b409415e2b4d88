/*
 * Plays one material's video and offers download, collect, share and report actions for it,
 * preferring a local download over the remote URL when that file exists. initView reads the item
 * from the intent, builds a StandardVideoController with prepare, complete, error, title, progress
 * and gesture components, picks the URL and starts playback. initData asks the presenter for fresh
 * details, and onMaterialInfoSucess swaps them into fileInfoResponse while keeping the local path,
 * then styles the bottom buttons. fileInfoResponse is the state every button handler reads, and
 * the collection flag in it is flipped locally after a successful request. The lifecycle overrides
 * pause, resume and release the player and pass save-state, result and release calls to
 * UMShareAPI.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.DownLoaderFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.PhotocopyResponse;
import com.ixtero.virtuegarden_android.control.rxhttp.FileDownloaderManager;
import com.ixtero.virtuegarden_android.control.rxhttp.FileTaskStateHelper;
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareBusinessUtil;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.MaterialInfoContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.MaterialInfoModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.MaterialInfoPresenter;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.umeng.socialize.UMShareAPI;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.ToastUitl;

import java.io.File;
import java.util.List;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

public class DataMoudleLookVideoFileAcitivity  extends BaseActivity<MaterialInfoPresenter, MaterialInfoModel>
        implements MaterialInfoContract.View {
    @BindView(R.id.player)
    VideoView mVideoView;
    @BindView(R.id.rb_download)
    RadioButton mRbDownload;
    @BindView(R.id.rb_collection)
    RadioButton mRbCollection;
    @BindView(R.id.rb_share)
    RadioButton mRbShare;
    @BindView(R.id.rb_report)
    RadioButton mRbreport;

    StandardVideoController controller ;
    String url;
    FileInfoResponse  fileInfoResponse ;

    PrepareView prepareView ;//准备加载界面


    TitleView titleView;//标题界面

    VodControlView vodControlView ;//底部播放进度

    GestureView gestureControlView ;//手势界面


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Only reacts to STATE_PLAYING; the null check on mVideoView covers a state change arriving
     * after the binding has cleared the field.
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.OnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            //监听VideoView播放状态
            if (playState == VideoView.STATE_PLAYING && mVideoView!=null){
                // The size array is read as width at index 0 and height at index 1.
                int[] videoSize = mVideoView.getVideoSize();
                Log.d("VideoView", "视频宽=="+videoSize[0]);
                Log.d("VideoView", "视频高=="+videoSize[1]);
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };

    public int getToolBar() {
        return R.id.titleToolBar;
    }


    public int getTtitleBarView()
    {
        return R.id.common_title_layout;
    }



    public int getLayoutId() {
        return R.layout.datamoudle_look_video_file_layout;
    }

    public void initView(Bundle savedInstanceState) {
        // The "item_key" extra here carries the whole FileInfoResponse; the report screen gets the
        // same extra name but with only the key string.
        fileInfoResponse = (FileInfoResponse) getIntent().getSerializableExtra("item_key");

        if (fileInfoResponse != null)
        {
            url = fileInfoResponse.getFileUrl();
            DownloaderFileTaskDb downloaderFileTaskDb = getLocaleDownloadTaskDb();
            // A stored local path is used only when it is non-empty and the file is still on disk,
            // so a deleted download falls back to the remote URL.
            if (downloaderFileTaskDb!=null&&!TextUtils.isEmpty(downloaderFileTaskDb.getLocalPath())&&new File(downloaderFileTaskDb.getLocalPath()).exists())
            {
                url = downloaderFileTaskDb.getLocalPath();
                fileInfoResponse.setLocaleFileUrl(url);
            }
        }
        else
        {
            // Without the item there is nothing to play, so the screen closes.
            finish();
            // The return is needed because finish() does not stop this method, and the code below
            // dereferences fileInfoResponse.
            return;
        }
        mCommTitleBarView.setCenterTitle(fileInfoResponse.getTitle());
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);

        //创建控制器
        controller = new StandardVideoController(this);
        controller.setEnableOrientation(true);

         prepareView = new PrepareView(this);
        prepareView.setClickStart();
        // The thumbnail is loaded into the PrepareView's own thumb image, so it shows before
        // playback begins.
        ImageView varthumb = prepareView.findViewById(R.id.thumb);
        Glide.with(this)
                .load(fileInfoResponse.getThumbnailUrl())
                .into(varthumb);


        controller.addControlComponent(prepareView);//准备加载界面
        controller.addControlComponent(new CompleteView(this));//自动完成播放界面
        controller.addControlComponent(new ErrorView(this));//错误提示界面
        titleView = new TitleView(this);//标题界面
        controller.addControlComponent(titleView);

        vodControlView = new VodControlView(this);//底部播放进度
        controller.addControlComponent(vodControlView);
        gestureControlView = new GestureView(this);//手势组件,用来实现拖动快进,亮度调节,声音调节
        controller.addControlComponent(gestureControlView);
        controller.setCanChangePosition(false);//拖动禁止
        titleView.setTitle(fileInfoResponse.getTitle());
        mVideoView.setVideoController(controller);
        // Repeats the local-file check and stores the path again; a usable local path wins,
        // otherwise the item's remote file URL is played.
        if (checkLoacaleFileUrl())
        {
            mVideoView.setUrl(fileInfoResponse.getLocaleFileUrl());
        }
        else
        {
            mVideoView.setUrl(fileInfoResponse.getFileUrl());
        }
        // The listener is attached before start() so that the first transition to playing is
        // reported.
        mVideoView.addOnStateChangeListener(mOnStateChangeListener);
        mVideoView.start();
    }

    /**
     * 按钮点击事件
     */
    @OnClick({R.id.rb_download, R.id.rb_collection, R.id.rb_share, R.id.rb_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_download:
                download();
                break;
            case R.id.rb_collection:
                collection();
                break;
            case R.id.rb_share:
                share();
                break;
            case R.id.rb_report:
                // Reporting needs the item's key. If the key is empty, the user only sees a
                // loading toast and the report screen is not opened.
                if (fileInfoResponse != null && !TextUtils.isEmpty(fileInfoResponse.getKey())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_key", fileInfoResponse.getKey());
                    StartActivityUtil.startResultActivity(this, DataMoudleReportActivity.class, bundle);
                } else {
                    ToastUitl.showShort("加载中...");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置收藏图片
     * 第一个参数可以收藏，不能收藏。
     * 第二个参数 已收藏 未收藏
     */
    void setCollectionStateImg(int collectionState, int unCollectionState) {

        int drawaleId = R.drawable.datamoudle_collection_available_icon;
        int textColor = R.color.color_999999;
        String text = "收藏";

        if (collectionState == 1) {
            mRbCollection.setClickable(true);
            if (unCollectionState == 0) {
                drawaleId = R.drawable.datamoudle_collection_available_icon;
                textColor = R.color.color_333333;
                text = "收藏";
            } else {
                drawaleId = R.drawable.datamoudle_collection_selected;
                textColor = R.color.colorPrimary;
                text = "已收藏";
            }
            mRbCollection.setTextColor(ContextCompat.getColor(this, textColor));
            CommonViewUtil.setRadioButtonCompoundDrawables(mContext, mRbCollection,
                    drawaleId, 48);
            mRbCollection.setText(text);
        } else {
            mRbCollection.setClickable(false);
            mRbCollection.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            drawaleId = R.drawable.datamoudle_collection_unavailable_icon;
            CommonViewUtil.setRadioButtonCompoundDrawables(mContext, mRbCollection,
                    drawaleId, 48);
            mRbCollection.setText("收藏");
        }
    }

    /**
     * 判断是否可以下载是否可以分享
     */
    void isRadiouButtonAvailable(FileInfoResponse fileInfo) {
        int download = R.drawable.datamoudle_download_available_icon;
        int sharedrawableId = R.drawable.common_share_available_icon;
        int downloadColor = R.color.color_333333;
        int shareColor = R.color.color_333333;
        int isDown = fileInfo.getIsDown();
        int isShare = fileInfo.getIsShare();
        if (isDown != 1) {
            download = R.drawable.datamoudle_download_unavailable_icon;
            downloadColor = R.color.color_999999;
        }

        if (isShare != 1) {
            sharedrawableId = R.drawable.common_share_unavailable_icon;
            shareColor = R.color.color_999999;
        }
        setCollectionStateImg(fileInfo.getIsCollection(), fileInfo.getSelfIsCollection());
        mRbDownload.setTextColor(ContextCompat.getColor(this, downloadColor));
        mRbShare.setTextColor(ContextCompat.getColor(this, shareColor));
        mRbDownload.setClickable(isDown == 1);
        mRbShare.setClickable(isShare == 1);
        CommonViewUtil.setRadioButtonCompoundDrawables(this, mRbDownload, download,
                48);
        CommonViewUtil.setRadioButtonCompoundDrawables(this, mRbShare, sharedrawableId,
                48);
    }

    /**
     * 分享
     */
    private void share() {

        // Sharing runs only when the current item's share flag is exactly 1.
        if (fileInfoResponse != null && fileInfoResponse.getIsShare() == 1) {
            ShareBusinessUtil.executeShare(this, ShareBusinessUtil.createDataMoudleShare(fileInfoResponse));
        }

    }

    /**
     * 下载
     */
    void download() {
        // Runs for any non-zero download flag. There are three outcomes: with no stored record, a
        // record built from the item is saved and a new task is queued; a record whose state is
        // not 4, or whose file is gone, is queued again from the stored data; otherwise the user
        // is told the file already exists.
        if (fileInfoResponse != null && fileInfoResponse.getIsDown() != 0) {
            DownloaderFileTaskDb downLoaderFileTaskDb = getLocaleDownloadTaskDb();
            if (downLoaderFileTaskDb == null) {
                ToastUitl.showShort("已经添加到下载队列中...");
                DownLoaderFileTaskManager.getInstance().insertOrReplace(FileTaskStateHelper.getCheckDownloaderFileTaskDb(fileInfoResponse));
                FileDownloaderManager.getInstance().addTasks(FileTaskStateHelper.getFileDownTaskState(fileInfoResponse));
            } else {
                if (downLoaderFileTaskDb.getState() != 4 || !new File(downLoaderFileTaskDb.getLocalPath()).exists()) {
                    ToastUitl.showShort("已经添加到下载队列中...");
                    FileDownloaderManager.getInstance().addTasks(FileTaskStateHelper.downLoaderFIleTaskDbToTaskState(downLoaderFileTaskDb));
                } else {
                    ToastUitl.showShort("本地文件已存在");
                }
            }
        }
    }

    /**
     * 获取已经下载完了的任务数据
     */
    DownloaderFileTaskDb getLocaleDownloadTaskDb() {
        // fileInfoResponse must be non-null here because its key is read without a check. Callers
        // either test it first or run after initView has closed the screen on null.
        DownloaderFileTaskDb downLoaderFileTaskDb = DownLoaderFileTaskManager.getInstance().queryKeyDownloaderFileTaskDbCompletedData(fileInfoResponse.getKey());
        return downLoaderFileTaskDb;
    }

    /**
     * 检测本地是否有文件
     */
    public boolean checkLoacaleFileUrl() {
        //检测本地是否已经下载完成
        DownloaderFileTaskDb data = getLocaleDownloadTaskDb();
        if (data != null && !TextUtils.isEmpty(data.getLocalPath())
                && new File(data.getLocalPath()).exists()) {
            // Apart from answering, this call stores the local path on the item, which is what the
            // playback URL choice reads.
            fileInfoResponse.setLocaleFileUrl(data.getLocalPath());
            return true;
        }
        return false;
    }

    /**
     * 收藏
     */
    void collection() {
        // Sends the current personal collection flag, so the presenter gets the state to toggle
        // from. This only happens when collecting is allowed (flag 1).
        if (fileInfoResponse != null && fileInfoResponse.getIsCollection() == 1) {
            mPresenter.collection(fileInfoResponse.getKey(), fileInfoResponse.getSelfIsCollection());
        }
    }

    public void initData() {
        if (fileInfoResponse != null) {
            // Fetches fresh details by key; the reply arrives in onMaterialInfoSucess.
            mPresenter.materialInfo(fileInfoResponse.getKey());
        }

    }

    @Override
    public void onMaterialInfoSucess(FileInfoResponse fileInfo) {
        if (fileInfo != null) {
            // The local path is saved before the swap because the fetched object replaces the old
            // one and would otherwise lose it. A null reply leaves everything unchanged.
            String localeFileUrl = fileInfoResponse.getLocaleFileUrl();
            fileInfoResponse = fileInfo;
            fileInfoResponse.setLocaleFileUrl(localeFileUrl);
            isRadiouButtonAvailable(fileInfoResponse);
        }
    }

    @Override
    public void onCollectionSucess(BaseResponse bindPhone) {
        // Flips the flag locally instead of refetching: 0 becomes 1 and any other value becomes 0.
        fileInfoResponse.setSelfIsCollection(fileInfoResponse.getSelfIsCollection() == 0 ? 1 : 0);
        setCollectionStateImg(fileInfoResponse.getIsCollection(), fileInfoResponse.getSelfIsCollection());
        mRbCollection.setText(fileInfoResponse.getSelfIsCollection() == 0 ? "收藏" : "已收藏");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView!=null) {
            // A player that is still preparing is released instead of paused; other states such as
            // paused or completed are left as they are.
            if (mVideoView.getCurrentPlayState() == VideoView.STATE_PREPARING) {
                mVideoView.release();
            } else if (mVideoView.getCurrentPlayState() == VideoView.STATE_PLAYING) {
                mVideoView.pause();
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // UMShareAPI needs the saved state and activity results passed to it for sharing to
        // complete across this activity.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView!=null) {
            mVideoView.resume();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView!=null) {
            mVideoView.release();
        }
        UMShareAPI.get(this).release();
    }

    @Override
    public void onBackPressed() {
        // If the player handles back itself, for example when leaving fullscreen, the activity is
        // not closed.
        if (mVideoView==null||!mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPhotocopySucess(List<PhotocopyResponse> photocopyResponses) {

    }
}
