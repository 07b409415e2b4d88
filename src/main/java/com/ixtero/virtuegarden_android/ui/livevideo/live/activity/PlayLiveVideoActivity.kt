/*
 * Shows one live session, named by the "live_code" extra, in one of three modes taken from the
 * category extra: live now, replay or not started. initView finds the views, attaches the chat
 * fragment and builds the video controller. initData then sets the screen up for the mode and asks
 * the presenter for the config. onLiveVideoConfig asks for the details, keeps the stream and group
 * ids and starts instant messaging. onLiveVideoDetails fills the info panel and picks the player
 * URL, and registration and sign-up results come back through onRegistration and the presenter's
 * sign-up callback.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.live.activity

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.bumptech.glide.Glide
import com.ixtero.virtuegarden_android.R
import com.ixtero.virtuegarden_android.app.AppHelper
import com.ixtero.virtuegarden_android.app.Constants.LIVE_VIDEO_CATEGORY_BACK_PLAY
import com.ixtero.virtuegarden_android.app.Constants.LIVE_VIDEO_CATEGORY_NOT_STARTED
import com.ixtero.virtuegarden_android.app.Constants.LIVE_VIDEO_CATEGORY_START
import com.ixtero.virtuegarden_android.control.model.CommonListResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoConfigResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoPlayResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareBean
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareBusinessUtil
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveVideoContract
import com.ixtero.virtuegarden_android.mvp.live_video.model.LiveVideoModel
import com.ixtero.virtuegarden_android.mvp.live_video.persenter.LiveVideoConfig
import com.ixtero.virtuegarden_android.mvp.live_video.persenter.LiveVideoPresenter
import com.ixtero.virtuegarden_android.mvp.live_video.util.TUTUtil
import com.ixtero.virtuegarden_android.ui.livevideo.activity.ui.IMFragment
import com.ixtero.virtuegarden_android.util.DateUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.sollevel.common.base.BaseActivity
import com.sollevel.common.basebean.BaseResponse

import java.util.Date

import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.LiveVideoPrepareView
import xyz.doikki.videocontroller.component.LiveVideoTitleView
import xyz.doikki.videocontroller.component.LiveVodControlView as VodControlView
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * Serves as the contract view for the presenter's callbacks and as the player's state listener.
 * Every view field is nullable and is filled in initView, so each use goes through a safe call.
 */
class PlayLiveVideoActivity : BaseActivity<LiveVideoPresenter, LiveVideoModel>(), LiveVideoContract.View, BaseVideoView.OnStateChangeListener {
    var toolbar: Toolbar? = null
    var back: ImageView? = null
    var share: ImageView? = null

    var backPlayStart: TextView? = null
    var liveVideoCover: ImageView? = null
    var userName: TextView? = null
    var liveVideoPlayTitle: TextView? = null
    var liveVidePlayNumber: TextView? = null
    var playLiveVideoTeacher: TextView? = null
    var playLiveVideoCategory: TextView? = null
    var playLiveVideoTime: TextView? = null
    var playLiveVideoParticipantsNumber: TextView? = null
    var playLiveVideoImTab: TextView? = null
    var playLiveVideoImTabLine: TextView? = null
    var playLiveVideoInfoTab: TextView? = null
    var playLiveVideoInfoTabLine: TextView? = null
    var liveVideoInfoLayout: RelativeLayout? = null
    var imFragmentLayout: FrameLayout? = null
    var registration: TextView? = null
    var imFragment: IMFragment? = null
    var lineCenter: View? = null

    /**
     * The player is set up in initView. Its URL is set later: from the details for replay and
     * preview, from streamId for live and quality changes.
     */
    var videoVideo: BaseVideoView<*>? = null
    var controller: StandardVideoController? = null
    var addCustomLayout: FrameLayout? = null
    var titleBarTitleView: LiveVideoTitleView? = null
    var rootView: ViewGroup? = null
    /**
     * The key the presenter loads config and details with. When it is null, initData sends no
     * config request, so neither details nor chat are loaded.
     */
    var liveCode: String? = null
    /**
     * The latest details, null until onLiveVideoDetails gets a non-null response. share(), the
     * registration and sign-up clicks and onRegistration all read it, and each copes with null.
     */
    var liveVideoPlayResponse: LiveVideoPlayResponse? = null
    /**
     * Set once in initData, defaulting to the replay constant when the extra is missing. It is
     * then compared with the three category constants throughout, and a value that matches none of
     * them leaves the views as the layout made them.
     */
    var liveVideoCategory: Int? = null
    var prepareView: LiveVideoPrepareView? = null
    var vodControlView: VodControlView? = null
    var thumb: ImageView? = null
    /**
     * Inflated by addSignUpLayout only in the live and not-started modes, so in replay it stays
     * null and the visibility updates on it do nothing.
     */
    var signUpLayout: View? = null
    var gestureControlView: GestureView? = null
    /**
     * Filled by onLiveVideoConfig and joined into the live stream URLs for starting the live
     * stream and for each quality switch.
     */
    var streamId: String? = null
    /**
     * Created on the first share from the title bar and reused after that.
     */
    var sharelayout: LinearLayout? = null
    /**
     * The chat group joined in startIM. onDestroy leaves it again.
     */
    var groupId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_play_live_video
    }

    override fun getToolBar(): Int {
        return R.id.toolbar_live_video
    }

    override fun getTtitleBarView(): Int {
        return 0
    }

    /**
     * Hands the presenter this view and the model, so that the presenter's results come back to
     * the callbacks below.
     */
    override fun initPresenter() {
        mPresenter.setVM(this, mModel)
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolbar = findViewById<Toolbar>(R.id.toolbar_live_video)
        back = findViewById<ImageView>(R.id.back)
        share = findViewById<ImageView>(R.id.share)
        liveVideoCover = findViewById<ImageView>(R.id.live_video_cover)
        userName = findViewById<TextView>(R.id.user_name_tv)
        liveVideoPlayTitle = findViewById<TextView>(R.id.live_video_play_title)
        liveVidePlayNumber = findViewById<TextView>(R.id.live_vide_play_number)
        playLiveVideoTeacher = findViewById<TextView>(R.id.play_live_video_teacher)
        playLiveVideoCategory = findViewById<TextView>(R.id.play_live_video_category)
        playLiveVideoTime = findViewById<TextView>(R.id.play_live_video_time)
        playLiveVideoParticipantsNumber = findViewById<TextView>(R.id.play_live_video_participants_number)
        playLiveVideoImTab = findViewById<TextView>(R.id.play_live_video_im_tab)
        playLiveVideoImTabLine = findViewById<TextView>(R.id.play_live_video_im_tab_line)
        playLiveVideoInfoTab = findViewById<TextView>(R.id.play_live_video_info_tab)
        playLiveVideoInfoTabLine = findViewById<TextView>(R.id.play_live_video_info_tab_line)
        liveVideoInfoLayout = findViewById<RelativeLayout>(R.id.live_video_info_layout)
        imFragmentLayout = findViewById<FrameLayout>(R.id.im_fragment_layout)
        lineCenter = findViewById<View>(R.id.line_center)
        videoVideo = findViewById<BaseVideoView<*>>(R.id.video_view)
        addCustomLayout = findViewById<FrameLayout>(R.id.add_custom_layout)
        // The activity's content root. addSignUpLayout lays the sign-up overlay on top of it.
        rootView = findViewById<ViewGroup>(android.R.id.content)
        registration = findViewById<TextView>(R.id.sign_up_btn)
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        // The chat fragment is put into its container at once. commitAllowingStateLoss commits
        // even after the state has been saved, where a plain commit would throw.
        imFragment = Fragment.instantiate(this, IMFragment::class.java.name) as IMFragment
        imFragment?.let {
            transaction.replace(R.id.im_fragment_layout, it)
            transaction.commitAllowingStateLoss()
        }
        back?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        share?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showShare()
            }

        })
        backPlayStart?.setOnClickListener(object : View.OnClickListener {
            //回放开始
            override fun onClick(v: View?) {
                videoVideo?.start()
            }

        })
        // Acts only in the live and not-started modes. In replay the IM tab is hidden and the info
        // panel is already showing. Once details are loaded, the registration button is shown only
        // if the user has not registered.
        playLiveVideoInfoTab?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_START || liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_NOT_STARTED) {
                    playLiveVideoImTab?.visibility = View.VISIBLE
                    imFragmentLayout?.visibility = View.GONE
                    liveVideoInfoLayout?.visibility = View.VISIBLE
                    playLiveVideoInfoTabLine?.visibility = View.VISIBLE
                    playLiveVideoImTabLine?.visibility = View.INVISIBLE
                    if (liveVideoPlayResponse != null) {
                        if (liveVideoPlayResponse!!.isRegistration) {
                            registration?.visibility = View.GONE
                        } else {
                            registration?.visibility = View.VISIBLE
                        }
                    }
                }
            }

        })
        // Shows the chat container instead of the info panel and hides the registration button,
        // again only in the live and not-started modes.
        playLiveVideoImTab?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_START || liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_NOT_STARTED) {
                    playLiveVideoImTabLine?.visibility = View.VISIBLE
                    playLiveVideoInfoTabLine?.visibility = View.GONE
                    imFragmentLayout?.visibility = View.VISIBLE
                    liveVideoInfoLayout?.visibility = View.GONE
                    playLiveVideoInfoTabLine?.visibility = View.INVISIBLE
                    playLiveVideoImTabLine?.visibility = View.VISIBLE
                    registration?.visibility = View.GONE //报名
                }
            }

        })
        // Sends the session key to the presenter, and the result comes back in onRegistration.
        // Before the details arrive the key is null.
        registration?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //报名
                mPresenter.registration(liveVideoPlayResponse?.liveKey)
            }

        })
        videoVideo?.setScreenScaleType(0)
        controller = StandardVideoController(this)
        // Each share from the title bar makes sure there is a full-screen LinearLayout, starts the
        // live share, then removes the layout from the decor view and adds it again. Adding a view
        // that already has a parent throws in Android, so the remove keeps repeated shares from
        // failing and leaves the layout as the top child.
        titleBarTitleView = LiveVideoTitleView(this, object : LiveVideoTitleView.ShareCallback {
            override fun onShare() {
                val decor: Window = window
                val decorView = decor.decorView as ViewGroup
                if (sharelayout == null) {
                    sharelayout = LinearLayout(this@PlayLiveVideoActivity)
                }
                val lp = FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                sharelayout?.layoutParams = lp
                ShareBusinessUtil.executeLiveShare(this@PlayLiveVideoActivity, share())
                decorView.removeView(sharelayout)
                decorView.addView(sharelayout)
            }

        })
        controller?.addControlComponent(titleBarTitleView)
        controller?.setEnableOrientation(true)
        //准备播放界面
        prepareView = LiveVideoPrepareView(this)
        // The cover image of the prepare view. onLiveVideoDetails later loads the cover into it.
        thumb = prepareView?.getmThumb()
        prepareView?.setClickStart()
        controller?.addControlComponent(prepareView)
        controller?.addControlComponent(CompleteView(this))
        controller?.addControlComponent(ErrorView(this))
        vodControlView = VodControlView(this)
        controller?.addControlComponent(vodControlView)
        gestureControlView = GestureView(this)
        controller?.addControlComponent(gestureControlView)
        controller?.setCanChangePosition(false)
        videoVideo?.setVideoController(controller)
        // Registers this activity for player state changes. Both handlers further down are empty.
        videoVideo?.addOnStateChangeListener(this)
    }

    override fun initData() {
        // getIntExtra always returns an Int, so the category is never null from here on, even
        // though the field is nullable.
        liveCode = intent.getStringExtra("live_code")
        liveVideoCategory = intent.getIntExtra("live_video_category", LIVE_VIDEO_CATEGORY_BACK_PLAY)
        var enroll = intent.getBooleanExtra("live_video_enroll", false)
        // Live mode: the chat panel shows first, the start button and replay tip are hidden, the
        // seek bar is on and the sign-up overlay is added.
        if (liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_START) {
            prepareView?.startPlay?.visibility = View.GONE
            prepareView?.backPlayTip?.visibility = View.GONE
            playLiveVideoImTab?.visibility = View.VISIBLE
            playLiveVideoImTabLine?.visibility = View.VISIBLE
            playLiveVideoInfoTab?.visibility = View.VISIBLE
            playLiveVideoInfoTabLine?.visibility = View.GONE
            liveVideoInfoLayout?.visibility = View.GONE
            imFragmentLayout?.visibility = View.VISIBLE
            lineCenter?.visibility = View.VISIBLE
            registration?.visibility = View.GONE //报名
            vodControlView?.videoHd?.visibility = View.VISIBLE
            addSignUpLayout()
            vodControlView?.seekBarVisibility(true)
        } else if (liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_BACK_PLAY) {
            playLiveVideoImTab?.visibility = View.GONE
            playLiveVideoImTabLine?.visibility = View.GONE
            playLiveVideoInfoTab?.visibility = View.VISIBLE
            playLiveVideoInfoTabLine?.visibility = View.VISIBLE
            imFragmentLayout?.visibility = View.GONE
            liveVideoInfoLayout?.visibility = View.VISIBLE
            lineCenter?.visibility = View.GONE //分割线
            registration?.visibility = View.GONE //报名
            vodControlView?.videoHd?.visibility = View.GONE
            prepareView?.backPlayTip?.visibility = View.VISIBLE
            prepareView?.startPlay?.text = "观看回放"
            vodControlView?.seekBarVisibility(false)
            prepareView?.startMask()
        } else if (liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_NOT_STARTED) {
            playLiveVideoImTab?.visibility = View.VISIBLE
            playLiveVideoImTabLine?.visibility = View.VISIBLE
            playLiveVideoInfoTab?.visibility = View.VISIBLE
            playLiveVideoInfoTabLine?.visibility = View.GONE
            liveVideoInfoLayout?.visibility = View.GONE
            imFragmentLayout?.visibility = View.VISIBLE
            prepareView?.backPlayTip?.visibility = View.GONE
            registration?.visibility = View.VISIBLE //报名
            vodControlView?.videoHd?.visibility = View.GONE
            prepareView?.startPlay?.text = "观看直播预告"
            prepareView?.startPlay?.setBackgroundResource(R.drawable.open_live_video_btn)
            prepareView?.startPlay?.setTextColor(ContextCompat.getColor(this, com.ixtero.virtuegarden_android.R.color.white))
            addSignUpLayout()
            vodControlView?.seekBarVisibility(false)
        }
        // The prepare view gets the mode and the enroll extra, which defaults to false.
        prepareView?.liveVideoCategory = liveVideoCategory
        prepareView?.liveVideoEnroll = enroll
        // Starts the load chain. The config result leads to the details request and the chat start
        // in onLiveVideoConfig.
        if (liveCode != null) {
            mPresenter.liveVideoConfig(null, liveCode)
        }
        vodControlView?.videoHd?.visibility = View.GONE
        vodControlView?.videoHd?.text = "原画"
        // The label shows the quality that was last chosen, and each click moves it one step in a
        // cycle. For example, with "原画" showing, a click sets the "_hd" stream and shows "高清". The
        // next click sets "_sd" and shows "标清", and the one after sets the plain stream and shows
        // "原画" again. Any other label text does nothing. The URL is only set here, with no start
        // call.
        vodControlView?.videoHd?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                if(vodControlView?.videoHd?.text?.toString()=="原画"){
                    videoVideo?.setUrl("http://live.stream-host.example/live/"+streamId+"_hd.flv")
                    vodControlView?.videoHd?.text = "高清"
                } else if(vodControlView?.videoHd?.text?.toString()=="高清"){
                    videoVideo?.setUrl("http://live.stream-host.example/live/"+streamId+"_sd.flv")
                    vodControlView?.videoHd?.text= "标清"
                } else if(vodControlView?.videoHd?.text?.toString()=="标清"){
                    videoVideo?.setUrl("http://live.stream-host.example/live/"+streamId+".flv")
                    vodControlView?.videoHd?.text = "原画"
                }
            }

        })
        registration?.visibility= View.GONE
    }

    /**
     * A null response changes no text and no URL. Every info line is built from the same format
     * resource, filled with a label and a value and then parsed as HTML.
     */
    override fun onLiveVideoDetails(response: LiveVideoPlayResponse?) {
        if (response != null) {
            liveVideoPlayResponse = response
            liveVideoCover?.let { Glide.with(this).load(response.coverFileUrl).into(it) }
            userName?.text = response.liveName
            liveVideoPlayTitle?.text = response.liveName
            titleBarTitleView?.setNameOrTitle(response.sceneName, response.assistantTeacherName)
            liveVidePlayNumber?.let { it.text = Html.fromHtml(String.format(getString(R.string.live_video_play_costom, "观看人数  ", response.browseNumber.toString())))  }
            playLiveVideoTeacher?.let { it.text = Html.fromHtml(String.format(getString(R.string.live_video_play_costom, "主讲老师  ", response.speakerTeacherName)))  }
            // liveType 1 picks one mode label and any other value picks the other one. share()
            // makes the same choice.
            if (response.liveType == 1) {
                playLiveVideoCategory?.let { it.text = Html.fromHtml(String.format(getString(R.string.live_video_play_costom, "直播模式  ", "单人")))  }
            } else {
                playLiveVideoCategory?.let { it.text = Html.fromHtml(String.format(getString(R.string.live_video_play_costom, "直播模式  ", "多人")))  }
            }
            // Compares the start day with today as formatted dates. Both branches put the month
            // and day, start time and end time into the label.
            if (DateUtils.formatDateYMD(Date(response.startTime))  == DateUtils.formatDateYMD(
                    Date()
                )
            ) {
                playLiveVideoTime?.let {
                        it.text =  Html.fromHtml(String.format(getString(R.string.live_video_play_costom, "直播时间  ", DateUtils.formatDateMDChinese(Date(response.startTime)) + " " + DateUtils.formatDateHM(
                    Date(response.startTime)
                ) + "~" + DateUtils.formatDateHM(Date(response.endTime))))) }

            } else {
                playLiveVideoTime?.let {
                        it.text = Html.fromHtml(String.format(getString(R.string.live_video_play_costom, "直播时间  ", DateUtils.formatDateMDChinese(Date(response.startTime)) + " " + DateUtils.formatDateHM(
                    Date(response.startTime)
                ) + "~" + DateUtils.formatDateHM(Date(response.endTime))))) }

            }
            playLiveVideoParticipantsNumber?.let {
                it.text = Html.fromHtml(String.format(getString(R.string.live_video_play_costom, "参与人数  ", response.registrationNumber.toString())))
            }
            // Replay and preview take their URL straight from the response. Live mode sets its
            // stream URL at the end of this method, and only for registered users.
            if (liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_NOT_STARTED) {
                videoVideo?.setUrl(response.livePreviewUrl)
            } else if (liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_BACK_PLAY) {
                prepareView?.startPlay?.text = "观看回放"
                videoVideo?.setUrl(response.replayUrl)
            }
            // The response's userType is turned into a string and compared with the current
            // user's. When they match, the registration button is hidden and the sign-up overlay
            // is shown or hidden from isSign and isCheck. When they don't match, the overlay can
            // only be shown here, never hidden.
            if (response.userType.toString() == AppHelper.getInstance().getUser().userType) {
                if (liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_START || liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_NOT_STARTED) {
                    registration?.visibility = View.GONE
                    if (response.isSign && !response.isCheck) {
                        signUpLayout?.visibility = View.VISIBLE
                    } else {
                        signUpLayout?.visibility = View.GONE
                    }
                }
            } else {
                if (liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_START || liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_NOT_STARTED) {
                    if (response.isSign && !response.isCheck) {
                        signUpLayout?.visibility = View.VISIBLE
                    }
                }
            }
            thumb?.let { Glide.with(this).load(response.coverFileUrl).into(it) }
            // The not-started tip shows only the time range when the start day is today, and puts
            // the month and day in front otherwise.
            if (liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_NOT_STARTED) {
                prepareView?.backPlayTip?.visibility = View.VISIBLE
                prepareView?.loveVideoTime?.visibility = View.VISIBLE
                if (DateUtils.formatDateYMD(Date(response.startTime)) == DateUtils.formatDateYMD(Date())) {
                    prepareView?.loveVideoTime?.text = DateUtils.formatDateHM(Date(response.startTime)) + "~" + DateUtils.formatDateHM(Date(response.endTime))
                } else {
                    prepareView?.loveVideoTime?.text = DateUtils.formatDateMDChinese(Date(response.startTime)) + " " + DateUtils.formatDateHM(Date(response.startTime)) + "~" + DateUtils.formatDateHM(Date(response.endTime))
                }
                prepareView?.backPlayTip?.text = "直播未开始"
            }
            // Without a preview URL there is nothing to play, so the start button is hidden.
            if (liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_NOT_STARTED && TextUtils.isEmpty(response.livePreviewUrl)) {
                prepareView?.startPlay?.visibility = View.GONE
            }
            if (liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_BACK_PLAY && TextUtils.isEmpty(response.replayUrl)) {
            }
        }

        // In live mode the prepare view gets the registration flag. A registered user then gets
        // the live stream URL built from streamId, and playback starts without a tap.
        if (liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_START && response != null) {
            val registration = response.isRegistration
            prepareView?.isRegistrationStart(registration)
        }
        if (liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_START && response != null) {
            if (response.isRegistration) {
                videoVideo?.setUrl("http://live.stream-host.example/live/" + streamId + ".flv")
                videoVideo?.start()
            }
        }
    }

    /**
     * Asks for the details first, then takes the group and stream ids out of the config and starts
     * chat. The raw response is passed along too, because startIM reads userSig from it.
     */
    override fun onLiveVideoConfig(response: LiveVideoConfigResponse?) {
        mPresenter.liveVideoDetails(liveCode)
        val liveVideoConfig = LiveVideoConfig().getLiveVideoConfig(response)
        groupId = liveVideoConfig.groupId
        streamId = liveVideoConfig.streamId
        startIM(liveVideoConfig, response)
    }

    /**
     * After a registration the button is hidden and the overlay follows isSign and isCheck from
     * the stored details, which may be stale until they are reloaded. Live mode runs the whole
     * config chain again, which reloads details and starts chat again. Not-started mode reloads
     * only the details, and replay reloads nothing.
     */
    override fun onRegistration(baseResponse: BaseResponse<*>?) {
        registration?.visibility = View.GONE
        val response = liveVideoPlayResponse
        if (response != null && response.isSign && !response.isCheck) {
            signUpLayout?.visibility = View.VISIBLE
        } else {
            signUpLayout?.visibility = View.GONE
        }
        if (liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_START) {
            mPresenter.liveVideoConfig(null, liveCode)
        } else if (liveVideoCategory != null && liveVideoCategory as Int == LIVE_VIDEO_CATEGORY_NOT_STARTED) {
            mPresenter.liveVideoDetails(liveCode)
        }
    }

    /**
     * sdkAppId must be non-null and numeric, otherwise the !! or the toInt call throws. Once init
     * succeeds, this logs in and then, only if the login works, sets the user's name, joins the
     * group and listens for the member count. Each new count rewrites the viewer label. Errors are
     * only logged or ignored.
     */
    fun startIM(config: LiveVideoConfigResponse, configResponse: LiveVideoConfigResponse?) {
        TUTUtil.init(this, config.sdkAppId!!.toInt(), object : TUTUtil.InItSDKCallback {
            override fun onSuccess() {
                TUTUtil.login(config.signUserId, configResponse?.userSig, object : V2TIMCallback {
                    override fun onError(code: Int, desc: String?) {
                        Log.e("IM_LOG", "error" + code)
                    }

                    override fun onSuccess() {
                        Log.e("IM_LOG", "success")
                        val user = AppHelper.getInstance().getUser()
                        TUTUtil.updateUser(user.trueName)
                        TUTUtil.joinCroup(config.groupId,"哈哈哈哈")
                        TUTUtil.countListener(config.groupId,object : V2TIMValueCallback<Int> {
                            override fun onSuccess(t: Int?) {
                                liveVidePlayNumber?.let {
                                    it.text = Html.fromHtml(String.format(getString(R.string.live_video_play_costom, "观看人数  ", java.lang.String.valueOf(t)))) }
                            }

                            override fun onError(code: Int, desc: String?) {

                            }

                        })
                    }
                })
            }
        })
        // Runs as soon as the init call returns, without waiting for its callback or for the login
        // to finish.
        TUTUtil.listener()  //初始化聊天监听
    }

    /**
     * These contract callbacks for lists, search, replay lists, user data and errors do nothing on
     * this screen, so presenter errors show nothing here.
     */
    override fun onSuccess(response: CommonListResponse<LiveVideoResponse>?) {
    }

    override fun onError(code: Int, msg: String?) {
    }

    override fun onSearchLiveVideo(response: CommonListResponse<LiveVideoResponse>?) {
    }

    override fun onBackPlayLiveVideo(response: CommonListResponse<LiveVideoResponse>?) {
    }

    override fun onUserLiveVideo(response: LiveVideoResponse) {
    }


    /**
     * Player and play state changes are ignored.
     */
    override fun onPlayerStateChanged(playerState: Int) {}

    override fun onPlayStateChanged(playState: Int) {}

    /**
     * Frees the player, then shuts down chat: uninit, leave the group, drop the listeners, log
     * out. groupId is null if no config ever arrived.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoVideo?.release();
        TUTUtil.unInit()  //IM销毁
        TUTUtil.quitGroup(groupId)
        TUTUtil.removeListener()
        TUTUtil.logout(null)
    }

    /**
     * Shares from the toolbar button through the general share call. The title bar share uses the
     * live share call instead.
     */
    fun showShare() {
        ShareBusinessUtil.executeShare(this, share())
    }

    /**
     * Built from the stored details, so before they arrive the title, URL and image are null. The
     * description holds the teacher name and the mode label, chosen by liveType as in the info
     * panel.
     */
    fun share(): ShareBean {
        val shareBean: ShareBean = ShareBean()
        shareBean.shareTitle = liveVideoPlayResponse?.liveName
        shareBean.shareUrl= liveVideoPlayResponse?.appShareUrl
        shareBean.shareDescription = "主讲老师：" + liveVideoPlayResponse?.speakerTeacherName +"\n"+ "引用类型：" + if (liveVideoPlayResponse != null && liveVideoPlayResponse?.liveType == 1) "单人" else "多人"
        shareBean.shareImg = liveVideoPlayResponse?.coverFileUrl
        return shareBean
    }

    /**
     * Each call inflates a new overlay. Because the parent is null, the XML root's layout params
     * are dropped, and addView gives the overlay default params. The overlay starts hidden and is
     * shown once the details report isSign without isCheck. The sign-up tap sends the session key,
     * and the presenter's callback then takes the overlay off the root.
     */
    fun addSignUpLayout() {
        signUpLayout = layoutInflater.inflate(R.layout.sign_up_layout, null)
        var signUp = signUpLayout?.findViewById<ImageView>(R.id.sign_up)
        signUp?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mPresenter.signUp(liveVideoPlayResponse?.liveKey)
            }

        })
        rootView?.addView(signUpLayout)
        mPresenter.setSignUpCallBack(object : LiveVideoPresenter.SignUpCallBack {
            override fun onSignUp() {
                rootView?.removeView(signUpLayout)
            }

        })
        signUpLayout?.visibility = View.GONE
    }

}
