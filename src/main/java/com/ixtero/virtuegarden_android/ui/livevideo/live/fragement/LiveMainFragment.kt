/*
 * Shows a paged list of live videos under three header views (a banner, the current user's own
 * lives and a tab bar) with pull-to-refresh and load-more. initData fires the banner, user-live
 * and list requests through the presenter, and the presenter answers through the on…Sucess
 * callbacks that fill the headers and the adapter. The tab bar switches liveTabResourceType, which
 * changes the filters loadLiveData sends, and resets paging to page 1. Paging state is split
 * between the local page counter and the last list response, which setRefreshData reads to decide
 * between reloading, stopping and requesting the next page. Tapping a row or its watch button
 * either registers the user first or opens the player screen.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.live.fragement

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ixtero.virtuegarden_android.R
import com.ixtero.virtuegarden_android.app.AppHelper
import com.ixtero.virtuegarden_android.app.Constants
import com.ixtero.virtuegarden_android.control.model.CommonListResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveMainContract
import com.ixtero.virtuegarden_android.mvp.live_video.model.LiveMainModel
import com.ixtero.virtuegarden_android.mvp.live_video.persenter.LiveMainPresenter
import com.ixtero.virtuegarden_android.ui.livevideo.adapter.live.NewLiveVideoListAdapter
import com.ixtero.virtuegarden_android.ui.livevideo.adapter.live.viewholder.LiveMainTabViewHolder
import com.ixtero.virtuegarden_android.ui.livevideo.adapter.live.viewholder.LiveMyUserLiveViewHolder
import com.ixtero.virtuegarden_android.ui.livevideo.adapter.live.viewholder.LiveVideoMainBannerHolder
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveApplyEnum
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveRegistionEnum
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.LiveVideoInfoActivity
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.NewSearchMoreLiveVideoActivity
import com.ixtero.virtuegarden_android.util.Collection
import com.ixtero.virtuegarden_android.util.CommonViewUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.sollevel.common.base.BaseFragment
import com.sollevel.common.basebean.BaseResponse
import com.sollevel.common.commonutils.JsonUtils
import com.sollevel.common.commonutils.ToastUitl
import com.sollevel.common.commonwidget.CommonTitleLayoutManger
import com.sollevel.common.commonwidget.LoadingTip

class LiveMainFragment: BaseFragment<LiveMainPresenter,LiveMainModel>(),LiveMainContract.View, OnLoadMoreListener,
    LoadingTip.onReloadListener, OnRefreshListener,View.OnClickListener {

    /**
     * Values held in liveTabResourceType; loadLiveData turns each into request filters.
     */
    companion object {
        const val LIVE_RECENT_TYPE = 0 //  近期  正在直播 +即将直播
        const val LIVE_PLAYBACK_TYPE = 1 //  回放直播
        const val LIVE_MY_SIGN_UP_TYPE = 2 // 我预约的直播
    }

    private var refreshLayout: SmartRefreshLayout? = null
    private var loadingTip: LoadingTip? = null
    private var mTitleLayoutManger: CommonTitleLayoutManger? = null
    /**
     * Last list response received; it stays null until the first list arrives, and its pageNum and
     * pages decide whether load-more may request another page.
     */
    private var commonListResponse: CommonListResponse<LiveVideoResponse>? = null
    /**
     * Page number sent by the next loadLiveData call; reset to 1 on refresh and tab switch,
     * incremented only in setRefreshData.
     */
    private var page = 1
    private var custom:ImageView? = null
    private var searchLinearLayout:LinearLayout? = null
    private var liveViewListAdapter: NewLiveVideoListAdapter?= null
    private var mLiveVideoBannerHolder: LiveVideoMainBannerHolder? = null
    private var mLiveMyUserLiveViewHolder: LiveMyUserLiveViewHolder? = null
    private var mLiveTabTypeViewHolder: LiveMainTabViewHolder? = null
    /**
     * Set when a registration request starts, then recomputed by identity in onRegistrationSucess
     * because the list may have been replaced meanwhile.
     */
    var currentLivePosition = 0
    private var currentLiveItem: LiveVideoResponse? = null
    private var recyclerView:RecyclerView? = null
    /**
     * Selected tab; starts on the recent tab, so the first list request uses the recent filters.
     */
    var liveTabResourceType = LIVE_RECENT_TYPE

    override fun initPresenter() {
        mPresenter.setVM(this,mModel)
    }

    /**
     * Finds the views, wires this fragment as refresh, load-more and reload listener, then builds
     * the adapter with three header views added in order: banner, user lives and tabs.
     */
    override fun initView(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
           view?.run {
               mTitleLayoutManger = findViewById(R.id.common_title_layout)
               searchLinearLayout = findViewById(R.id.screening_conditions_layout)
               recyclerView = findViewById(R.id.recyclerview)
               recyclerView?.layoutManager = LinearLayoutManager(lifecycleActivity)
               refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
               loadingTip = findViewById(R.id.mLoadingTip)
               custom = findViewById(R.id.custom)
               CommonViewUtil.cancleRecyclerViewAnimation(recyclerView)
               CommonViewUtil.initDefaultRefreshLayout(refreshLayout,true,true,this@LiveMainFragment,this@LiveMainFragment)
               loadingTip?.setOnReloadListener(this@LiveMainFragment)
               // The loading tip stays in its loading or error state until the banner or user-live
               // callback sets it to finish.
               loadingTip?.setCheckErrorAndLoading()
           }

        liveViewListAdapter = NewLiveVideoListAdapter(ArrayList())
        recyclerView?.adapter = liveViewListAdapter
        mLiveVideoBannerHolder = LiveVideoMainBannerHolder(lifecycleActivity)
        mLiveVideoBannerHolder?.view?.let { liveViewListAdapter?.addHeaderView(it) }
        mLiveMyUserLiveViewHolder = LiveMyUserLiveViewHolder(lifecycleActivity)
        if (mLiveMyUserLiveViewHolder?.view != null) {
            liveViewListAdapter?.addHeaderView(mLiveMyUserLiveViewHolder!!.view)
        }
        // Taps inside the user-live header reuse the same player and search routes as the list.
        mLiveMyUserLiveViewHolder?.setItemChangeClick(object: LiveMyUserLiveViewHolder.ItemChangeClick{
            override fun onItemViewClick(liveVideoResponse: LiveVideoResponse?) {
                liveVideoResponse?.let { startPlayActivity(it) }
            }
            override fun onFindAllLive() {
                 startSeacherMoreActivity()
            }
        })
        mLiveTabTypeViewHolder = LiveMainTabViewHolder(lifecycleActivity)
        mLiveTabTypeViewHolder?.let { liveViewListAdapter?.addHeaderView(it.view) }
        mLiveTabTypeViewHolder?.setItemChangeClick(object : LiveMainTabViewHolder.ItemChangeClick{
            // Each tab handler clears the rows and requests page 1 with the new filters;
            // commonListResponse still holds the previous tab's response until the new one
            // arrives.
            override fun onLiveVideo() {
                liveTabResourceType = LIVE_RECENT_TYPE
                page = 1
                liveViewListAdapter?.data?.clear()
                liveViewListAdapter?.notifyDataSetChanged()
                loadLiveData()
            }
            override fun onPlayBack() {
                liveTabResourceType = LIVE_PLAYBACK_TYPE
                page = 1
                liveViewListAdapter?.data?.clear()
                liveViewListAdapter?.notifyDataSetChanged()
                loadLiveData()
            }
            override fun onMeSingUp() {
                liveTabResourceType = LIVE_MY_SIGN_UP_TYPE
                page = 1
                liveViewListAdapter?.data?.clear()
                liveViewListAdapter?.notifyDataSetChanged()
                loadLiveData()
            }
            override fun onFindAllLive() {
                startSeacherMoreActivity()
            }
        })
        liveViewListAdapter?.run {
            addChildClickViewIds(R.id.watch)
            setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val appNotice =
                        if (liveViewListAdapter != null) liveViewListAdapter!!.getItem(position) else null
                    if (appNotice is LiveVideoResponse) {
                        if (view.id == R.id.watch) {
                            // Example: a row whose applyStatus is not LIVE_END and whose
                            // registrationType is LIVE_NOT_REGISTERED is registered first, without
                            // opening the player; any other row opens the player directly.
                            if (appNotice.applyStatus != (LiveApplyEnum.LIVE_END.value) && appNotice.registrationType== LiveRegistionEnum.LIVE_NOT_REGISTERED.value){
                                currentLivePosition = position
                                currentLiveItem = appNotice
                                mPresenter.registration(appNotice.liveKey)
                            }else{
                                startPlayActivity(appNotice)
                            }
                        }
                    } else {
                        // Any row that is not a LiveVideoResponse, including a missing one, ends
                        // here in a NullPointerException.
                        throw NullPointerException("null cannot be cast to non-null type com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse")
                    }
                }
            })
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Plain row taps skip registration and go straight to startPlayActivity.
                    val appNotice =
                        adapter.getItem(position) as? LiveVideoResponse
                            ?: throw NullPointerException("null cannot be cast to non-null type com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse")
                    startPlayActivity(appNotice)
                }
            })
        }

        custom?.setOnClickListener(this)
        searchLinearLayout?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val valueId = v?.id
        when (valueId) {
            R.id.custom -> {
                // The custom icon opens the search screen with the applyStatus extra set to "12";
                // the search bar uses the no-argument form.
                startSeacherMoreActivity("12")
            }
            R.id.screening_conditions_layout -> {
                startSeacherMoreActivity()
            }
        }
    }

    /**
     * Passes a non-null string, so the applyStatus extra is always put on this path.
     */
    private fun startSeacherMoreActivity(){
        startSeacherMoreActivity("")
    }

    /**
     * A null applyStatus leaves the extra off the intent entirely.
     */
    private fun startSeacherMoreActivity(applyStatus:String?){
        val intent = Intent(lifecycleActivity,NewSearchMoreLiveVideoActivity::class.java)
        if (applyStatus != null){
            intent.putExtra("applyStatus",applyStatus)
        }
        startActivity(intent)
    }

    /**
     * Only items whose itemType is ITEM_STYLE_03 open anything; other items return silently.
     */
    fun startPlayActivity(item: LiveVideoResponse){
        if (item.itemType == Constants.ITEM_STYLE_03){
            // When the viewer's userType matches the item's and applyStatus is 11, a toast is
            // shown and no screen opens.
            if (AppHelper.getInstance().user.userType == item.userType && item.applyStatus == 11){
                ToastUitl.show("请您到网页端开启直播哦～", 1)
                return
            }
            val intent = Intent(lifecycleActivity,LiveVideoInfoActivity::class.java)
            intent.putExtra("live_code",item.liveCode)
            intent.putExtra("live_key",item.liveKey)
            // applyStatus 4, 2, 3 and 11 each map to a category constant (2 and 11 share one); any
            // other status sends no category extra.
            if (item.applyStatus == 4){
                intent.putExtra("live_video_category",Constants.LIVE_VIDEO_CATEGORY_BACK_PLAY)
            }
            if (item.applyStatus == 2){
                intent.putExtra("live_video_category",Constants.LIVE_VIDEO_CATEGORY_NOT_STARTED)
            }
            if (item.applyStatus == 3){
                intent.putExtra("live_video_category",Constants.LIVE_VIDEO_CATEGORY_START)
            }
            if (item.applyStatus == 11){
                intent.putExtra("live_video_category",Constants.LIVE_VIDEO_CATEGORY_NOT_STARTED)
            }
            // The enroll flag is passed as the item holds it; after a successful registration it
            // is not changed on the item.
            intent.putExtra("live_video_enroll",item.isRegistration)
            startActivity(intent)
        }
    }

    /**
     * banner
     */
    fun getBannerRequest(){
        mPresenter.banner(JsonUtils.getRequestBody(mPresenter.createBannerRequest()))
    }

    fun getCurrentUserLiveData(){
        mPresenter.getCurrentUserLiveVideo(JsonUtils.getRequestBody(mPresenter.createUserLiveRequest()))
    }



    /**
     * Builds the list request from page, a fixed page size of 10 and the tab's filters, then hands
     * it to the presenter; the response comes back through onLiveVideoListSucess.
     */
    fun loadLiveData(){
        var applyVisiSwitch = ""
        var applyStatusAll = ""
        when(liveTabResourceType){
            // Recent tab filters by status only, leaving applyVisiSwitch empty.
            LIVE_RECENT_TYPE -> {
                applyStatusAll = LiveApplyEnum.LIVE_REMOVE_ENDED_STATE.value.toString()+""
            }
            LIVE_PLAYBACK_TYPE -> {
                applyStatusAll = LiveApplyEnum.LIVE_END.value.toString()+""
            }
            else -> {
                // Sign-up tab sends applyVisiSwitch "2" and leaves the status filter empty.
                applyVisiSwitch = "2"
            }
        }
        val mRequestBody = JsonUtils.getRequestBody(mPresenter.createLiveListRequest(page, 10, applyVisiSwitch, "",applyStatusAll))
        mPresenter.liveVideoList(mRequestBody)
    }

    /**
     * Also called on every refresh, so banner and user-live headers are reloaded along with the
     * list.
     */
    override fun initData() {
        getBannerRequest()
        getCurrentUserLiveData()
        loadLiveData()
    }

    override fun onBannerSucess(liveVideoResponse: CommonListResponse<LiveVideoResponse>?) {
        loadingTip?.setLoadingTip(LoadingTip.LoadStatus.finish)
        liveVideoResponse?.let {
            mLiveVideoBannerHolder?.setList(it.list)
        }
    }

    /**
     * An empty list is passed to the holder as null; a null response leaves the holder unchanged.
     */
    override fun onCurrentUserLiveVideoSucess(commonListResponse: CommonListResponse<LiveVideoResponse>?) {
        loadingTip?.setLoadingTip(LoadingTip.LoadStatus.finish)
        commonListResponse?.let {
            if (it.list.isEmpty()){
                mLiveMyUserLiveViewHolder?.setList(null)
            }else{
                mLiveMyUserLiveViewHolder?.setList(it.list)
            }
        }
    }

    override fun onLiveVideoListSucess(commonListResponse: CommonListResponse<LiveVideoResponse>?) {
        onParseLiveVideoListSucess(commonListResponse)
    }

    /**
     * On success the stored item is looked up by reference, so if a refresh or tab switch replaced
     * the rows, the index is -1 and no row is updated.
     */
    override fun onRegistrationSucess(baseResponse: BaseResponse<*>?) {
        if (baseResponse != null && baseResponse.isSuccess){
            ToastUitl.ToastSucess("报名成功")
            currentLivePosition = liveViewListAdapter?.data?.indexOfFirst { it === currentLiveItem } ?: -1
            val currentData = if (currentLivePosition >= 0) liveViewListAdapter?.data?.get(currentLivePosition) else null
            currentData?.registrationType = LiveRegistionEnum.LIVE_REGISTERED.value
            currentData?.let { liveViewListAdapter?.data?.set(currentLivePosition, it) }
            if (currentData != null) liveViewListAdapter?.notifyItemChanged(currentLivePosition+1) //添加banner 刷新的条目也要添加
        }else{
            // Failure or a null response shows the server message, which may be null when
            // baseResponse is null.
            ToastUitl.showShort(baseResponse?.message)
        }
    }


    /**
     * 解析直播视频列表
     */
    fun onParseLiveVideoListSucess(commonListResponse: CommonListResponse<LiveVideoResponse>?){
        // Stored even when null, which makes setRefreshData treat the next gesture as a first load
        // again.
        this.commonListResponse = commonListResponse
        commonListResponse?.run {
            // Page 0 or 1 replaces all rows and ends a refresh; any other page appends and ends a
            // load-more.
            if (pageNum == 0 || pageNum == 1){
                liveViewListAdapter?.setList(list)
                refreshLayout?.finishRefresh()
            }else{
                val list = commonListResponse.list
                liveViewListAdapter?.addData(list)
                // An empty later page still ends the load-more and also shows a toast; addData has
                // already run with the empty list.
                if (Collection.isListEmpty(commonListResponse.list)) {
                    refreshLayout?.finishLoadMore()
                    ToastUitl.showShort("没有更多数据")
                } else {
                    refreshLayout?.finishLoadMore()
                }
            }
        }
    }

    /**
     * The work is posted to the layout's queue, and setRefreshData posts once more, so it runs two
     * passes later.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshLayout.layout.post(Runnable {
            setRefreshData(false,refreshLayout)
        })
    }

    /**
     * The loading tip's reload is handled as a load-more; before any list response that falls back
     * to a full reload from page 1.
     */
    override fun reload() {
        refreshLayout?.run {
            this.layout.post(Runnable {
                setRefreshData(false,this)
            })
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.layout.post(Runnable {
            setRefreshData(true,refreshLayout)
        })
    }

    /**
     * Decides between a full reload, the next page or stopping, based on isRefresh and the last
     * list response.
     */
    fun setRefreshData(isRefresh:Boolean,refreshLayout: RefreshLayout){
        refreshLayout.layout.post(Runnable {
            // Before the first list response arrives, refresh and load-more both reload from page 1.
            if (commonListResponse == null) {
                // Only load-more needs closing here; a refresh is closed when the page-1 response
                // arrives in onParseLiveVideoListSucess.
                if (!isRefresh) refreshLayout.finishLoadMore()
                page = 1
                initData()
                return@Runnable
            }
            commonListResponse?.let {
                if (isRefresh){
                    page = 1
                    initData()
                }else{
                    // Example: pages 3 and pageNum 3 stops with a toast; pageNum 2 makes page one
                    // larger and loads it.
                    if (it.pageNum == it.pages){
                        refreshLayout.finishLoadMore()
                        ToastUitl.showShort("没有更多数据")
                        return@Runnable
                    }
                    // page is incremented from its own value, not from pageNum, so it relies on
                    // each earlier request having succeeded.
                    page += 1
                    loadLiveData()
                }
            }
        })
    }

    /**
     * Layout that must contain every id looked up in initView.
     */
    override fun getLayoutResource(): Int {
        return R.layout.framgnet_live_video_home
    }

    override fun getToolBar(): Int {
        return R.id.titleToolBar
    }
}
