/*
 * Shows the details of one live session, found by the "live_code" intent extra, and lets the user
 * join it. Once the presenter delivers the details, it renders status, time and the sign-up and
 * sign-in controls. The play button either streams the replay in the embedded player or, after
 * permission and registration checks, fetches an Agora config and launches a classroom. Presenter
 * callbacks write results back into the shared mLiveVideoPlayResponse and refresh the views. For
 * the main lecturer, a successful LIVE_START status update must come back before the room is
 * entered, and class-state events from the room can later push LIVE_END.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.live.activity

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.hjq.shape.view.ShapeTextView
import com.ixtero.virtuegarden_android.R
import com.ixtero.virtuegarden_android.app.PermissionsManager
import com.ixtero.virtuegarden_android.control.model.livevideo.AgoraConfigResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoPlayResponse
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareBean
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareBusinessUtil
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveVidoDetailContract
import com.ixtero.virtuegarden_android.mvp.live_video.model.LiveVideoDetailModel
import com.ixtero.virtuegarden_android.mvp.live_video.persenter.LiveDetailPresenter
import com.ixtero.virtuegarden_android.mvp.live_video.persenter.LiveVideoConfig
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveApplyEnum
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveModeEnum
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveRegistionEnum
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveRegistrationTypeEnum
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveUserTypeEnum
import com.ixtero.virtuegarden_android.ui.livevideo.live.fragement.LiveDetailInfoFragment
import com.ixtero.virtuegarden_android.util.DateUtils
import com.ixtero.virtuegarden_android.util.dialog.DialogUtil
import com.sollevel.common.base.BaseActivity
import com.sollevel.common.basebean.BaseResponse
import com.sollevel.common.commonutils.DisplayUtil
import com.sollevel.common.commonutils.TimeUtil
import com.sollevel.common.commonutils.ToastUitl
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils
import com.sollevel.common.commonwidget.LoadingDialog

import io.agora.agoraeducore.core.context.AgoraEduContextClassState
import io.agora.agoraeducore.core.context.AgoraEduContextUserLeaveReason
import io.agora.agoraeducore.core.internal.launch.AgoraEduEvent
import io.agora.agoraeducore.core.internal.launch.AgoraEduLatencyLevel
import io.agora.agoraeducore.core.internal.launch.AgoraEduLaunchConfig
import io.agora.agoraeducore.core.internal.launch.AgoraEduRoleType
import io.agora.agoraeducore.core.internal.launch.AgoraEduRoomType
import io.agora.agoraeducore.core.internal.launch.AgoraEduStreamState
import io.agora.agoraeducore.core.internal.launch.AgoraEduStreamStatus
import io.agora.agoraeducore.core.internal.state.FCRHandlerManager
import io.agora.agoraeducore.core.internal.state.FCRRoomHandler
import io.agora.classroom.sdk.AgoraClassSdkConfig
import io.agora.classroom.sdk.AgoraClassroomSDK

import java.util.Date

import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.LiveVideoPrepareView
import xyz.doikki.videocontroller.component.LiveVideoTitleView
import xyz.doikki.videocontroller.component.VodControlView
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * Serves as the presenter's view: each *Sucess callback below answers one presenter request made
 * from a click or from initData. Player state callbacks are received but do nothing.
 */
class LiveVideoInfoActivity : BaseActivity<LiveDetailPresenter, LiveVideoDetailModel>(),
    LiveVidoDetailContract.View, View.OnClickListener, BaseVideoView.OnStateChangeListener {

    var mLiveKey: String? = null
    private lateinit var mTvLiveName: TextView
    private lateinit var mLiveShareImg: ImageView
    private  lateinit var mBackImage: ImageView //返回
    var videoVideo: BaseVideoView<*>? = null //播放界面
    /**
     * Bound to the same view id as mLlLiveState; updateVideoMantleView toggles visibility through
     * this reference.
     */
    lateinit var ll_live_state: LinearLayout

    private lateinit var mLlLiveState: LinearLayout
    private lateinit var mTvLiveStateDes: TextView
    private lateinit var mTvLiveTime: TextView
    private lateinit var mTvLivePlay: ShapeTextView
    private lateinit var mTvSignUp: TextView //报名
    private lateinit var mRlSignIn: RelativeLayout //签到

    //播放控制器
    var controller: StandardVideoController? = null
    var titleBarTitleView: LiveVideoTitleView? = null
    var sharelayout: LinearLayout? = null
    var prepareView: LiveVideoPrepareView? = null
    var vodControlView: VodControlView? = null
    var gestureControlView: GestureView? = null
    var thumb: ImageView? = null
    var liveVideoCover : ImageView?=null
    /**
     * Null until onLiveVideoDetailsSucess stores a non-null reply; every click handler guards on
     * it, so taps before loading do nothing.
     */
    var mLiveVideoPlayResponse: LiveVideoPlayResponse? = null
    var mLiveCode: String? = null
    var TAG = "LiveVideoInfoActivity"

    override fun initPresenter() {
        // Binds this view and the model to the presenter, which reports back through the override
        // callbacks in this class.
        mPresenter.setVM(this, mModel)

    }

    /**
     * Registers this activity as the single click listener for back, share, play, sign-up and
     * sign-in, then creates the info fragment and the player controller. onLiveVideoDetailsSucess
     * uses both: it loads the cover into thumb and refreshes mLiveDetailInfoFragment, skipping
     * each one via ?. while it is still null.
     */
    override fun initView(savedInstanceState: Bundle?) {

        mBackImage = findViewById<View>(R.id.back) as ImageView
        mTvLiveName = findViewById(R.id.tv_live_name)

        mLiveShareImg = findViewById<View>(R.id.share) as ImageView
        mLlLiveState = findViewById(R.id.ll_live_state)
        mTvLiveStateDes = findViewById(R.id.tv_live_state_des)
        mTvLiveTime = findViewById(R.id.tv_live_time)
        mTvLivePlay = findViewById(R.id.tv_live_play)
        mTvSignUp = findViewById(R.id.sign_up_btn)
        mRlSignIn = findViewById(R.id.rl_sign_up)
        videoVideo = findViewById<BaseVideoView<*>>(R.id.video_view)
        ll_live_state = findViewById(R.id.ll_live_state)
        mBackImage.setOnClickListener(this)
        mLiveShareImg.setOnClickListener(this)
        mTvLivePlay.setOnClickListener(this)
        mTvSignUp.setOnClickListener(this)
        mRlSignIn.setOnClickListener(this)
        createLiveInfoFragment()
        initPlayVideoView()
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.back -> finish()
            R.id.share -> {
                showShare()
            }
            R.id.tv_live_play -> {
                startPlay()
            }
            R.id.sign_up_btn -> {
                //报名
                mLiveVideoPlayResponse?.let {
                    // The presenter's reply arrives in onRegistrationSucess.
                    mPresenter.registration(it.liveKey)
                }
            }
            R.id.rl_sign_up -> {
                //签到
                mLiveVideoPlayResponse?.let {
                    // The presenter's reply arrives in onUpdateSign Sucess, which marks the user
                    // as checked in locally.
                    mPresenter.updateSign(it.liveKey)
                }
            }
            else -> {}
        }

    }

    var mLiveDetailInfoFragment: LiveDetailInfoFragment? = null
    /**
     * Each call adds a new fragment instance to framelayout_content. commitAllowingStateLoss does
     * not throw if the activity state was already saved.
     */
    fun createLiveInfoFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        mLiveDetailInfoFragment = LiveDetailInfoFragment.getInstance()
        mLiveDetailInfoFragment?.let {
            fragmentTransaction.add(R.id.framelayout_content, it)
            fragmentTransaction.commitAllowingStateLoss()
        }

    }

    override fun initData() {
        val intent = intent
        // A missing extra yields null, which is passed to the presenter unchanged.
        mLiveCode = intent?.getStringExtra("live_code")
        mPresenter.liveVideoDetails(mLiveCode)
    }

    /**
     * 先更改状态参与直播
     */
    fun updateLiveApplyStateReq() {
        // Two paths: if the session is not yet LIVE_START, the status update is sent and
        // enterLiveRoom runs later from onUpdateApplyStatusSucess; if it already is LIVE_START,
        // the room config is requested at once. The reply does nothing until details have loaded.
        mLiveVideoPlayResponse?.run {
            if (applyStatus != LiveApplyEnum.LIVE_START.value) {
                //开始直播
                sendUpdateLiveApplyStateRequest(LiveApplyEnum.LIVE_START.value)
            } else {
                enterLiveRoom()
            }
        }

    }

    /**
     * 直播结束上传房间状态接口
     */
    public fun exitLiveSendReq(isAutoFinshLive: Boolean) {
        // Acts only for the main lecturer and only after details have loaded. With isAutoFinshLive
        // true, a LIVE_START update is re-sent if needed, and its success callback then enters the
        // room. With false, LIVE_END is sent only once the current time has reached endTime. For
        // example, a failure ten minutes before endTime leaves the status unchanged.
        mLiveVideoPlayResponse?.run {
            if(!isLivePresenter()) return  //仅主讲老师上传房间状态
            if (isAutoFinshLive) {
                if (applyStatus != LiveApplyEnum.LIVE_START.value) {
                    //开始直播--只有开启了房间,后续的流程才能走
                    sendUpdateLiveApplyStateRequest(LiveApplyEnum.LIVE_START.value)
                }
            } else {
                //正常退出直播间
                val isTime = TimeUtil.getTime(Date(this.endTime))/1000
                // Both sides are divided by 1000 the same way, so the comparison works at that
                // coarser granularity.
                val currentTime = TimeUtil.getTime(Date())/1000
                if(currentTime >= isTime) {
                    sendUpdateLiveApplyStateRequest(LiveApplyEnum.LIVE_END.value)
                }
            }
        }

    }

    /**
     * The status requested most recently. onUpdateApplyStatusSucess applies this value because the
     * reply does not carry it.
     */
    var updateLiveApplyState: Int = 0
    /**
     * Does nothing before details load. The Int status is sent to the presenter as its decimal
     * string.
     */
    fun sendUpdateLiveApplyStateRequest(applyState: Int) {
        mLiveVideoPlayResponse?.run {
            updateLiveApplyState = applyState
            mPresenter.updateApplyStatus(this.liveKey, "$applyState")
        }

    }

    fun initPlayVideoView() {
        // When the title bar's share is tapped, a share is started, then an empty LinearLayout
        // filling the screen (-1 is MATCH_PARENT) is attached to the window's decor view.
        titleBarTitleView = LiveVideoTitleView(this, object : LiveVideoTitleView.ShareCallback {
            override fun onShare() {
                val v = window.decorView
                val decor = v as ViewGroup
                //是否创建一个view
                if (sharelayout == null) {
                    sharelayout = LinearLayout(this@LiveVideoInfoActivity)
                }
                //加入控件
                val layoutParams = FrameLayout.LayoutParams(-1, -1)
                sharelayout?.layoutParams = layoutParams
                ShareBusinessUtil.executeLiveShare(this@LiveVideoInfoActivity, share())
                // Removing before re-adding matters because sharelayout is reused across taps.
                // addView on a view that still has a parent throws IllegalStateException.
                decor.removeView(sharelayout)
                decor.addView(sharelayout)
            }
        })
        videoVideo?.setScreenScaleType(0)
        // Components are added to the controller in order: title bar, prepare view, completion,
        // error, VOD bar, gestures.
        controller = StandardVideoController(this)
        controller?.addControlComponent(titleBarTitleView)
        controller?.setEnableOrientation(true)
        prepareView = LiveVideoPrepareView(this)
        //准备播放界面
        this.thumb = prepareView?.getmThumb()
        prepareView?.setClickStart()
        controller?.addControlComponent(prepareView)
        controller?.addControlComponent(CompleteView(this)) //自动完成播放界面
        controller?.addControlComponent(ErrorView(this)) //错误界面
        vodControlView = VodControlView(this)
        controller?.addControlComponent(vodControlView) //点播控制条
        gestureControlView = GestureView(this)
        controller?.addControlComponent(gestureControlView)
        // Seeking by dragging the progress bar is turned off.
        controller?.setCanChangePosition(false) //是否可以拖动进度条
        videoVideo?.setVideoController(controller)
        videoVideo?.addOnStateChangeListener(this)

    }

    /**
     * 直播开始播放
     */
    fun startPlay() {
        // Three paths. If the session has ended, the replay URL plays. If it is LIVE_BEGIN_START
        // or LIVE_START, audio and camera permissions are requested before joining. Any other
        // status does nothing. If permission is denied or only partly granted, nothing happens.
        mLiveVideoPlayResponse?.run {
            //判断状态
            if (this.applyStatus != LiveApplyEnum.LIVE_END.value) {
                if (this.applyStatus == LiveApplyEnum.LIVE_BEGIN_START.value || this.applyStatus == LiveApplyEnum.LIVE_START.value) {
                    PermissionsManager.requestPermission(
                        this@LiveVideoInfoActivity,
                        object : PermissionsManager.PermissionCallBack {
                            override fun onPermissionSucess(isAllGranted: Boolean) {
                                if (isAllGranted) {
                                    //如果是主讲老师-不校验状态,直接进入房间
                                    if (isLivePresenter()  ) {
                                        //更改状态为开始直播
                                        updateLiveApplyStateReq()
                                    } else {
                                        //如果是注册了直播,签到
                                        if ((mLiveVideoPlayResponse!= null && mLiveVideoPlayResponse?.registrationType == LiveRegistionEnum.LIVE_NOT_REGISTERED.value)) {
                                            ToastUitl.ToastError("未报名, 无法进入直播间")
                                            notifyBtnJoinEnable(true)
                                            return
                                        }

                                        // Blocks when the session requires sign-in (isSign) and
                                        // this user has not signed in yet (isCheck false).
                                        // onUpdateSignSucess sets isCheck to true.
                                        if ((mLiveVideoPlayResponse!= null && mLiveVideoPlayResponse!!.isSign) && (mLiveVideoPlayResponse!= null && !mLiveVideoPlayResponse!!.isCheck)){
                                            ToastUitl.ToastError("未签到, 无法进入直播间")
                                            notifyBtnJoinEnable(true)
                                            return
                                        }

                                        //进入直播间
                                        enterLiveRoom()
                                    }

                                }
                            }

                            override fun onPermisssionFaile() {}
                        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
                    )
                }
            } else {
                // A null or empty replayUrl shows a notice dialog and stops. Otherwise the replay
                // starts and the status overlay is hidden.
                if (TextUtils.isEmpty(this.replayUrl)) {
                    //播放地址为空
                    DialogUtil.createDefaultDilog(this@LiveVideoInfoActivity, "提示", "回放地址处理中，请稍后....", "确认", "")
                    return
                }
                videoVideo?.setUrl(this.replayUrl)
                videoVideo?.start()
                updateVideoMantleView(false)
            }
        }

    }

    /**
     * 进入直播间
     */
    fun enterLiveRoom() {
        // Disables the join button so repeat taps cannot request a second config. onGetGgoraConfig
        // re-enables it first thing.
        notifyBtnJoinEnable(false)
        mPresenter.getGgoraConfig(mLiveVideoPlayResponse?.liveCode)
    }

    fun updateVideoMantleView(isShow: Boolean) {
        ll_live_state.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 是否是布主讲老师
     *
     * @return
     */
    fun isLivePresenter(): Boolean {
        // False until details have loaded. Only MAIN_LECTURER_TYPE counts; a teaching assistant
        // returns false.
        return (this.mLiveVideoPlayResponse!= null && this.mLiveVideoPlayResponse?.userType == LiveUserTypeEnum.MAIN_LECTURER_TYPE.value)
    }

    /**
     * 更新直播状态UI显示
     */
    fun updateLiveStateView() {

        // Called only from onLiveVideoDetailsSucess, after the response is stored. Derives three
        // texts from applyStatus (button label, state line, time line) and then styles the play
        // button. For example, a student viewing a LIVE_START session gets "进入直播", "正在直播" and the
        // start~end times without a date. An ended session gets "观看回放" with the date prefixed.
        var showLiveTime = ""
        var showLiveState = ""
        val liveCreateTime = DateUtils.formatDateYMD(Date(this.mLiveVideoPlayResponse?.startTime))
        val liveStart = DateUtils.formatDateHM(Date(this.mLiveVideoPlayResponse?.startTime))
        val liveEnd = DateUtils.formatDateHM(Date(this.mLiveVideoPlayResponse?.endTime))
        // Default label; the main lecturer keeps it in both pre-end states.
        var liveStateShowText = "开始直播"
        val applyStatus = mLiveVideoPlayResponse?.applyStatus
        when (applyStatus) {
            LiveApplyEnum.LIVE_BEGIN_START.value -> {
                //主讲老师可以开始直播,其他人进入直播
                if (!isLivePresenter()) liveStateShowText = "进入直播"
                showLiveState = "直播即将开始"
                showLiveTime = "$liveStart~$liveEnd"
                mTvLivePlay.visibility = View.VISIBLE
            }
            LiveApplyEnum.LIVE_START.value -> {
                //主讲老师可以开始直播,其他人进入直播
                if (!isLivePresenter()) liveStateShowText = "进入直播"
                showLiveState = "正在直播"
                showLiveTime = "$liveStart~$liveEnd"
                mTvLivePlay.visibility = View.VISIBLE

            }
            LiveApplyEnum.LIVE_END.value -> {
                //观看回放
                liveStateShowText = "观看回放"
                showLiveState = "直播已结束"
                showLiveTime = "$liveCreateTime $liveStart~$liveEnd"
                mTvLivePlay.visibility = View.VISIBLE
                updateSignInViewState(false)
                updateSignUpViewState(false)
            }
            else -> {
                showLiveState = "直播未开始"
                showLiveTime = "$liveCreateTime $liveStart~$liveEnd"
                mTvLivePlay.visibility = View.GONE
                updateSignInViewState(false)
                liveStateShowText = ""
            }
        }
        // The params object is changed in place and set back at the end, so the new size takes
        // effect. An ended session gets a compact, white-outlined, transparent button; all other
        // states get a wider, rounded, primary-colored one.
        val layoutParams = mTvLivePlay.layoutParams
        if (this.mLiveVideoPlayResponse?.applyStatus == LiveApplyEnum.LIVE_END.value) {
            layoutParams?.width = DisplayUtil.dip2px(72F)
            layoutParams?.height = DisplayUtil.dip2px(29F)
            mTvLivePlay.setRadius(DisplayUtil.dip2px(2F))
            mTvLivePlay.setStrokeWidth(DisplayUtil.dip2px(1F))
            mTvLivePlay.setStrokeColor(ContextCompat.getColor(this, R.color.white))
            mTvLivePlay.setSolidColor(ContextCompat.getColor(this, R.color.transparent))
            // Both sign-up and sign-in are hidden again here; they are recomputed only in the
            // non-ended branch.
            updateSignUpViewState(false)
            updateSignInViewState(false)
        } else {
            layoutParams?.width = DisplayUtil.dip2px(120F)
            layoutParams?.height = DisplayUtil.dip2px(28f)
            mTvLivePlay.setRadius(DisplayUtil.dip2px(21F))
            mTvLivePlay.setSolidColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )

            // Only viewers who are neither the main lecturer nor a teaching assistant see
            // registration controls. There are three cases: not registered shows the sign-up
            // button; registered shows a disabled "已报名"; any other registrationType shows a
            // disabled "报名已满".
            if (!isLivePresenter() && this.mLiveVideoPlayResponse?.userType != LiveUserTypeEnum.LIVE_TEACHING_ASSISTANT_TYPE.value) {
                Log.d(TAG, "开始检查我是否报名.....................")
                //检查报名和签到
                if (this.mLiveVideoPlayResponse?.registrationType == LiveRegistionEnum.LIVE_NOT_REGISTERED.value) {
                    updateSignUpViewState(true)
                    //未报名
                } else if (this.mLiveVideoPlayResponse?.registrationType == LiveRegistionEnum.LIVE_REGISTERED.value) {
                    mTvSignUp.text = "已报名"
                    updateSignUpViewState(true)
                    notifySignUpEnable(false)
                    updateSignUpViewBg()
                } else {
                    mTvSignUp.text = "报名已满"
                    updateSignUpViewState(true)
                    notifySignUpEnable(false)
                    updateSignUpViewBg()
                }

                //签到
                if (LiveApplyEnum.LIVE_BEGIN_START.value == this.mLiveVideoPlayResponse?.applyStatus || LiveApplyEnum.LIVE_START.value == this.mLiveVideoPlayResponse?.applyStatus) {
                    if (this.mLiveVideoPlayResponse!!.isSign && !this.mLiveVideoPlayResponse?.isCheck!!) {
                        //需要签到进入
                        updateSignInViewState(true)
                    } else {
                        updateSignInViewState(false)
                    }
                } else {
                    updateSignInViewState(false)
                }
            } else {
                Log.d(TAG, "我是主讲老师.....................")
                //主讲老师和助教老师
                updateSignUpViewState(false)
                updateSignInViewState(false)
            }

        }
        // The shape setters above only take effect on screen once the background is rebuilt below.
        mTvLivePlay.layoutParams = layoutParams
        mTvLivePlay.intoBackground()

        mTvLiveStateDes.text = showLiveState
        mTvLiveTime.text = showLiveTime
        mTvLivePlay.text = liveStateShowText
    }

    fun showShare() {
        // A no-op until details have loaded.
        if (mLiveVideoPlayResponse != null) {
            ShareBusinessUtil.executeShare(this, share())
        }
    }

    /**
     * Every field comes from the loaded response. Before loading, the title, URL and image are
     * null, and the description falls back to the multi-person mode text. Any liveType other than
     * LIVE_SINGLE also uses that text.
     */
    fun share(): ShareBean {
        val shareBean = ShareBean()
        shareBean.shareTitle = mLiveVideoPlayResponse?.liveName
        shareBean.shareUrl = mLiveVideoPlayResponse?.appShareUrl
        shareBean.shareDescription = "主讲老师：" + mLiveVideoPlayResponse?.speakerTeacherName + "\n" + "引用类型：" + (if (mLiveVideoPlayResponse != null && mLiveVideoPlayResponse?.liveType == LiveModeEnum.LIVE_SINGLE.value) LiveModeEnum.LIVE_SINGLE.des else LiveModeEnum.LIVE_MULPT.des)
        shareBean.shareImg = mLiveVideoPlayResponse?.coverFileUrl
        return shareBean
    }

    /**
     * A not-registered user gets the active background. Anyone else gets the normal background,
     * and the sign-up button is disabled.
     */
    fun updateSignUpViewBg() {
        mLiveVideoPlayResponse?.run {
            if (this.registrationType == LiveRegistionEnum.LIVE_NOT_REGISTERED.value) {
                //待报名
                mTvSignUp.setBackgroundResource(R.drawable.live_video_sign_up)
            } else {
                mTvSignUp.setBackgroundResource(R.drawable.live_video_sign_up_nomral)
                notifySignUpEnable(false) //不可以点击,-已经报名---
            }
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.live_info_activity_layout
    }

    override fun getToolBar(): Int {
        return R.id.titleToolBar

    }

    override fun getTtitleBarView(): Int {
        return 0
    }

    /**
     * 更新报名UI的显示
     */
    fun updateSignUpViewState(isShowSignUpBtn: Boolean) {
        mTvSignUp.visibility = if (isShowSignUpBtn) View.VISIBLE else View.GONE
    }

    /**
     * 更新签到UI显示状态
     */
    fun updateSignInViewState(isShowSignInBtn: Boolean) {
        //是否显示签到按钮
        mRlSignIn.visibility = if (isShowSignInBtn) View.VISIBLE else View.GONE
    }

    override fun onPlayerStateChanged(playerState: Int) {}
    override fun onPlayStateChanged(playState: Int) {}
    /**
     * Log tag for room-handler events.
     */
    var TAB_FCR_ROMM = "FCRRoomHandler" //房间监听
    /**
     * Guards against registering fcrRoomHandler more than once. It is never reset in this class,
     * so after the first registration later calls are no-ops whatever roomUuid they pass.
     */
    @Volatile
    var isAddRoomListener = false //监听是否已经添加

    //添加房间监听
    fun addRoomHandlerListener(roomUuid: String) {
        Log.i(TAB_FCR_ROMM, "监听========roomUuid========$roomUuid")
        if (!isAddRoomListener) {
            isAddRoomListener = true
            FCRHandlerManager.addRoomHandlerListener(roomUuid, fcrRoomHandler)
        }
    }

    //移除房间监听
    fun removeRoomHandlerListener() {
        // Removes by handler instance rather than by roomUuid. onDestroy calls this whether or not
        // a listener was ever added.
        if (null != fcrRoomHandler) FCRHandlerManager.removeRoomHandlerListener(fcrRoomHandler)
    }

    /**
     * Pushes the lecturer's end-of-session status. When the class state becomes After, LIVE_END is
     * sent at once. When the state is RoomClosed, it is sent only if endTime has passed; for
     * example, closing the room before endTime leaves the status live. Viewers never send
     * anything.
     */
    val fcrRoomHandler: FCRRoomHandler = object : FCRRoomHandler() {

        override fun onClassStateUpdated(state: AgoraEduContextClassState) {
            Log.e(TAB_FCR_ROMM, "上课状态：${state}")
            when (state.value) {
                AgoraEduContextClassState.After.value -> {
                    if (isLivePresenter() && mLiveVideoPlayResponse != null) {
                        sendUpdateLiveApplyStateRequest(LiveApplyEnum.LIVE_END.value)
                    }
                }
                AgoraEduContextClassState.RoomClosed.value -> {
                    if(isLivePresenter() && mLiveVideoPlayResponse != null){
                        val isTime = TimeUtil.getTime(Date(mLiveVideoPlayResponse?.endTime))/1000
                        val currentTime = TimeUtil.getTime(Date())/1000
                        if(currentTime >= isTime) {
                            sendUpdateLiveApplyStateRequest(LiveApplyEnum.LIVE_END.value)
                        }
                    }
                }
                else -> {}
            }
        }

        // Room state changes are only logged.
        override fun onRoomStateUpdated(reason: AgoraEduContextUserLeaveReason) {
            Log.e("MainActivity", "教室状态：$reason")
        }

    }

    /**
     * The join button is re-enabled whatever the result; a null config ends here. Only the main
     * lecturer joins with the teacher role; everyone else joins as a student.
     */
    override fun onGetGgoraConfig(agoraConfigResponse: AgoraConfigResponse?) {
        notifyBtnJoinEnable(true)
        if (agoraConfigResponse != null) {
            val liveVideoConfig =
                LiveVideoConfig().getLiveVideoConfig(agoraConfigResponse)
            val sEduStreamState = AgoraEduStreamState(
                AgoraEduStreamStatus.Enabled.value,
                AgoraEduStreamStatus.Enabled.value
            )
            val role = AgoraEduRoleType.AgoraEduRoleTypeStudent.value
            val finalRole =
                if (mLiveVideoPlayResponse!= null && mLiveVideoPlayResponse?.userType == LiveUserTypeEnum.MAIN_LECTURER_TYPE.value) AgoraEduRoleType.AgoraEduRoleTypeTeacher.value else AgoraEduRoleType.AgoraEduRoleTypeStudent.value
            val liveStartTime = TimeUtil.getTime(Date(this.mLiveVideoPlayResponse?.startTime))
            val liveEnd = TimeUtil.getTime(Date(this.mLiveVideoPlayResponse?.endTime))
            // A lecture session's length is the getTime gap divided by 1000. For example, a gap of
            // 5,400,000 gives 5400.
            val duration = (liveEnd - liveStartTime) / 1000
            Log.d(TAB_FCR_ROMM, "liveStartTime=======$liveStartTime")
            Log.d(TAB_FCR_ROMM, "liveEnd=======$liveEnd")
            Log.d(TAB_FCR_ROMM, "duration=======$duration")

            // A lecture-type room with region "CN", both stream state values Enabled, and
            // ultra-low latency. The start time is passed as the raw getTime value, not divided.
            val launchConfig = AgoraEduLaunchConfig(
                liveVideoConfig.userName,
                liveVideoConfig.userUuId,
                liveVideoConfig.roomName,
                liveVideoConfig.roomUuid,
                finalRole,
                AgoraEduRoomType.AgoraEduRoomTypeLecture.value,
                liveVideoConfig.rtmToken, liveStartTime, duration,
                "CN", null, null, sEduStreamState, AgoraEduLatencyLevel.AgoraEduLatencyLevelUltraLow, null, null
            )
            //添加必要的参数
            launchConfig.setAppId(liveVideoConfig.agoraAppId)
            //开启监听房间
            addRoomHandlerListener(liveVideoConfig.roomUuid)

            //进入房间
            AgoraClassroomSDK.setConfig(AgoraClassSdkConfig(liveVideoConfig.agoraAppId))
            launch(launchConfig)
        }
    }

    /**
     * 进入教室
     *
     * @param launchConfig
     */
    fun launch(launchConfig: AgoraEduLaunchConfig) {
        // The loading dialog is shown on the UI thread. The launch callback posts its UI work the
        // same way, since dialogs and view changes must run there.
        runOnUiThread { LoadingDialog.showDialogForLoading(this) }
        AgoraClassroomSDK.launch(this, launchConfig) { event ->
            Log.e(TAG, ":launch-课堂状态:" + event.name)
            runOnUiThread { LoadingDialog.cancelDialogForLoading() }
            // Re-enables the join button for every event that comes back.
            notifyBtnJoinEnable(true)
            if (event != null) {
                when (event) {
                    // A forbidden event only shows a notice.
                    AgoraEduEvent.AgoraEduEventForbidden -> runOnUiThread {
                        DialogUtil.createDefaultDilog(
                            this@LiveVideoInfoActivity,
                            "提示",
                            "你已被禁止进入这个教室",
                            "我知道了",
                            ""
                        )
                    }
                    // On failure, exitLiveSendReq(false) sends LIVE_END, but only for the main
                    // lecturer and only once endTime has passed.
                    AgoraEduEvent.AgoraEduEventFailed ->        //结束直播间
                        exitLiveSendReq(false)
                    else -> {}
                }
            }
        }
    }

    /**
     * The server reply does not say which status was set, so the value recorded in
     * updateLiveApplyState by the most recent sendUpdateLiveApplyStateRequest is copied into the
     * local response, and the room is entered only after a successful LIVE_START update.
     */
    override fun onUpdateApplyStatusSucess(baseResponse: BaseResponse<*>?) {
        notifyBtnJoinEnable(true)
        if (baseResponse != null && baseResponse.isSuccess) {
            mLiveVideoPlayResponse?.applyStatus = updateLiveApplyState

            //进入直播间
            if (updateLiveApplyState == LiveApplyEnum.LIVE_START.value) enterLiveRoom()
        } else {
            // A null reply shows no message and leaves the local status unchanged.
            baseResponse?.let{
                ToastUitl.showShort(it.message)
            }

        }
    }

    /**
     * On success the user is marked as checked in locally, so startPlay's sign-in check passes
     * without reloading details.
     */
    override fun onUpdateSignSucess(baseResponse: BaseResponse<*>?) {
        if (baseResponse != null && baseResponse.isSuccess) {
            ToastUitl.ToastSucess("已签到")
            mLiveVideoPlayResponse?.setCheck(true)
            updateSignInViewState(false)
        } else {
            ToastUitl.ToastError(baseResponse?.message)
        }
    }

    /**
     * A null reply is ignored and any earlier response is kept. The field is stored first because
     * updateLiveStateView and the click handlers read it.
     */
    override fun onLiveVideoDetailsSucess(liveVideoPlayResponse: LiveVideoPlayResponse?) {
        if (liveVideoPlayResponse != null) {
            mLiveVideoPlayResponse = liveVideoPlayResponse
            //直播封面
            this.thumb?.let {
                ImageLoaderUtils.displayNoPlaceLoad(this,
                    it, liveVideoPlayResponse.coverFileUrl)
            }
            updateLiveStateView()
            mLiveDetailInfoFragment?.notifyLiveInfoUIRefresh(liveVideoPlayResponse)
        }
    }

    /**
     * On success registrationType is updated locally. updateSignUpViewBg then switches to the
     * normal background and disables the button; the button text is left as it was.
     */
    override fun onRegistrationSucess(baseResponse: BaseResponse<*>?) {
        if (baseResponse != null && baseResponse.isSuccess) {
            ToastUitl.ToastSucess("报名成功")
            mLiveVideoPlayResponse?.registrationType =
                LiveRegistrationTypeEnum.LIVE_REGISTERED.value
            updateSignUpViewBg()
        } else {
            ToastUitl.showShort(baseResponse?.message)
        }
    }

    /**
     * Posted to the UI thread so that SDK and presenter callbacks can call it from any thread.
     */
    fun notifyBtnJoinEnable(enable: Boolean) {
        runOnUiThread {
            mTvLivePlay.setEnabled(
                enable
            )
        }
    }

    /**
     * Releases the player and unregisters the room handler, so room events stop reaching this
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoVideo?.release()
        removeRoomHandlerListener()
    }

    /**
     * Posted to the UI thread, like notifyBtnJoinEnable.
     */
    fun notifySignUpEnable(enable: Boolean) {
        runOnUiThread {
            mTvSignUp.setEnabled(
                enable
            )
        }
    }
}
