/*
 * Searches live videos by keyword and shows the paged results in a pull-to-refresh list, where
 * each row can be registered for or opened in PlayLiveVideoActivity. initView wires the views and
 * listeners, and initData builds a request from page, searchKey and the optional applyStatus
 * extra, then hands it to the presenter. onSearchLiveVideo replaces or extends the list from a
 * converted result, and onError steps back the page and stops the spinners. Refresh, load-more and
 * reload all go through setRefreshData, which adjusts page and calls initData again. page,
 * searchKey, commonListResponse and position are shared between these callbacks.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.live.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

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
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveRegistionEnum
import com.ixtero.virtuegarden_android.util.Collection
import com.ixtero.virtuegarden_android.util.CommonViewUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.sollevel.common.base.BaseActivity
import com.sollevel.common.basebean.BaseResponse
import com.sollevel.common.commonutils.JsonUtils
import com.sollevel.common.commonutils.ToastUitl
import com.sollevel.common.commonwidget.LoadingTip

/**
 * The activity is its own load-more, refresh and reload listener, so those callbacks are defined
 * below.
 */
class SearchMoreLiveVideoActivity : BaseActivity<LiveVideoPresenter, LiveVideoModel>(),
    LiveVideoContract.View, OnLoadMoreListener, LoadingTip.onReloadListener, OnRefreshListener {

    /**
     * Holds the last converted search result. It is null until the first result arrives, and
     * setRefreshData reads its pageNum and pages to decide what to request next.
     */
    private var commonListResponse: CommonListResponse<LiveVideoResponse>? = null

    var adapter: LiveVideoListAdapter? = null

    var refreshLayout: SmartRefreshLayout? = null

    var recyclerView: RecyclerView? = null

    var searchEditText: EditText? = null

    var searchLayout: LinearLayout? = null

    var screeningConditionsImageView: ImageView? = null

    private var loadingTip: LoadingTip? = null

    /**
     * Page number sent with the next request. It is reset to 1 on a new search or refresh, raised
     * by load-more, and lowered again in onError after a failed load-more.
     */
    private var page: Int = 1

    /**
     * Stays null until the user submits text in the search box, and is sent as part of every
     * request.
     */
    private var searchKey: String? = null

    /**
     * Index of the row whose watch button was clicked last; onRegistration reads it to update that
     * row.
     */
    private var position: Int? = null

    override fun initPresenter() {
        mPresenter.setVM(this, mModel)
    }

    override fun initView(savedInstanceState: Bundle?) {
        searchLayout = findViewById(R.id.seacher_layout)
        screeningConditionsImageView = findViewById(R.id.screening_conditions_image_view)
        searchEditText = findViewById(R.id.search_ed)
        recyclerView = findViewById(R.id.mRecyclerView)
        refreshLayout = findViewById(R.id.refreshLayout)
        loadingTip = findViewById(R.id.mLoadingTip)
        // The filter icon is hidden, and its click listener below does nothing.
        screeningConditionsImageView?.visibility = View.GONE
        // The search box takes focus at once, and its text is fully selected on focus so typing
        // replaces it.
        searchEditText?.apply {
            this.setCursorVisible(true)
            this.setSelectAllOnFocus(true)
            this.requestFocus()
        }
        CommonViewUtil.initDefaultRefreshLayout(refreshLayout, true, true, this, this)
        loadingTip?.setOnReloadListener(this)
        loadingTip?.setCheckErrorAndLoading()
        // The list starts empty; setList replaces its contents on a first page and addData appends
        // later pages.
        adapter = LiveVideoListAdapter(mutableListOf())
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter
        initAction(searchEditText)
        listener()
    }

    fun listener() {
        // BaseQuickAdapter only sends clicks to the child listener for view ids registered here,
        // so without this line the watch button would act as a plain row click.
        adapter?.addChildClickViewIds(R.id.watch)
        adapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // The row index is saved before the request so the reply can mark the matching
                // row.
                position = i
                val item = adapter.getItem(i) as LiveVideoResponse
                if (view.getId() == R.id.watch) {
                    val watch = view.findViewById<TextView>(R.id.watch)
                    // The button text tells whether the user still has to register
                    if (watch.getText() == "立即报名") {
                        mPresenter.registration(item.liveKey)
                    } else {
                        startPlayActivity(item)
                    }
                }
            }
        })

        // Tapping any other part of a row opens the player with no registration check.
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                val item = adapter.getItem(i) as LiveVideoResponse
                startPlayActivity(item)
            }
        })

        screeningConditionsImageView?.setOnClickListener(View.OnClickListener { })
    }

    override fun initData() {
        // The extra is optional. When it is missing or empty, null is sent in its place; both
        // branches otherwise pass the same page, flag, searchKey and empty string.
        val applyStatus = intent.getStringExtra("applyStatus")
        if (TextUtils.isEmpty(applyStatus)) {
            mPresenter.searchLiveVideo(
                JsonUtils.getRequestBody(
                    mPresenter.liveVideoRequest(page, true, null, searchKey, "")
                )
            )
        } else {
            mPresenter.searchLiveVideo(
                JsonUtils.getRequestBody(
                    mPresenter.liveVideoRequest(page, true, applyStatus, searchKey, "")
                )
            )
        }
    }

    override fun onRegistration(baseResponse: BaseResponse<*>?) {
        // The server message is shown whatever the outcome.
        ToastUitl.showShort(baseResponse?.message)
        // The position is the row whose watch button was last clicked. That row is marked
        // registered and redrawn in place.
        position?.let {
            // Only the local item is changed and redrawn; the list is not fetched again.
            this.adapter?.data?.get(it)?.registrationType = LiveRegistionEnum.LIVE_REGISTERED.value
            adapter?.notifyItemChanged(it)
        }
    }

    override fun onSearchLiveVideo(response: CommonListResponse<LiveVideoResponse?>?) {
        this.loadingTip?.setLoadingTip(LoadingTip.LoadStatus.finish)
        // Stored so that later refreshes and load-mores can check how far paging has got.
        this.commonListResponse = mPresenter.convertSearchList(response)
        this.commonListResponse?.let {
            // A pageNum of 0 or 1 counts as a first page. For example, pageNum 1 with no items
            // shows the empty tip and clears the rows.
            if (it.pageNum == 0 || it.pageNum == 1) {
                if (Collection.isListEmpty(it.list)) {
                    this.loadingTip?.setLoadingTip(LoadingTip.LoadStatus.empty)
                }
                this.adapter?.setList(it.list)
                refreshLayout?.finishRefresh()
            } else {
                // Later pages are appended. An empty page ends load-more with the no-more-data
                // state.
                this.adapter?.addData((it.list)!!)
                if (Collection.isListEmpty(it.list)) {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                } else {
                    refreshLayout?.finishLoadMore()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_more_live_video
    }

    override fun getToolBar(): Int {
        return R.id.titleToolBar
    }

    override fun getTtitleBarView(): Int {
        return 0
    }

    override fun onError(i: Int, str: String?) {
        // The page was raised before the load-more that failed, so it is stepped back. For
        // example, if page 3 fails, page becomes 2 and the next load-more asks for 3 again.
        if (refreshLayout?.isLoading == true && page > 1) {
            page--
        }
        // The full error view appears only when there are no rows; otherwise the rows already
        // loaded stay visible.
        if (Collection.isListEmpty(adapter?.data)) {
            loadingTip?.setLoadingTip(LoadingTip.LoadStatus.error)
        } else {
            loadingTip?.setLoadingTip(LoadingTip.LoadStatus.finish)
        }
        // Both refresh and load-more are finished as failed, so whichever spinner is running
        // stops.
        refreshLayout?.finishRefresh(false)
        refreshLayout?.finishLoadMore(false)
    }

    override fun onLiveVideoConfig(liveVideoConfigResponse: LiveVideoConfigResponse?) {
    }

    override fun onLiveVideoDetails(liveVideoPlayResponse: LiveVideoPlayResponse?) {
    }

    override fun onLoadMore(refresh: RefreshLayout) {
        // Load-more asks setRefreshData for the next page.
        refresh.getLayout().post({
            setRefreshData(false, refresh)
        })
    }

    override fun onSuccess(liveVideoResponse: CommonListResponse< LiveVideoResponse>?) {
    }

    override fun onUserLiveVideo(playBackResponse: LiveVideoResponse) {
    }

    /**
     * Reload passes false. With no stored result it asks for page 1, otherwise for the next page.
     */
    override fun reload() {
        refreshLayout?.let {
            it.getLayout().post({
                setRefreshData(false, it)
            })
        }
    }

    override fun onRefresh(refresh: RefreshLayout) {
        // Pull-to-refresh always starts again from page 1.
        refresh.getLayout().post({
            setRefreshData(true, refresh)
        })
    }

    override fun onBackPlayLiveVideo(playBackResponse: CommonListResponse<LiveVideoResponse>?) {
    }

    /**
     * Both callers post already, and this posts once more, so the work runs after the current
     * layout pass. Until the first search result has been stored, page 1 is requested again.
     */
    internal fun setRefreshData(isRefresh: Boolean, refreshLayout: RefreshLayout) {
        refreshLayout.layout.post {
            val response = this.commonListResponse
            if (response == null) {
                this.page = 1
                initData()
                return@post
            }
            if (isRefresh) {
                this.page = 1
                initData()
            } else {
                // Nothing more is requested once the current page is the last one. For example,
                // pageNum 3 with pages 3 just closes load-more, while pageNum 2 with pages 3 moves
                // page from 2 to 3.
                if (response.pageNum == response.pages) {
                    refreshLayout.finishLoadMore()
                    refreshLayout.finishLoadMoreWithNoMoreData()
                    return@post
                }
                this.page++
                initData()
            }
        }
    }

    private fun initAction(editText: EditText?) {
        // Any editor action with text in the box starts a new search from page 1, and blank text
        // is ignored. Returning false lets the default handling of the action continue.
        editText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                textView: TextView,
                i: Int,
                keyEvent: KeyEvent?
            ): Boolean {
                val s = searchEditText?.text?.toString()
                if (s != null && !TextUtils.isEmpty(s)) {
                    // The cursor is hidden once a search is submitted.
                    searchEditText?.setCursorVisible(false)
                    searchKey = s
                    page = 1
                    initData()
                }
                return false
            }
        })
    }

    fun startPlayActivity(item: LiveVideoResponse) {
        // When the signed-in user's userType equals the item's, no player is opened. Status 11 or
        // 2 shows a toast, and other statuses do nothing.
        if (AppHelper.getInstance().user.userType != null && item.userType != null && AppHelper.getInstance().user.userType == item.userType) {
            if (item.applyStatus == 11 || item.applyStatus == 2) {
                ToastUitl.show("请您到网页端开启直播哦～", 1)
            }
        } else {
            // Otherwise applyStatus picks the category extra: 4 gives back play, 2 and 11 give not
            // started, and 3 gives start. Any other status sends no category, while live_code and
            // the enroll flag are always sent.
            val intent = Intent(this@SearchMoreLiveVideoActivity, PlayLiveVideoActivity::class.java)
            intent.putExtra("live_code", item.liveCode)
            if (item.applyStatus == 4) {
                intent.putExtra(
                    "live_video_category",
                    Constants.LIVE_VIDEO_CATEGORY_BACK_PLAY
                )
            }
            if (item.applyStatus == 2) {
                intent.putExtra(
                    "live_video_category",
                    Constants.LIVE_VIDEO_CATEGORY_NOT_STARTED
                )
            }
            if (item.applyStatus == 3) {
                intent.putExtra(
                    "live_video_category",
                    Constants.LIVE_VIDEO_CATEGORY_START
                )
            }
            if (item.applyStatus == 11) {
                intent.putExtra(
                    "live_video_category",
                    Constants.LIVE_VIDEO_CATEGORY_NOT_STARTED
                )
            }
            intent.putExtra("live_video_enroll", item.isRegistration)
            startActivity(intent)
        }
    }
}
