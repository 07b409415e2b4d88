/*
 * Shows the details of one live-stream application and lets an approver accept or reject it. The
 * key and the approval source arrive in the launch bundle; initData asks the presenter for the
 * application; onFindApplyByIdSuccess stores the response and fills the status header, form
 * fields, cover and progress list. Agree or reject sends a JSON body through the presenter. On a
 * successful reply, onLiveFlowApprovalSuccess posts an event bus message whose action depends on
 * the approval source, then closes the screen.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.approval.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtero.virtuegarden_android.R
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveApplyInfoResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveApprvovalResponse
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveApplyInfoContract
import com.ixtero.virtuegarden_android.mvp.live_video.model.LiveApplyInfoModel
import com.ixtero.virtuegarden_android.mvp.live_video.persenter.LiveApplyInfoPresenter
import com.ixtero.virtuegarden_android.ui.common.activity.BigImageActivity
import com.ixtero.virtuegarden_android.ui.livevideo.adapter.approval.LiveApprovalProgressAdapter
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveApplyEnum
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveCheckState
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveModeEnum
import com.ixtero.virtuegarden_android.util.StartActivityUtil
import com.ixtero.virtuegarden_android.util.dialog.ReportApprovalDialog
import com.sollevel.common.base.BaseActivity
import com.sollevel.common.basebean.BaseResponse
import com.sollevel.common.commonutils.JsonUtils
import com.sollevel.common.commonutils.TimeUtil
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils
import com.sollevel.common.commonutils.message.EvenBusUtil
import com.sollevel.common.commonutils.message.EventMessage

class LiveApplylInfoActivity : BaseActivity<LiveApplyInfoPresenter, LiveApplyInfoModel>(),
    LiveApplyInfoContract.View,
    View.OnClickListener {

    /**
     * Created on first access; registerLiveApprovalAdapter attaches it to the list, and
     * refrshApplyInfoView fills it with the check log entries.
     */
    private val mLiveApprovalProgressAdapter by lazy {
        LiveApprovalProgressAdapter()
    }
    private lateinit var mImageApprovalStatus: ImageView
    private lateinit var mTvLiveApprovalState: TextView
    private lateinit var mEtUserNameContent: EditText
    private lateinit var mEtUserNumberContent: EditText
    private lateinit var mEtDepartmentContent: EditText
    private lateinit var mEtContactModeContent: EditText
    private lateinit var mEtLiveTypeContent: EditText
    private lateinit var mEtLiveNameContent: EditText
    private lateinit var mEtLiveIntroduction: EditText
    private lateinit var mTvApplicationScenarioContent: TextView
    private lateinit var mTvLiveModelContent: TextView
    private lateinit var mTvLiveStartTimeContent: TextView
    private lateinit var mTvLiveEndTimeContent: TextView
    private lateinit var mTvLiveLecturerContent: TextView
    private lateinit var mEtLiveAdressContent: EditText
    private lateinit var mLiveImgCover: ImageView
    private var mApprovalProgressRv: RecyclerView? = null
    private var mLLApprovalLayout: LinearLayout? = null
    private var mLLBottomView: LinearLayout? = null
    private var mLiveKey: String? = null
    /**
     * Null until the fetch succeeds; the click handlers and liveFlowApproval do nothing while it
     * is null.
     */
    private var mLiveApplyInfoResponse: LiveApplyInfoResponse? = null
    /**
     * Holds the choice sent by the latest liveFlowApproval call, so the asynchronous success
     * callback can report whether it was an agree or a reject.
     */
    var isAgreenApprovalState:Boolean = false

    companion object {

        //默认审批来源
        const val DEFALUT_LIVE_APPROVAL_RESOUCE = 10000

        const val LIVER_KEY = "liveKey"

        const val LIVER_APPROVAL_RESOURCE_KEY = "live_approval_resource_key"

        /**
         * Lives in the companion object, so one value is shared by every instance of this screen;
         * the most recently read launch bundle overwrites it.
         */
        private var mLiveApprovalResouce:Int = DEFALUT_LIVE_APPROVAL_RESOUCE

        /*
       * 启动直播申请详情页
       * */
        fun startActivity(context: Context, liveKey: String) {
            // Uses the default source 10000, which is neither 1 nor 4, so the approval buttons are
            // hidden and the success handler sets no event action.
            startActivity(context, liveKey, DEFALUT_LIVE_APPROVAL_RESOUCE)
        }


        /*
        * 启动直播申请详情页，并指定审批来源
        * */
        fun startActivity(context: Context, liveKey: String,liveApprovalResource:Int) {
            val bundle = Bundle()
            bundle.putString(LIVER_KEY, liveKey)
            bundle.putInt(LIVER_APPROVAL_RESOURCE_KEY,liveApprovalResource)
            // Both extras are always written here, so getAgrements finds them when the screen is
            // opened through these helpers.
            StartActivityUtil.startResultActivity(context, LiveApplylInfoActivity::class.java, bundle)
        }
    }


    override fun initPresenter() {
        // Links the presenter to this view and the model before any request is made.
        mPresenter.setVM(this, mModel)
    }

    override fun getLayoutId(): Int {
        return R.layout.live_activity_live_approval_layout
    }

    override fun getToolBar(): Int {
        return R.id.titleToolBar
    }

    override fun getTtitleBarView(): Int {
        return R.id.common_title_layout
    }

    fun getAgrements(){
        val intent = this@LiveApplylInfoActivity.intent
        val bundle = intent.extras
        if (bundle != null) {
            mLiveKey = bundle.getString(LIVER_KEY)
            // Bundle.getInt returns 0 when the key is missing, which is another source that is
            // neither 1 nor 4.
            mLiveApprovalResouce = bundle.getInt(LIVER_APPROVAL_RESOURCE_KEY)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before initData, which sends mLiveKey to the presenter; if there are no extras
        // the key stays null.
        getAgrements()
        mImageApprovalStatus = findViewById(R.id.image_apply_status)
        mTvLiveApprovalState = findViewById(R.id.tv_live_approval_state)
        mEtUserNameContent = findViewById(R.id.et_user_name_content)
        mEtUserNumberContent = findViewById(R.id.et_user_number_content)
        mEtDepartmentContent = findViewById(R.id.et_department_content)
        mEtContactModeContent = findViewById(R.id.et_contact_mode_content)
        mEtLiveTypeContent = findViewById(R.id.et_live_type_content)
        mEtLiveNameContent = findViewById(R.id.et_live_name_content)
        mEtLiveIntroduction = findViewById(R.id.et_live_introduction)
        mTvApplicationScenarioContent = findViewById(R.id.tv_application_scenario_content)
        mTvLiveModelContent = findViewById(R.id.tv_live_mode_content)
        mTvLiveStartTimeContent = findViewById(R.id.tv_live_starttime_content)
        mTvLiveEndTimeContent = findViewById(R.id.tv_live_endtime_content)
        mTvLiveLecturerContent = findViewById(R.id.tv_live_Lecturer_content)
        mEtLiveAdressContent = findViewById(R.id.et_live_adress_content)
        mLiveImgCover = findViewById(R.id.live_img_cover)
        mApprovalProgressRv = findViewById(R.id.approval_progress_rv)
        mLLApprovalLayout = findViewById(R.id.ll_approval_layout)
        mLLBottomView = findViewById(R.id.ll_bottom_view)
        val mTvReport = findViewById<TextView>(R.id.tv_report)
        val mTvAgreent = findViewById<TextView>(R.id.tv_agreent)
        mTvReport.setOnClickListener(this)
        mTvAgreent.setOnClickListener(this)
        mLiveImgCover.setOnClickListener(this)


        //默认隐藏直播类型
        findViewById<RelativeLayout>(R.id.rl_live_type).visibility = View.GONE
        mEtLiveTypeContent.visibility = View.GONE

        registerLiveApprovalAdapter()


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_report -> {
                showReportApprovalDialog()

            }
            R.id.tv_agreent -> {
                // Agreeing sends an empty remark; liveFlowApproval fills in the approval remark
                // itself.
                liveFlowApproval(true,"")
            }
            R.id.live_img_cover -> {
                // Does nothing until the application has loaded; the viewer opens a one-image list
                // at index 0, using the cover view for the transition.
                mLiveApplyInfoResponse?.let {
                    val images = ArrayList<String>()
                    images.add(it.coverFileUrl)
                    BigImageActivity.launch(this@LiveApplylInfoActivity, mLiveImgCover, images, 0)
                }

            }

        }
    }


    /*
    * 注册adapter
    * */
    private fun registerLiveApprovalAdapter() {
        // The RecyclerView is nullable, so a layout without it leaves the adapter unattached and
        // causes no crash.
        mApprovalProgressRv?.adapter = mLiveApprovalProgressAdapter


    }

    var dialog: ReportApprovalDialog? = null

    /*
   * 不同意处理事件
   * */
    private fun showReportApprovalDialog() {
        // A new dialog is created on each click and replaces the reference held in the field.
        dialog = ReportApprovalDialog(this, "审批意见", "请输入审批意见")
        dialog?.also {
            // The entered text is the rejection reason passed to liveFlowApproval with agree set
            // to false.
            it.setOnSendResultCallBack { content ->
                it.dismiss()

                liveFlowApproval(false,content)
            }
            it.show()
        }
        // The keyboard request waits 100 ms so it runs after show() has started displaying the
        // dialog.
        Handler().postDelayed(
            {
                if (dialog != null) {
                    dialog?.showKeyboard()
                }
            }, 100
        )

    }


    /**
     * 刷新申请状态View样式
     */
    fun refrshApplyStateView(){

        // Compares the raw status with the enum values; any status other than pending or rejected
        // is shown as passed.
        when (mLiveApplyInfoResponse?.applyStatus) {
            LiveApplyEnum.APPROVAL_PADDING.value -> {
                mImageApprovalStatus.setImageResource(R.drawable.live_approval_peding_icon)
                mTvLiveApprovalState.text = "审批中"

                //根据情形，控制底部审批箱显示内容
                if(!(mLiveApprovalResouce == 1 || mLiveApprovalResouce ==4)){
                    mLLBottomView?.visibility = View.GONE
                }else if(null != mLiveApplyInfoResponse && mLiveApplyInfoResponse!!.isApproval){
                    mLLBottomView?.visibility = View.VISIBLE
                }
            }

            LiveApplyEnum.LIVE_APPLY_REPORT.value -> {
                mImageApprovalStatus.setImageResource(R.drawable.live_approval_report_icon)
                mTvLiveApprovalState.text = "已拒绝"
            }

            else -> {
                mImageApprovalStatus.setImageResource(R.drawable.live_approval_pass_icon)
                mTvLiveApprovalState.text = "已通过"

            }
        }
    }

    /**
     * 刷新申请信息数据
     */
    fun refrshApplyInfoView(){
        // Fills every field from the stored response; each later line relies on this check for its
        // non-null assertion.
        if(null != mLiveApplyInfoResponse){
            mEtUserNameContent.setText(mLiveApplyInfoResponse!!.createUserName)
            mEtUserNumberContent.setText(mLiveApplyInfoResponse!!.userName)
            mEtDepartmentContent.setText(mLiveApplyInfoResponse!!.organizationNames)
            mEtContactModeContent.setText(mLiveApplyInfoResponse!!.userPhone)
            mEtLiveTypeContent.setText("直播申请")
            mEtLiveNameContent.setText(mLiveApplyInfoResponse!!.liveName)
            mEtLiveIntroduction.setText(mLiveApplyInfoResponse!!.introduction)
            mTvApplicationScenarioContent.text = mLiveApplyInfoResponse!!.sceneName

            //直播模式
            if(mLiveApplyInfoResponse!!.liveType == LiveModeEnum.LIVE_SINGLE.value){
                mTvLiveModelContent.text = "单人直播"
            }else{
                mTvLiveModelContent.text = "多人直播"
            }
            // Start and end time strings are reformatted with the shared TimeUtil.dateFormat
            // pattern.
            mTvLiveStartTimeContent.text = TimeUtil.strToDateFormat(mLiveApplyInfoResponse!!.startTime, TimeUtil.dateFormat)
            mTvLiveEndTimeContent.text = TimeUtil.strToDateFormat(mLiveApplyInfoResponse!!.endTime,TimeUtil.dateFormat)
            mTvLiveLecturerContent.text = mLiveApplyInfoResponse!!.speakerTeacherName
            mEtLiveAdressContent.setText(mLiveApplyInfoResponse!!.livePlace)

            //封面
            ImageLoaderUtils.displaCorners(mContext,mLiveImgCover,mLiveApplyInfoResponse!!.coverFileUrl,
                R.drawable.live_cover_default_icon)

            // The list is set even when empty; the next check then hides the whole approval
            // progress section.
            mLiveApprovalProgressAdapter.setList(mLiveApplyInfoResponse!!.checkLogDtoList)

            if(mLiveApplyInfoResponse!!.checkLogDtoList.isEmpty()){
                mLLApprovalLayout?.visibility = View.GONE
            }else{
                mLLApprovalLayout?.visibility = View.VISIBLE
            }

        }
    }

    override fun initData() {
        // Runs only the fetch; the views are filled later in onFindApplyByIdSuccess.
        mPresenter.findApplyById(mLiveKey)
    }

    /**
     * Sends nothing unless the application has loaded and its first check log entry exists and is
     * not null; that entry supplies the applyFlowKey.
     */
    fun liveFlowApproval(isAggreen:Boolean,reportContent:String){
        if(null != mLiveApplyInfoResponse){
            // Stored before the request so onLiveFlowApprovalSuccess can read which choice was
            // sent.
            isAgreenApprovalState = isAggreen
            if(!mLiveApplyInfoResponse!!.checkLogDtoList.isEmpty() &&
                mLiveApplyInfoResponse!!.checkLogDtoList[0] != null){
                val map:MutableMap<String,Any?> = HashMap()
                if(isAggreen){
                    map["checkStatus"] = LiveCheckState.P.value //通过
                    // Agreeing uses the pass state's own description as the remark, while
                    // rejecting uses the text entered in the dialog.
                    map["approvalRemark"] = LiveCheckState.P.des
                }else{
                    map["checkStatus"] = LiveCheckState.N.value //不通过
                    map["approvalRemark"] = reportContent

                }

                map["logKey"] = mLiveApplyInfoResponse!!.approvalLogKey
                map["applyFlowKey"] = mLiveApplyInfoResponse!!.checkLogDtoList[0]!!.applyFlowKey
                map["liveKey"] = mLiveApplyInfoResponse!!.liveKey
                // The map is turned into a JSON request body; the response arrives in
                // onLiveFlowApprovalSuccess.
                mPresenter.liveFlowApproval(JsonUtils.getRequestBody(map))
            }
        }

    }

    override fun onFindApplyByIdSuccess(liveApplyInfoResponse: LiveApplyInfoResponse?) {
        liveApplyInfoResponse?.also {
            // A null response leaves the previous data and views unchanged.
            mLiveApplyInfoResponse = it

            //刷新申请状态View
            refrshApplyStateView()

            //刷新申请信息数据
            refrshApplyInfoView()

        }
    }

    override fun onLiveFlowApprovalSuccess(data: BaseResponse<*>?) {
        data?.also {
            // Nothing happens unless the call succeeded and the application is still loaded; in
            // that case the screen stays open.
            if(it.isSuccess){
                if(null != mLiveApplyInfoResponse){
                    val liveApprvovalResponse = LiveApprvovalResponse()
                    liveApprvovalResponse.setLiveKey(mLiveApplyInfoResponse?.liveKey)
                    val map:MutableMap<String,Any?> = HashMap()
                    val eventMessage = EventMessage<Any?>()
                    // Source 1 and source 4 set the same new status but use different event
                    // actions, so each list screen can tell which message is for it. For example,
                    // source 4 with an agree posts LIVE_ALL_APPROVAL_MESSAGE_ACTION with the
                    // success status.
                    if(mLiveApprovalResouce == 1){
                        liveApprvovalResponse.setApplyStatus(if (isAgreenApprovalState) LiveApplyEnum.APPROVAL_SUCESS.value else LiveApplyEnum.LIVE_APPLY_REPORT.value)
                        eventMessage.action = "LIVE_PENDING_APPROVAL_MESSAGE_ACTION"
                    }else if(mLiveApprovalResouce == 4){
                        liveApprvovalResponse.setApplyStatus(if (isAgreenApprovalState) LiveApplyEnum.APPROVAL_SUCESS.value else LiveApplyEnum.LIVE_APPLY_REPORT.value)
                        eventMessage.action = "LIVE_ALL_APPROVAL_MESSAGE_ACTION"
                    }
                    // For any other source the message is still posted, but without an action or a
                    // new status in the response object.
                    map["isAgreenApproval"] = isAgreenApprovalState
                    map["liveApprovalType"] = mLiveApprovalResouce
                    map["liveApprovalResponse"] = liveApprvovalResponse
                    eventMessage.data = map
                    EvenBusUtil.instance().postEventMesage(eventMessage)



                    // Closes after posting, so the receiving screen applies the result without
                    // fetching this application again.
                    finish()
                }

            }

        }
    }

}
