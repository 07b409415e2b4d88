/*
 * Shows a paged list of live videos under two header views, a banner and the user's own live, and
 * switches the list between recent lives, playbacks and the user's sign-ups. Each request goes out
 * through the presenter, and the answer comes back in one of the View callbacks. A page-one answer
 * first requests the user's own live, and that callback then draws the list; later pages are drawn
 * at once by successData. The field current (1, 2 or 3) picks which list loadData asks for. The
 * field page holds the page being requested: it is reset to 1 on refresh and on a tab switch, and
 * raised by one on load more.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.live.fragement

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtero.virtuegarden_android.R
import com.ixtero.virtuegarden_android.app.AppHelper
import com.ixtero.virtuegarden_android.app.Constants
import com.ixtero.virtuegarden_android.control.model.CommonListResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoConfigResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoPlayResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveVideoContract
import com.ixtero.virtuegarden_android.mvp.live_video.model.LiveVideoModel
import com.ixtero.virtuegarden_android.mvp.live_video.persenter.LiveVideoPresenter
import com.ixtero.virtuegarden_android.ui.livevideo.adapter.live.LiveVideoListAdapter
import com.ixtero.virtuegarden_android.ui.livevideo.adapter.live.viewholder.LiveMyUserLiveViewHolder
import com.ixtero.virtuegarden_android.ui.livevideo.adapter.live.viewholder.LiveVideoMainBannerHolder
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveRegistionEnum
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.PlayLiveVideoActivity
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.SearchMoreLiveVideoActivity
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

/**
 * Acts as the presenter's view and as the refresh, load-more and reload listener, so pull gestures
 * and the loading tip's retry all end in setRefreshData.
 */
class LiveVideoHomeFragment : BaseFragment<LiveVideoPresenter, LiveVideoModel>(),
    LiveVideoContract.View, OnLoadMoreListener, LoadingTip.onReloadListener, OnRefreshListener {
    private var mTitleLayoutManger: CommonTitleLayoutManger? = null
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var liveViewListAdapter: LiveVideoListAdapter? = null
    /**
     * Last page answer stored; null until the first answer arrives, which setRefreshData treats as
     * nothing loaded yet. successData reads its pageNum and list.
     */
    private var commonListResponse: CommonListResponse<LiveVideoResponse>? = null
    private var loadingTip: LoadingTip? = null
    /**
     * Whether the non-sign-up list is the playback one; setRefreshData passes it to loadData, and
     * checkLiveVideoOrPlayBack rewrites it after each request.
     */
    private var isPlayBack = false
    private var mLiveVideoBannerHolder: LiveVideoMainBannerHolder? = null
    private var mLiveMyUserLiveViewHolder: LiveMyUserLiveViewHolder? = null
    private var searchLinearLayout: LinearLayout? = null
    /**
     * Page number sent with the next request, starting at 1.
     */
    private var page = 1
    private var isAll = false
    private var userLiveVideoResponse: LiveVideoResponse? = null
    var custom: ImageView? = null
    /**
     * Data index, not counting headers, of the row whose sign-up was last requested; read by
     * onRegistration.
     */
    private var position: Int? = null
    var bannerList: List<LiveVideoResponse> = mutableListOf<LiveVideoResponse>()
    /**
     * Selected list: 1 recent lives, 2 playbacks, 3 the user's sign-ups. Only 3 changes the
     * request loadData sends; 1 and 2 are told apart through isPlayBack.
     */
    private var current = 1

    override fun getLayoutResource(): Int {
        return R.layout.framgnet_live_video_home
    }

    override fun initPresenter() {
        mPresenter.setVM(this, mModel)
    }

    override fun getToolBar(): Int {
        return R.id.titleToolBar
    }

    override fun initView(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        if (null != view) {
            mTitleLayoutManger =
                view.findViewById<CommonTitleLayoutManger>(R.id.common_title_layout)
            searchLinearLayout = view.findViewById<LinearLayout>(R.id.screening_conditions_layout)
            recyclerView = view.findViewById(R.id.recyclerview)
            recyclerView?.let {
                it.layoutManager = LinearLayoutManager(lifecycleActivity)
            }
            refreshLayout = view.findViewById(R.id.refreshLayout)
            loadingTip = view.findViewById<LoadingTip>(R.id.mLoadingTip)
            custom = view.findViewById<ImageView>(R.id.custom)
            CommonViewUtil.initDefaultRefreshLayout(
                refreshLayout,
                true,
                true,
                this,
                this
            )
            loadingTip?.setOnReloadListener(this)
            loadingTip?.setCheckErrorAndLoading()
        }
        liveViewListAdapter = LiveVideoListAdapter(mutableListOf())
        recyclerView?.adapter = liveViewListAdapter
        //banner
        mLiveVideoBannerHolder = LiveVideoMainBannerHolder(lifecycleActivity)
        // Headers go in this order, so the banner sits above the own-live block; onRegistration
        // adds the header count to data indexes.
        mLiveVideoBannerHolder?.view?.let { liveViewListAdapter?.addHeaderView(it) }
        //我的直播
        mLiveMyUserLiveViewHolder = LiveMyUserLiveViewHolder(lifecycleActivity)
        mLiveMyUserLiveViewHolder?.view?.let { liveViewListAdapter?.addHeaderView(it) }
        liveViewListAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>, view: View,
                position: Int
            ) {
                // startPlayActivity acts only on rows whose itemType is ITEM_STYLE_03, so a tap on
                // any other row kind does nothing.
                val liveVideoResponse =
                    adapter.getItem(position) as LiveVideoResponse
                startPlayActivity(liveVideoResponse)
            }
        })

        liveViewListAdapter?.addChildClickViewIds(
            R.id.title_category_live_video, R.id.title_category_play_back, R.id.more_category,
            R.id.watch
        )
        liveViewListAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val liveVideoResponse = liveViewListAdapter?.getItem(position) as LiveVideoResponse
                // Of the registered child ids, only more_category and watch are handled here; the
                // two category title ids match no branch.
                when (view.id) {
                    R.id.more_category -> {
                        startActivity(
                            Intent(lifecycleActivity, SearchMoreLiveVideoActivity::class.java)
                        )
                    }
                    R.id.watch -> {
                        val textview: TextView = view as TextView
                        // The button's own label decides the action: with the sign-up label the
                        // row is registered for, otherwise the player opens just as on a row tap.
                        if (textview.text == "立即报名") {
                            this@LiveVideoHomeFragment.position = position
                            mPresenter.registration(liveVideoResponse.liveKey)
                        } else {
                            startPlayActivity(liveVideoResponse)
                        }
                    }
                }

            }
        })
        liveViewListAdapter?.setItemChangeClick(object :
            LiveVideoListAdapter.ItemChangeClick {
            override fun onLiveVideo() {
                Log.i("LiveVideoHomeFragment", "近期直播。。。。。。。")
                // Each tab handler resets paging to page 1, drops the stored rows and requests
                // page one of its list, so the answer takes the page-one path and replaces the
                // adapter data.
                page = 1
                isPlayBack = false
                current = 1
                commonListResponse?.list?.clear()
                checkLiveVideoOrPlayBack(false)
            }

            override fun onPlayBack() {
                Log.i("LiveVideoHomeFragment", "直播回放。。。。。。。")
                page = 1
                isPlayBack = true
                // Playbacks use current 2 together with isPlayBack true, so that later refreshes
                // reach backPlayLiveVideo.
                current = 2
                commonListResponse?.list?.clear()
                checkLiveVideoOrPlayBack(true)
            }

            override fun onMeSingUp() {
                Log.i("LiveVideoHomeFragment", "我的报名。。。。。。。")
                page = 1
                isPlayBack = false
                current = 3
                commonListResponse?.list?.clear()
                // Same request that loadData sends when current is 3; the answer arrives in
                // onSearchLiveVideo.
                mPresenter.searchLiveVideo(
                    JsonUtils.getRequestBody(
                        mPresenter.liveVideoRequest(
                            page, true,
                            "12", null, "2"
                        )
                    ))
            }
        })
        searchLinearLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(
                    Intent(lifecycleActivity, SearchMoreLiveVideoActivity::class.java)
                )
            }
        })
        custom?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent =
                    Intent(lifecycleActivity, SearchMoreLiveVideoActivity::class.java)
                // Passes the same status code, "12", that the sign-up list request uses.
                intent.putExtra("applyStatus", "12")
                startActivity(intent)
            }
        })
    }

    override fun initData() {
        // current starts at 1, so this fetches page one of recent lives.
        loadData(false)
        // The callback is set before the banner request is sent; a null answer leaves the previous
        // banner list in place.
        mPresenter.setBannerCallBack(object : LiveVideoPresenter.BannerCallBack {
            override fun onBanner(liveVideoResponses: List<LiveVideoResponse>?) {
                if (null != liveVideoResponses) {
                    bannerList = liveVideoResponses
                    mLiveVideoBannerHolder?.setList(bannerList)
                }
            }
        })
        mPresenter.banner(
            JsonUtils.getRequestBody(
                mPresenter.liveVideoRequest(
                    page, false, null, null, ""
                )
            ))
    }

    /**
     * Sends the request for the selected list and the current page; the argument matters only when
     * current is not 3. For example, with current 2, page 3 and true it calls backPlayLiveVideo(4,
     * 3, 10).
     */
    fun loadData(isPlayBack: Boolean) {
        if (current == 3) {
            mPresenter.searchLiveVideo(
                JsonUtils.getRequestBody(
                    mPresenter.liveVideoRequest(
                        page, true,
                        "12", null, "2"
                    )
                ))
        } else {
            checkLiveVideoOrPlayBack(isPlayBack)
        }
    }

    override fun onLiveVideoDetails(liveVideoPlayResponse: LiveVideoPlayResponse?) {

    }

    override fun onLiveVideoConfig(configResponse: LiveVideoConfigResponse?) {
    }

    /**
     * Answer to the recent-live request. The page is stored and the own-live request is chained
     * instead of drawing, so onUserLiveVideo draws the list.
     */
    override fun onSuccess(commonListResponse: CommonListResponse<LiveVideoResponse>) {
        loadingTip?.setLoadingTip(LoadingTip.LoadStatus.finish)
        this.commonListResponse = commonListResponse
        getUserLiveVideo()
    }

    override fun onUserLiveVideo(userLiveVideoResponse: LiveVideoResponse?) {
        loadingTip?.setLoadingTip(LoadingTip.LoadStatus.finish)
        this.userLiveVideoResponse = userLiveVideoResponse
        // No live of the user's own (null) shows the holder's create entry.
        mLiveMyUserLiveViewHolder?.setList(userLiveVideoResponse?.let { listOf(it) })
        // Draws the page stored by whichever list callback started this chain.
        successData()
    }

    override fun onBackPlayLiveVideo(playBackResponse: CommonListResponse<LiveVideoResponse>?) {
        loadingTip?.setLoadingTip(LoadingTip.LoadStatus.finish)
        // Page one passes through mPresenter.convert before it is stored and also fetches the
        // own-live header; later pages are stored as they came and appended at once.
        if (page == 1) {
            this.commonListResponse = mPresenter.convert(playBackResponse)
            getUserLiveVideo()
        } else {
            this.commonListResponse = playBackResponse
            successData()
        }
    }

    override fun onSearchLiveVideo(liveVideoResponse: CommonListResponse<LiveVideoResponse>?) {
        loadingTip?.setLoadingTip(LoadingTip.LoadStatus.finish)
        // Same split as for playbacks, applied to the sign-up list.
        if (page == 1) {
            this.commonListResponse = mPresenter.convert(liveVideoResponse)
            getUserLiveVideo()
        } else {
            this.commonListResponse = liveVideoResponse
            successData()
        }
    }

    override fun onRegistration(baseResponse: BaseResponse<*>?) {
        ToastUitl.showShort(baseResponse?.message)
        // The row clicked last is marked registered and redrawn in place, without reloading the
        // list.
        position?.let {
            liveViewListAdapter?.data?.get(it)?.registrationType = LiveRegistionEnum.LIVE_REGISTERED.value
            // Adapter positions count headers, so the data index is shifted by headerLayoutCount;
            // with the two headers, data index 4 is redrawn at adapter position 6.
            liveViewListAdapter?.notifyItemChanged(it + (liveViewListAdapter?.headerLayoutCount ?: 0))
        }
    }

    private fun successData() {
        commonListResponse?.apply {
            // pageNum 0 or 1 marks a first page: the adapter list is replaced and the refresh
            // header closed. Any other page is appended; an empty page closes the footer in the
            // no-more-data state, otherwise loading just ends.
            if (pageNum == 0 || pageNum == 1) {
                liveViewListAdapter?.setList(list)
                refreshLayout?.finishRefresh()
            } else {
                liveViewListAdapter?.addData(list)
                if (com.ixtero.virtuegarden_android.util.Collection.isListEmpty(list as List<Any>?)) {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                } else {
                    refreshLayout?.finishLoadMore()
                }
            }
        }
    }

    override fun onError(code: Int, msg: String?) {
        Log.d(TAG, code.toString() + "====" + msg)
        loadingTip?.setLoadingTip(LoadingTip.LoadStatus.finish)
        // Both are finished as failed, since the callback cannot tell which gesture started the
        // request.
        refreshLayout?.finishRefresh(false)
        refreshLayout?.finishLoadMore(false)
        ToastUitl.showShort(msg)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Runs on a later pass of the layout's message queue; setRefreshData posts once more
        // before it acts.
        refreshLayout.layout.post(Runnable {
            setRefreshData(false, refreshLayout)
        })
    }

    /**
     * The loading tip's retry takes the load-more path: with nothing stored it fetches page one,
     * otherwise it asks for the next page.
     */
    override fun reload() {
        refreshLayout?.let {
            it.layout.post {
                setRefreshData(false, it)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.layout.post(Runnable {
            setRefreshData(true, refreshLayout)
        })
    }

    fun setRefreshData(isRefresh: Boolean, refreshLayout: RefreshLayout) {
        refreshLayout.layout.post {
            // Until a first response has been stored, refresh, load more and reload all fetch the
            // first page again.
            if (commonListResponse == null) {
                // The footer is closed here because the page-one answer only closes the refresh
                // header.
                if (!isRefresh) refreshLayout.finishLoadMore()
                page = 1
                loadData(isPlayBack)
                return@post
            }
            if (isRefresh) {
                page = 1
                loadData(isPlayBack)
            } else {
                // When pageNum equals pages the last page is shown. For example, pageNum 3 of 3
                // ends with no more data, while pageNum 2 of 3 raises page to 3 and requests it.
                if (commonListResponse?.pageNum == commonListResponse?.pages) { //加载完成
                    refreshLayout.finishLoadMore()
                    refreshLayout.finishLoadMoreWithNoMoreData()
                    return@post
                }
                page++
                loadData(isPlayBack)
            }
        }
    }

    /**
     * true asks for playbacks (backPlayLiveVideo with 4), false for recent lives (liveVideoList
     * with 6), both at the current page with 10 per page; the flag is then kept in isPlayBack so
     * that later refreshes stay on the same list.
     */
    fun checkLiveVideoOrPlayBack(isLiveVideoOrPlayBack: Boolean) {
        //true 为直播回放
        if (!isLiveVideoOrPlayBack) {
            mPresenter.liveVideoList(6, page, 10)
        } else {
            mPresenter.backPlayLiveVideo(4, page, 10)
        }
        isPlayBack = isLiveVideoOrPlayBack
    }

    fun getUserLiveVideo() {
        // The answer arrives in onUserLiveVideo, which fills the own-live header and draws the
        // stored page.
        mPresenter.userLiveVideo()
    }

    fun startPlayActivity(item: LiveVideoResponse) {
        // Only rows of style ITEM_STYLE_03 open the player; others return without any action.
        if (item.itemType == Constants.ITEM_STYLE_03) {
            // When the row's userType equals the signed-in user's and applyStatus is 11, a long
            // toast asks the user to start the live from the web side, and no player opens.
            if (AppHelper.getInstance().user.userType == item.userType && item.applyStatus == 11) {
                ToastUitl.show("请您到网页端开启直播哦～", Toast.LENGTH_LONG)
                return
            }
            val playLiveVideoActivity =
                Intent(lifecycleActivity, PlayLiveVideoActivity::class.java)
            playLiveVideoActivity.putExtra(
                "live_code",
                item.liveCode
            )
            // applyStatus picks the category extra: 4 back play, 2 and 11 not started, 3 started.
            // Any other status sends no category, so the player gets only the live code and the
            // enrollment flag.
            if (item.applyStatus == 4) {
                playLiveVideoActivity.putExtra(
                    "live_video_category",
                    Constants.LIVE_VIDEO_CATEGORY_BACK_PLAY
                )
            }

            if (item.applyStatus == 2) {
                playLiveVideoActivity.putExtra(
                    "live_video_category",
                    Constants.LIVE_VIDEO_CATEGORY_NOT_STARTED
                )
            }

            if (item.applyStatus == 3) {
                playLiveVideoActivity.putExtra(
                    "live_video_category",
                    Constants.LIVE_VIDEO_CATEGORY_START
                )
            }
            if (item.applyStatus == 11) {
                playLiveVideoActivity.putExtra(
                    "live_video_category",
                    Constants.LIVE_VIDEO_CATEGORY_NOT_STARTED
                )
            }
            playLiveVideoActivity.putExtra("live_video_enroll", item.isRegistration)
            startActivity(playLiveVideoActivity)
        }
    }
}
