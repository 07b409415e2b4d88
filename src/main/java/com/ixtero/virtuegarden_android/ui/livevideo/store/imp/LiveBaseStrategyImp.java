/*
 * Binds a live video page's views to one LiveVideoPlayResponse: the constructor stores the context
 * and root view and calls init, which looks up the state, time, play and sign-up views and builds
 * the player. initVideoView assembles a StandardVideoController from title, prepare, complete,
 * error, playback and gesture components, attaches it to the VideoView, registers this object as
 * state listener and loads the cover image into the prepare view's thumbnail. The title bar's
 * share callback builds a ShareBean from the response and hands it to ShareBusinessUtil. Player
 * state callbacks and execute have empty bodies.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.store.imp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoPlayResponse;
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareBean;
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareBusinessUtil;
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveModeEnum;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveVideoPrepareView;
import xyz.doikki.videocontroller.component.LiveVideoTitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

public class LiveBaseStrategyImp implements VideoView.OnStateChangeListener {
    private LiveVideoPlayResponse liveResponse;
    private Context context;
    private Activity activity;
    private View rootView;
    private TextView mTvLiveStateDes;//直播状态
    private TextView mTvLiveTime;//直播时间
    private ShapeTextView mTvLivePlay;//开始直播
    private TextView mTvSignUp;//签到按钮
    private LinearLayout mLlLiveState;
    private VideoView videoVideo;//直播视频播放区域
    private LiveVideoPrepareView prepareView;
    private VodControlView vodControlView;
    private StandardVideoController controller;
    private GestureView gestureControlView;
    private ImageView thumb;
    LiveVideoTitleView titleBarTitleView;
    /**
     * The context is cast to Activity for the share overlay, so it must be one; with a null
     * context rootView stays null and init throws NullPointerException at the first findViewById.
     */
    public LiveBaseStrategyImp(Context context, View rootView,LiveVideoPlayResponse liveResponse) {
        this.context = context;
        this.liveResponse=liveResponse;
        if (context != null){
            this.activity = (Activity) context;
            this.rootView=rootView;
        }
        // init is overridable and called from the constructor, so an override runs in place of
        // this view lookup and player setup, before any subclass fields are set.
        init();
    }

    public void init() {
        mLlLiveState=rootView.findViewById(R.id.ll_live_state);
        mTvLiveStateDes=rootView.findViewById(R.id.tv_live_state_des);
        mTvLiveTime=rootView.findViewById(R.id.tv_live_time);
        mTvLivePlay=rootView.findViewById(R.id.tv_live_play);
        mTvSignUp=rootView.findViewById(R.id.sign_up_btn);
        videoVideo = rootView.findViewById(R.id.video_view);
        initVideoView();
    }

    /**
     * Loads the response's cover URL into thumb without a placeholder; thumb is assigned only in
     * initVideoView, which calls this as its last step.
     */
    public void updateVideoViewCoverPicture(){
        Log.d("updateVideoViewCoverPicture","thumb====="+thumb);
        ImageLoaderUtils.displayNoPlaceLoad(context,thumb,liveResponse.getCoverFileUrl());
    }

    /**
     * false sets GONE, so the button also gives up its layout space rather than only being hidden.
     */
    public void updateSignUpViewVisable(boolean visable){
        mTvSignUp.setVisibility(visable?View.VISIBLE:View.GONE);
    }

    private void initVideoView() {
        titleBarTitleView = new LiveVideoTitleView(context, new LiveVideoTitleView.ShareCallback() {
            @Override
            public void onShare() {
                // One full-screen LinearLayout is reused across shares; removing it before adding
                // avoids the IllegalStateException addView throws for a view that already has a
                // parent.
                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                if (sharelayout == null)
                    sharelayout = new LinearLayout(context);
                sharelayout.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ShareBusinessUtil.executeLiveShare(context, share());
                decorView.removeView(sharelayout);
                decorView.addView(sharelayout);
            }
        });
        videoVideo.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        controller = new StandardVideoController(context);
        controller.addControlComponent(titleBarTitleView);
        controller.setEnableOrientation(true);
        // 准备播放界面
        prepareView = new LiveVideoPrepareView(context);
        // Keeps the prepare view's cover image so updateVideoViewCoverPicture has a target to load
        // into.
        thumb = prepareView.getmThumb();    // 封面
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new CompleteView(context));
        controller.addControlComponent(new ErrorView(context));
        vodControlView=new VodControlView(context);
        controller.addControlComponent(vodControlView);
        gestureControlView = new GestureView(context);
        controller.addControlComponent(gestureControlView);
        controller.setCanChangePosition(false);    // seekbar，目前关闭
        // The controller receives all its components before being attached, and the cover load
        // below runs only after thumb is set above.
        videoVideo.setVideoController(controller);
        videoVideo.addOnStateChangeListener(this);
        updateVideoViewCoverPicture();
    }

    /**
     * Created on the first share and reused afterwards; nothing is added to it, so it is an empty
     * layout filling the decor view.
     */
    private LinearLayout sharelayout;

    private ShareBean share() {
        ShareBean shareBean = new ShareBean();
        shareBean.shareTitle = liveResponse.getLiveName();
        shareBean.shareUrl = liveResponse.getAppShareUrl();
        String liveModeDes="";
        // Any live type other than 1 is described as multi-person, e.g. 2, or an unknown 0.
        if (liveResponse.getLiveType()==LiveModeEnum.LIVE_SINGLE.getValue()){
            liveModeDes=LiveModeEnum.LIVE_SINGLE.getDes();
        }else {
            liveModeDes=LiveModeEnum.LIVE_MULPT.getDes();
        }
        // Puts the name from getAssistantTeacherName and the mode description on two lines of the
        // share text.
        shareBean.shareDescription = "主讲老师："+liveResponse.getAssistantTeacherName()+"\n引用类型："+liveModeDes;
        shareBean.shareImg = liveResponse.getCoverFileUrl();
        return shareBean;
    }

    public void execute() {

    }

    /**
     * Both player callbacks have empty bodies, so state changes from the VideoView this object is
     * registered on have no effect here.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {

    }
}
