/*
 * Shows one paged list of live-broadcast approval applications, filtered by the type passed in the
 * arguments, and lets the user open, approve or reject an item. initView copies the type into the
 * request and wires up the refresh layout, the loading tip and the adapter. lazyInit sends the
 * request for the current page through the presenter, and onFindApplyListSuccess either replaces
 * the list or appends to it. Approve and reject both go through liveFlowApproval, which needs
 * mClickLiveApprvovalResponse to be set first. The success callback then updates that item and
 * posts an event-bus message. Other screens can call notifyLiveApprovalState,
 * notifyRemoveLiveApproval or restRefresh to keep the list in step.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.approval.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ixtero.virtuegarden_android.R
import com.ixtero.virtuegarden_android.control.model.CommonListResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveApprvovalResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.req.LiveApprovalRequest
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveApprovalContract
import com.ixtero.virtuegarden_android.mvp.live_video.model.LiveApprovalModel
import com.ixtero.virtuegarden_android.mvp.live_video.persenter.LiveApprovalPresenter
import com.ixtero.virtuegarden_android.ui.livevideo.adapter.approval.LiveApprovalListAdapter
import com.ixtero.virtuegarden_android.ui.livevideo.approval.activity.LiveApplylInfoActivity
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveApplyEnum
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveCheckState
import com.ixtero.virtuegarden_android.util.Collection
import com.ixtero.virtuegarden_android.util.CommonViewUtil
import com.ixtero.virtuegarden_android.util.dialog.ReportApprovalDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.sollevel.common.base.BaseTraditionLazyFragment
import com.sollevel.common.basebean.BaseResponse
import com.sollevel.common.commonutils.JsonUtils
import com.sollevel.common.commonutils.message.EvenBusUtil
import com.sollevel.common.commonutils.message.EventMessage
import com.sollevel.common.commonwidget.LoadingTip

class LivePendingApprovalListFragment : BaseTraditionLazyFragment<LiveApprovalPresenter, LiveApprovalModel>(), LiveApprovalContract.View,OnLoadMoreListener,
    LoadingTip.onReloadListener, OnRefreshListener {
    companion object {
        const val LIVE_APPROVAL_TYPE_KEY = "liveApprovalType"

        /**
         * Stores the approval type under LIVE_APPROVAL_TYPE_KEY, and initView reads it back. A
         * fragment made without this factory keeps mliveApprovalType at 1 and leaves the request
         * status as it is.
         */
        fun getInstance(liveApprovalType: Int): Fragment{
            val fragment = LivePendingApprovalListFragment()
            val bundle = Bundle()
            bundle.putInt(LIVE_APPROVAL_TYPE_KEY,liveApprovalType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var  mRefreshLayout : RefreshLayout
    private lateinit var  mRecyclerView : RecyclerView
    private lateinit var  mLoadingTip : LoadingTip
    private lateinit var  mLLAppRefreshBg : FrameLayout
    /**
     * Page to request next. Refresh resets it to 1 and load more increments it, and lazyInit then
     * copies it into the request.
     */
    var page = 1
    /**
     * Latest list response. It stays null until the first success, and setRefreshData uses that to
     * ignore load more before any data exists.
     */
    var mCommonListResponse : CommonListResponse<LiveApprvovalResponse>? = null
    var mLiveApprovalRequest : LiveApprovalRequest = LiveApprovalRequest()
    /**
     * Type from the arguments. It is also the request status, and it chooses the event that
     * onLiveFlowApprovalSuccess posts: only 1 and 4 post anything.
     */
    var mliveApprovalType = 1
    /**
     * Item being acted on. Every approval call reads it, and notifyRemoveLiveApproval compares its
     * liveKey with the removed item.
     */
    var mClickLiveApprvovalResponse :LiveApprvovalResponse? = null
    private val mLiveApprovalListAdapter :LiveApprovalListAdapter by lazy { LiveApprovalListAdapter()}
    var dialog : ReportApprovalDialog? = null
    /**
     * Keeps the choice from the last liveFlowApproval call, because the success callback receives
     * no such flag.
     */
    var isAgreenApprovalState = false

    override fun initPresenter() {
        mPresenter.setVM(this,mModel)
    }

    override fun initView(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        val arguments: Bundle? = arguments
        if (arguments != null) {
            // getInt gives 0 if the key is absent, so the request status would then be 0.
            mliveApprovalType = arguments.getInt(LIVE_APPROVAL_TYPE_KEY)
            mLiveApprovalRequest.status = mliveApprovalType
            mLiveApprovalListAdapter.setLiveApprovalType(mLiveApprovalRequest.status)
        }
        if (view != null) {
            mRefreshLayout = view.findViewById(R.id.refreshLayout)
            mRecyclerView = view.findViewById(R.id.mRecyclerView)
            mLoadingTip = view.findViewById(R.id.mLoadingTip)
            mLLAppRefreshBg = view.findViewById(R.id.ll_app_refresh_bg)
            mLLAppRefreshBg.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.app_layout_bg))
            CommonViewUtil.cancleRecyclerViewAnimation(mRecyclerView)
            CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout,true,true,this,this)
            mLoadingTip?.setOnReloadListener(this)
            mLoadingTip?.setCheckErrorAndLoading()
        }
        mRecyclerView?.adapter = mLiveApprovalListAdapter
        mLiveApprovalListAdapter.let {
            it.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val activity =  lifecycleActivity
                    if (activity != null) {
                        mClickLiveApprvovalResponse = it.getItem(position)
                        val liveKey = it.getItem(position)!!.liveKey
                        // Keeps the clicked item before opening the detail screen with its liveKey
                        // and the type, so a later removal from that screen can be matched against
                        // it.
                        LiveApplylInfoActivity.startActivity(activity,liveKey,mliveApprovalType)
                    }

                }

            })
            it.setListener(object :LiveApprovalListAdapter.OnRegisterObservableListener{
                override fun onReport(position: Int, item: LiveApprvovalResponse) {
                    mClickLiveApprvovalResponse = item
                    showReportApprovalDialog()
                }
                // Approval is sent at once with an empty remark, because liveFlowApproval uses P's
                // description instead of the text on this path.
                override fun onArgeen(position: Int, item: LiveApprvovalResponse) {
                    mClickLiveApprvovalResponse = item
                    liveFlowApproval(true,"")
                }
            })
        }

    }

    /**
     * Only switches the tip to the empty state and never back. Leaving the empty state depends on
     * a later success setting finish.
     */
    fun checkListEmpty(){
        if (mLiveApprovalListAdapter.data.isEmpty() || mLiveApprovalListAdapter.data.size == 0){
            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty)
        }
    }

    private fun showReportApprovalDialog(){
        dialog = ReportApprovalDialog(lifecycleActivity,"审批意见","请输入审批意见")
        dialog?.let {
            it.setOnSendResultCallBack(object : ReportApprovalDialog.OnSendResultCallBack{
                override fun onSendResultCallBack(content: String) {
                    // Dismisses the dialog, then sends the typed text as a rejection remark.
                    it.dismiss()
                    liveFlowApproval(false,content)
                }

            })
            it.show()
        }

        // Asks for the keyboard 100 ms after show(), through whatever dialog the field holds at
        // that moment.
        Handler().postDelayed({
            dialog?.let {
                it.showKeyboard()
            }
        },100)
    }

    override fun lazyInit() {
        // Copies the page on every call, so the body reflects the value that refresh or load more
        // just set.
        mLiveApprovalRequest.startPage = page
        mPresenter.findApplyList(JsonUtils.getRequestBody(mLiveApprovalRequest))
    }

    override fun getLayoutResource(): Int {
        return R.layout.common_refresh_layout
    }

    override fun getToolBar(): Int {
         return 0
    }
    /**
     * Approval sends status P with P's description, and rejection sends status N with the user's
     * text. Both add the item's log, live and flow keys. Nothing is sent while no item is
     * selected.
     */
    fun liveFlowApproval(isAggreen:Boolean,reportContent:String){
        mClickLiveApprvovalResponse?.let {
            isAgreenApprovalState = isAggreen
            val ren = HashMap<String, Any>()
            if (isAggreen){
                ren["checkStatus"] = LiveCheckState.P.getValue()
                ren["approvalRemark"] = LiveCheckState.P.getDes()
            }else{
                ren["checkStatus"] = LiveCheckState.N.getValue()
                ren["approvalRemark"] = reportContent
            }
            ren["logKey"] = it.getApprovalLogKey()
            ren["liveKey"] = it.getLiveKey()
            ren["applyFlowKey"] = it.getApplyFlowKey()
            mPresenter.liveFlowApproval(JsonUtils.getRequestBody(ren))
        }

    }

    /**
     * autoRefresh ends in onRefresh, which reloads from page 1.
     */
    fun restRefresh(){
        mRefreshLayout?.autoRefresh()
    }

    override fun onFindApplyListSuccess(commonListResponseResult: CommonListResponse<LiveApprvovalResponse>?) {
        mCommonListResponse = commonListResponseResult
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish)
        mCommonListResponse?.let {
            // A pageNum of 0 or 1 counts as the first page, so the list is replaced and the
            // refresh closed. Any other page is appended, and only the load-more state is closed.
            if (it.pageNum == 0 || it.pageNum == 1) {
                //第一页
                mLiveApprovalListAdapter?.let {
                    it.setList(mCommonListResponse?.list)
                }
                // Runs after finish is set, so an empty first page leaves the empty view showing.
                if (Collection.isListEmpty(mCommonListResponse?.list)) {
                    //显示空布局
                    mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty)
                }
                mRefreshLayout?.finishRefresh()
            } else {
                //其他页
                mLiveApprovalListAdapter?.let {
                    it.addData(mCommonListResponse!!.list)
                }
                // For example, if page 3 returns an empty list, the footer changes to no more data
                // and later pulls stop.
                if (Collection.isListEmpty(mCommonListResponse?.list)) {
                    mRefreshLayout?.finishLoadMoreWithNoMoreData()
                } else {
                    mRefreshLayout?.finishLoadMore()
                }
            }
        }
    }
    /**
     * Leaves it to the adapter to find and update the matching item.
     */
    fun notifyLiveApprovalState(liveResponse:LiveApprvovalResponse){
        mLiveApprovalListAdapter?.notifyLiveApprovalState(liveResponse)
    }

    fun notifyRemoveLiveApproval(liveResponse:LiveApprvovalResponse){
        mLiveApprovalListAdapter?.let {
            // If the removed item is the one last clicked, the adapter's current-item removal
            // runs, and otherwise its general removal. Either way the empty view is checked
            // afterwards.
            if (mClickLiveApprvovalResponse != null && mClickLiveApprvovalResponse?.liveKey.equals(liveResponse.liveKey)){
                it.notifyRemoveCurrentLiveApproval(liveResponse)
            }else{
                it.notifyRemoveLiveApproval(liveResponse)
            }
            checkListEmpty()
        }
    }

    /**
     * Acts only when the response reports success and an item is selected. The item's applyStatus
     * becomes APPROVAL_SUCESS after approval or LIVE_APPLY_REPORT after rejection. Type 1 posts
     * the pending action and type 4 the all action, and any other type changes nothing.
     */
    override fun onLiveFlowApprovalSuccess(baseResponse: BaseResponse<*>?) {
        baseResponse?.let {
            if (it.isSuccess){
                mClickLiveApprvovalResponse?.let { it1 ->
                        if (mliveApprovalType == 1){
                            it1.applyStatus = if (isAgreenApprovalState) LiveApplyEnum.APPROVAL_SUCESS.getValue() else LiveApplyEnum.LIVE_APPLY_REPORT.getValue()
                            // Listeners get the approval flag, the type and the item under three
                            // fixed keys.
                            var eventMessage = EventMessage<HashMap<String, Any>>("LIVE_PENDING_APPROVAL_MESSAGE_ACTION")
                            var ren = HashMap<String, Any>()
                            ren["isAgreenApproval"] = isAgreenApprovalState
                            ren["liveApprovalType"] = mliveApprovalType
                            ren["liveApprovalResponse"] = mClickLiveApprvovalResponse!!
                            eventMessage.setData(ren)
                            EvenBusUtil.instance().postEventMesage(eventMessage)
                        }else if (mliveApprovalType == 4){
                            it1.applyStatus = if (isAgreenApprovalState) LiveApplyEnum.APPROVAL_SUCESS.getValue() else LiveApplyEnum.LIVE_APPLY_REPORT.getValue()
                            var eventMessage = EventMessage<HashMap<String, Any>>("LIVE_ALL_APPROVAL_MESSAGE_ACTION")
                            var ren = HashMap<String, Any>()
                            ren["isAgreenApproval"] = isAgreenApprovalState
                            ren["liveApprovalType"] = mliveApprovalType
                            ren["liveApprovalResponse"] = mClickLiveApprvovalResponse!!
                            eventMessage.setData(ren)
                            EvenBusUtil.instance().postEventMesage(eventMessage)
                        }
                    }
            }
        }

    }


    /**
     * Retry from the loading tip reuses the pull-to-refresh path.
     */
    override fun reload() {
        mRefreshLayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Both listeners defer to the layout's message queue, and setRefreshData posts once more
        // before it does any work.
        refreshLayout.layout.post { setRefreshData(true, refreshLayout) }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshLayout.layout.post { setRefreshData(false, refreshLayout) }
    }

    private fun setRefreshData(isRefresh: Boolean, refreshLayout: RefreshLayout) {
        refreshLayout.layout.post {
            // Until the first list response arrives, load more sends no request.
            if (mCommonListResponse == null && !isRefresh){
                refreshLayout.finishLoadMore()
                return@post
            }
            if (isRefresh) {
                // Resetting to 1 makes the next response replace the list instead of appending to
                // it.
                page = 1
                lazyInit()
            } else {
                val pageNum = mCommonListResponse?.pageNum
                val pages = mCommonListResponse?.pages
                // last page already loaded
                if (pageNum == pages) {
                    refreshLayout.finishLoadMore()
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    page++
                    lazyInit()
                }
            }
        }
    }

}
