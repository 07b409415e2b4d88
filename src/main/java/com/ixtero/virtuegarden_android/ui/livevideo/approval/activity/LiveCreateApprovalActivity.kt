/*
 * The activity collects a live-stream application (name, introduction, scene, mode, start and end
 * time, lecturer, place and cover image) and submits it through LiveShenQingPresenter. On start it
 * fills the lecturer from the logged-in user and asks the presenter for a default cover, whose
 * callback sets the cover path and coverFileKey. The scene and mode popups and the time picker
 * write their choices both into the visible text views and into the shared liveApplyRequest. On
 * submit the form is checked, the remaining fields are copied into that request, and it is sent
 * with the cover path. A successful response opens LiveApplylInfoActivity and closes this screen.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.approval.activity

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.ClickUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.ixtero.virtuegarden_android.R
import com.ixtero.virtuegarden_android.app.AppHelper
import com.ixtero.virtuegarden_android.control.model.livevideo.CoverFileResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveSceneDropDownResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.req.LiveApplyRequest
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveShenQingContract
import com.ixtero.virtuegarden_android.mvp.live_video.model.LiveShenQingodel
import com.ixtero.virtuegarden_android.mvp.live_video.persenter.LiveShenQingPresenter
import com.ixtero.virtuegarden_android.ui.common.activity.BigImageActivity
import com.ixtero.virtuegarden_android.ui.livevideo.helper.LiveHelper
import com.ixtero.virtuegarden_android.util.CheckVIewValueUtil
import com.ixtero.virtuegarden_android.util.pictureselector.PictureselectorUtil
import com.ixtero.virtuegarden_android.util.popwindow.ApplicationScenariosPopwindow
import com.ixtero.virtuegarden_android.util.popwindow.DataMoudleEditPopwindow
import com.sollevel.common.base.BaseActivity
import com.sollevel.common.basebean.BaseResponse
import com.sollevel.common.commonutils.TimeUtil
import com.sollevel.common.commonutils.ToastUitl
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils

import java.util.ArrayList
import java.util.Date

/**
 * 创建直播审批页面
 */
class LiveCreateApprovalActivity : BaseActivity<LiveShenQingPresenter, LiveShenQingodel>(), LiveShenQingContract.View,
    View.OnClickListener {
    /**
     * Holds only the most recent picker, because initTimePicker builds a new one on every tap of
     * either time row.
     */
    private var mTimePickerView: TimePickerView? = null

    //开始时间
    private var liveStartTimeRub: Long = 0

    //结束时间
    private var liveEndTimeRub: Long = 0
    private lateinit var mBtCommit: TextView
    private lateinit var mRlLiveName: RelativeLayout
    private lateinit var mEtLiveNameContent: EditText
    private lateinit var mEtLiveIntroduction: EditText
    private lateinit var mRlApplicationScenario: RelativeLayout
    /**
     * Left internal and lateinit like mTvLiveModelContent; both are among the views the submit
     * check requires to be filled.
     */
    internal lateinit var mTvApplicationScenarioContent: TextView
    private lateinit var mRlLiveMode: RelativeLayout
    internal lateinit var mTvLiveModelContent: TextView
    private lateinit var mRlLiveStartTime: RelativeLayout
    private lateinit var mTvLiveStartTimeContent: TextView
    private lateinit var mRlLiveEndTime: RelativeLayout
    private lateinit var mTvLiveEndTimeContent: TextView
    private lateinit var mRlLiveLecturer: RelativeLayout
    private lateinit var mTvLiveLecturerContent: TextView
    private lateinit var mRlLiveAdress: RelativeLayout
    private lateinit var mEtLiveAdressContent: EditText
    /**
     * Set either from the server's default cover URL or from an album pick, and null until one of
     * them arrives; submit refuses while it is empty, and the big-image preview only opens once it
     * is set.
     */
    private var liveCorveImgPath: String? = null
    private lateinit var mTvUploadLiveCover: TextView
    private lateinit var mLiveImgCover: ImageView
    /**
     * Null until the scene request answers; a null or empty list makes the next tap on the scene
     * row fetch again instead of opening the popup.
     */
    private var mApplicationScenariosList: List<LiveSceneDropDownResponse>? = null
    var mApplicationScenariosPopwindow: ApplicationScenariosPopwindow? = null
    override fun initPresenter() {
        mPresenter.setVM(this, mModel)
    }

    override fun getLayoutId(): Int {
        return R.layout.live_activity_create_live_layout
    }

    override fun getToolBar(): Int {
        return R.id.titleToolBar
    }

    override fun getTtitleBarView(): Int {
        return R.id.common_title_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        mRlLiveName = findViewById<View>(R.id.rl_live_name) as RelativeLayout
        mEtLiveNameContent = findViewById(R.id.et_live_name_content)
        mEtLiveIntroduction = findViewById(R.id.et_live_introduction)
        mRlApplicationScenario = findViewById<View>(R.id.rl_application_scenario) as RelativeLayout
        mTvApplicationScenarioContent = findViewById<View>(R.id.tv_application_scenario_content) as TextView
        mRlLiveMode = findViewById<View>(R.id.rl_Live_mode) as RelativeLayout
        mTvLiveModelContent = findViewById(R.id.tv_live_mode_content)
        mRlLiveStartTime = findViewById(R.id.rl_Live_starttime)
        mTvLiveStartTimeContent = findViewById(R.id.tv_live_starttime_content)
        mRlLiveEndTime = findViewById(R.id.rl_live_endtime)
        mTvLiveEndTimeContent = findViewById(R.id.tv_live_endtime_content)
        mRlLiveLecturer = findViewById(R.id.rl_live_Lecturer)
        mTvLiveLecturerContent = findViewById(R.id.tv_live_Lecturer_content)
        mRlLiveAdress = findViewById(R.id.rl_live_adress)
        mEtLiveAdressContent = findViewById(R.id.et_live_adress_content)
        mTvUploadLiveCover = findViewById(R.id.tv_upload_live_cover)
        mLiveImgCover = findViewById<View>(R.id.live_img_cover) as ImageView
        mBtCommit = findViewById<View>(R.id.bt_commit) as TextView
        // The button label is set in code here rather than in the layout.
        mBtCommit.text = "提交"
        mRlApplicationScenario.setOnClickListener(this)
        mRlLiveMode.setOnClickListener(this)
        mRlLiveStartTime.setOnClickListener(this)
        mRlLiveEndTime.setOnClickListener(this)
        mTvUploadLiveCover.setOnClickListener(this)
        mLiveImgCover.setOnClickListener(this)
        // Debounced at 600 ms, so repeated taps on the submit button within that window trigger
        // only one createLiveApproval call and one save request.
        ClickUtils.applySingleDebouncing(mBtCommit, 600, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The first tap only starts the request; the popup is then opened from
            // onFindSceneDropDownSuccess, and later taps reuse the cached popup.
            R.id.rl_application_scenario -> if (mApplicationScenariosList.isNullOrEmpty()) {
                findSceneDropDown()
            } else {
                showApplicationScenariosPopwindow()
            }

            R.id.rl_Live_mode -> showLiveModePopwindow()
            R.id.rl_Live_starttime -> initTimePicker(false)
            R.id.rl_live_endtime -> initTimePicker(true)
            R.id.tv_upload_live_cover -> selectLiveCoverImg()
            // The preview gets a one-item list and start index 0, with the cover view passed along
            // for the launch.
            R.id.live_img_cover -> if (liveCorveImgPath != null) {
                val images: MutableList<String> = ArrayList()
                images.add(liveCorveImgPath!!)
                BigImageActivity.launch(this, mLiveImgCover, images, 0)
            }

            R.id.bt_commit -> createLiveApproval()
        }
    }

    /**
     * Built lazily on the first tap of the mode row and reused afterwards, so the last selection
     * stays marked.
     */
    var mLiveModePopwindow: DataMoudleEditPopwindow? = null

    /**
     * 获取默认直播配置信息
     */
    fun getDefaultLiveConfig() {
        val userResponse = AppHelper.getInstance().user
        // The lecturer row has no click listener, so this is the only place its text is set; it is
        // one of the views passed to the required-field check.
        mTvLiveLecturerContent.setText(userResponse.trueName)
        setLiveCoverImgFileUrl()
    }

    /**
     * 设置封面图
     */
    fun setLiveCoverImgFileUrl() {
        // Called at start, when the path is usually still null, and again after every change to
        // liveCorveImgPath, so the view always mirrors the current path.
        ImageLoaderUtils.displaCorners(
            this, mLiveImgCover, liveCorveImgPath,
            R.drawable.live_cover_default_icon
        )
    }

    fun showApplicationScenariosPopwindow() {
        // The popup is built once per fetched list and reused, so it keeps the list it was given at creation.
        if (null == mApplicationScenariosPopwindow) {
            val popwindow = ApplicationScenariosPopwindow(this, mApplicationScenariosList)
            mApplicationScenariosPopwindow = popwindow
            popwindow.setListener(object : ApplicationScenariosPopwindow.OnClickListener {
                override fun onClick(view: View?, position: Int) {
                    // The shown sceneName and the request's sceneKey come from the same adapter
                    // item, which keeps the label and the submitted key in step.
                    popwindow.setSelectText((popwindow.adapter.data[position] as LiveSceneDropDownResponse).sceneName)
                    liveApplyRequest.sceneKey = (popwindow.adapter.data[position] as LiveSceneDropDownResponse).sceneKey
                    mTvApplicationScenarioContent.setText(popwindow.selectText)
                    popwindow.adapter.notifyDataSetChanged()
                    popwindow.dismiss()
                }
            })
        }
        mApplicationScenariosPopwindow?.showPopupWindow()
    }

    fun showLiveModePopwindow() {
        if (mLiveModePopwindow == null) {
            val list: MutableList<String> = ArrayList()
            list.add("单人直播")
            list.add("多人直播")
            mLiveModePopwindow = DataMoudleEditPopwindow(this, list)
            mLiveModePopwindow!!.setListener(object : DataMoudleEditPopwindow.OnClickListener {
                override fun onClick(view: View?, position: Int) {
                    // Only the exact single-person text maps to liveType 1; anything else becomes
                    // 2. For example, position 0 gives 1 and position 1 gives 2.
                    val selectText = mLiveModePopwindow!!.adapter.getItem(position) as String?
                    if ("单人直播".equals(selectText)) {
                        liveApplyRequest.liveType = 1
                    } else {
                        liveApplyRequest.liveType = 2
                    }
                    mLiveModePopwindow!!.setSelectText(selectText)
                    mTvLiveModelContent.text = selectText
                    mLiveModePopwindow!!.adapter.notifyDataSetChanged()
                    mLiveModePopwindow!!.dismiss()
                }
            })
        }
        mLiveModePopwindow!!.showPopupWindow()
    }

    /**
     * 选择封面图片
     */
    fun selectLiveCoverImg() {
        // Opens the album for images only, with a limit of one.
        PictureselectorUtil.launchAlbum(this, PictureMimeType.ofImage(), 1,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    val liverResult = PictureselectorUtil.registerResult(this@LiveCreateApprovalActivity, result)
                    val useableImgs = PictureselectorUtil.getFileResult(liverResult)
                    // Only the first usable file is taken, and it replaces whatever cover path was
                    // there, including the server default.
                    if (useableImgs != null) {
                        liveCorveImgPath = useableImgs[0]
                        setLiveCoverImgFileUrl()
                    }
                }

                override fun onCancel() {}
            })
    }

    private fun initTimePicker(isEndTime: Boolean) {
        // isEndTime picks which timestamp field and text view the confirmed date goes into. For
        // example, the end-time row calls this with true, so only liveEndTimeRub and the end text
        // change.
        mTimePickerView = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            Log.i("pvTime", "onTimeSelect")
            val selectTime = TimeUtil.getTime(date, TimeUtil.dateFormat)
            if (isEndTime) {
                liveEndTimeRub = TimeUtil.getTime(date)
                mTvLiveEndTimeContent.text = selectTime
            } else {
                liveStartTimeRub = TimeUtil.getTime(date)
                mTvLiveStartTimeContent.text = selectTime
            }
        })
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                override fun onTimeSelectChanged(date: Date) {
                    Log.i("pvTime", "onTimeSelectChanged")
                }
            })
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setCancelColor(ContextCompat.getColor(this, R.color.color_333333))
            .setSubCalSize(16)
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setSubCalSize(16)
            .setItemVisibleCount(6)
            .setContentTextSize(16)
            .setLineSpacingMultiplier(2.8f)
            .isDialog(true)
            .addOnCancelClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Log.i("pvTime", "onCancelClickListener")
                }
            })
            .build()


        // In dialog mode the picker content is pinned to the bottom at full width, and the window
        // gets a slide animation and a 0.3 dim behind it.
        val mDialog = mTimePickerView?.dialog as Dialog?
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            mTimePickerView?.dialogContainerLayout?.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
        mTimePickerView?.show()
    }

    override fun initData() {
        // The default config runs first, so the cover view shows something before the asynchronous
        // default-cover response arrives.
        getDefaultLiveConfig()
        mPresenter.getCoverFileUrl()
    }

    /**
     * 请求应用场景列表
     */
    fun findSceneDropDown() {
        mPresenter.findSceneDropDown()
    }

    /**
     * One instance is shared across the screen: the scene popup sets sceneKey, the mode popup sets
     * liveType, the cover callback sets coverFileKey, and createLiveApproval fills the rest right
     * before sending.
     */
    internal var liveApplyRequest: LiveApplyRequest = LiveApplyRequest()

    /**
     * 创建直播审批
     */
    private fun createLiveApproval() {
        val liveStartTime = mTvLiveStartTimeContent.getText().toString()
        val liveEndTime = mTvLiveEndTimeContent.getText().toString()
        // These six views are required; the introduction and place are sent as typed, even when
        // empty.
        val formViews = arrayOf<View>(mEtLiveNameContent, mTvApplicationScenarioContent, mTvLiveModelContent, mTvLiveStartTimeContent, mTvLiveEndTimeContent, mTvLiveLecturerContent)
        if (CheckVIewValueUtil.checkFormViewIsEmpty(*formViews) || TextUtils.isEmpty(liveCorveImgPath)) {
            ToastUitl.showShort("必填项不能为空")
            return
        }
        // The check receives the formatted display strings, not the stored timestamps; a true
        // result stops the submit.
        if (LiveHelper.checkLiveApplyTime(liveStartTime, liveEndTime)) {
            return
        }
        liveApplyRequest.liveName = mEtLiveNameContent.getText().toString()
        // The timestamps come from TimeUtil.getTime(date) at pick time. They are not parsed back
        // from the text, and each stays 0 if its row was never picked.
        liveApplyRequest.startTime = liveStartTimeRub
        liveApplyRequest.endTime = liveEndTimeRub
        liveApplyRequest.introduction = mEtLiveIntroduction.getText().toString()
        liveApplyRequest.livePlace = mEtLiveAdressContent.getText().toString()
        mPresenter.saveLiveApply(liveApplyRequest, liveCorveImgPath)
    }

    override fun onSaveLiveApplySuccess(baseResponse: BaseResponse<*>) {
        // A response that is not successful gets no message here, and the form stays open with its
        // values.
        if (baseResponse.isSuccess()) {
            ToastUitl.showShort("提交成功")
            // The response data is cast to String and handed to the detail screen.
            LiveApplylInfoActivity.startActivity(mContext, baseResponse.data as String)
            finish()
        }
    }

    override fun onFindSceneDropDownSuccess(liveSceneDropDownResponses: List<LiveSceneDropDownResponse>?) {
        if (liveSceneDropDownResponses != null) {
            mApplicationScenariosList = liveSceneDropDownResponses
            // Clearing the popup makes showApplicationScenariosPopwindow build a new one for this
            // list, then open it at once to finish the tap that started the fetch. A null list
            // changes nothing.
            mApplicationScenariosPopwindow = null
            showApplicationScenariosPopwindow()
        }
    }

    override fun onGetCoverFileUrlSuccess(coverFileResponse: CoverFileResponse?) {
        if (coverFileResponse != null) {
            // The server's default cover fills both the display path and the request's
            // coverFileKey.
            liveCorveImgPath = coverFileResponse.fileUrl
            liveApplyRequest.coverFileKey = coverFileResponse.fileKey
            setLiveCoverImgFileUrl()
        }
    }
}
