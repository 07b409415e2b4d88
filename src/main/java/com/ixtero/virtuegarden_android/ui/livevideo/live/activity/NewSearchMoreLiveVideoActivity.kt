/*
 * Shows a searchable, paged list of live videos and sends taps either to a registration request or
 * to the live detail screen. Submitting a query from the keyboard stores the name, resets to page
 * 1 and starts the refresh layout; its refresh callback reaches loadLiveData through
 * setRefreshData and initData, and load-more takes the same route with the page number raised. The
 * presenter answers through onLiveVideoListSucess, which replaces the list for page 0 or 1 and
 * appends otherwise. The last response, kept in commonListResponse, decides whether more pages
 * exist, and currentLivePosition tells the registration callback which row to update.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.live.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ixtero.virtuegarden_android.R
import com.ixtero.virtuegarden_android.app.AppHelper
import com.ixtero.virtuegarden_android.app.Constants
import com.ixtero.virtuegarden_android.control.model.CommonListResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.Conditions
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveAllContract
import com.ixtero.virtuegarden_android.mvp.live_video.model.LiveAllModel
import com.ixtero.virtuegarden_android.mvp.live_video.persenter.LiveAllPresenter
import com.ixtero.virtuegarden_android.ui.livevideo.adapter.live.NewLiveVideoListAdapter
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveApplyEnum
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
 * 直播搜索
 */
class NewSearchMoreLiveVideoActivity : BaseActivity<LiveAllPresenter, LiveAllModel>(), LiveAllContract.View, OnLoadMoreListener,
    LoadingTip.onReloadListener, OnRefreshListener {

    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var loadingTip: LoadingTip? = null

    private var liveViewListAdapter: NewLiveVideoListAdapter? = null
    /**
     * Last page response received; stays null until the first list arrives, which is how reload
     * and load-more tell that nothing has loaded yet.
     */
    private var commonListResponse: CommonListResponse<LiveVideoResponse>? = null

    // 页码
    private var page = 1
    /**
     * Row whose watch button started a registration; set just before the presenter call and read
     * back in onRegistrationSucess.
     */
    var currentLivePosition = 0

    private var searchLayout:LinearLayout?=null
    var screeningConditionsImageView: ImageView?=null
    var searchEditText: EditText?=null
    /**
     * Query sent as the search name; null until the user submits non-empty text, so the first load
     * runs without one.
     */
    private var searchLiveName: String? = null

    override fun initPresenter() {
        mPresenter.setVM(this, mModel)
    }

    override fun initView(savedInstanceState: Bundle?) {

        searchLayout=findViewById(R.id.seacher_layout)
        screeningConditionsImageView=findViewById(R.id.screening_conditions_image_view)
        searchEditText=findViewById(R.id.search_ed)

        recyclerView = findViewById(R.id.mRecyclerView)
        refreshLayout = findViewById(R.id.refreshLayout)
        loadingTip = findViewById(R.id.mLoadingTip)

        CommonViewUtil.cancleRecyclerViewAnimation(recyclerView)
        CommonViewUtil.initDefaultRefreshLayout(refreshLayout, true, true, this, this)
        // The filter icon shares the layout but has no use on this screen, so it is hidden.
        screeningConditionsImageView?.visibility=View.GONE

        initAction(searchEditText);

        loadingTip?.setOnReloadListener(this)
        loadingTip?.setCheckErrorAndLoading()

        liveViewListAdapter = NewLiveVideoListAdapter(ArrayList())
        recyclerView?.setAdapter(liveViewListAdapter)
        // Only views registered here fire the child click listener below, so the watch button is
        // handled apart from a tap on the rest of the row.
        liveViewListAdapter?.addChildClickViewIds(R.id.watch)
        liveViewListAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val liveVideoResponse = liveViewListAdapter?.getItem(position)!!
                if (view.getId() === R.id.watch) {
                    // A live that has not ended and that the user has not registered for is
                    // registered first, without opening anything; every other case opens the
                    // detail screen.
                    if (liveVideoResponse.applyStatus !== LiveApplyEnum.LIVE_END.value && liveVideoResponse.registrationType === LiveRegistionEnum.LIVE_NOT_REGISTERED.value) {
                        // Saved before the request so the success callback knows which row to mark
                        // as registered.
                        currentLivePosition = position
                        mPresenter.registration(liveVideoResponse.liveKey)
                    } else {
                        startPlayActivity(liveVideoResponse)
                    }
                }
            }
        })

        liveViewListAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Tapping the row itself skips the registration check and always goes to
                // startPlayActivity.
                val liveVideoResponse = adapter.getItem(position)!!
                startPlayActivity(liveVideoResponse as LiveVideoResponse)
            }
        })
    }

    private fun initAction(editText: EditText?){
        editText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                // Reads searchEditText rather than the callback's textView; both refer to the same
                // field, since this listener is attached only to searchEditText.
                val contentString: String? = searchEditText?.getText()?.toString();
                // Empty input leaves the current query and results untouched; returning false in
                // both paths leaves the action unconsumed, so the editor's default handling still
                // runs.
                if (contentString == null || TextUtils.isEmpty(contentString)) {
                    return false;
                }
                searchEditText?.setCursorVisible(false);
                searchLiveName = contentString;
                page = 1;
                // Drives the refresh layout's own refresh, so the spinner shows and onRefresh
                // performs the load.
                refreshLayout?.autoRefresh();
                return false;
            }

        })
        editText?.setOnTouchListener(object:View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if(event!=null&&event.action== MotionEvent.ACTION_DOWN){
                    searchEditText?.setCursorVisible(true);
                }
                // Returning false lets the touch continue to the EditText's normal handling after
                // the cursor is shown again.
                return false
            }
        })
    }

    fun startPlayActivity(liveVideoResponse: LiveVideoResponse) {
        // Items of any other type do nothing when tapped.
        if (liveVideoResponse.itemType == Constants.ITEM_STYLE_03) {
            // When the item's user type matches the current user's and the status is 11, a toast
            // asks the user to start the live from the web page and nothing opens.
            if (AppHelper.getInstance().user.userType==liveVideoResponse.userType&&liveVideoResponse.applyStatus==11) {
                ToastUitl.show("请您到网页端开启直播哦～",1)
                return
            }
            val intent = Intent(this, LiveVideoInfoActivity::class.java)
            intent.putExtra("live_code", liveVideoResponse.liveCode)
            // Status picks the category extra: 4 gives back-play, 2 and 11 give not-started, 3
            // gives started; any other status sends no category.
            if (liveVideoResponse.applyStatus === 4) {
                intent.putExtra(
                    "live_video_category",
                    Constants.LIVE_VIDEO_CATEGORY_BACK_PLAY
                )
            }
            if (liveVideoResponse.applyStatus === 2) {
                intent.putExtra(
                    "live_video_category",
                    Constants.LIVE_VIDEO_CATEGORY_NOT_STARTED
                )
            }
            if (liveVideoResponse.applyStatus === 3) {
                intent.putExtra(
                    "live_video_category",
                    Constants.LIVE_VIDEO_CATEGORY_START
                )
            }
            if (liveVideoResponse.applyStatus === 11) {
                intent.putExtra(
                    "live_video_category",
                    Constants.LIVE_VIDEO_CATEGORY_NOT_STARTED
                )
            }
            intent.putExtra(
                "live_video_enroll",
                liveVideoResponse.isRegistration
            )
            startActivity(intent)
        }
    }

    fun loadLiveData() {
        val conditions = Conditions()
        conditions.searchName = searchLiveName
        // The status filter comes from the launching intent and may be null when the caller set
        // none.
        conditions.applyStatus = intent.getStringExtra("applyStatus")
        val requestBody =
            JsonUtils.getRequestBody(mPresenter.createLiveAllListRequest(page, 20, conditions))
        mPresenter.liveVideoList(requestBody)
    }

    override fun initData() {
        loadLiveData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_more_live_video
    }

    override fun onLiveVideoListSucess(listBaseResponse: CommonListResponse<LiveVideoResponse>?) {
        onParseLiveVideoListSucess(listBaseResponse)
    }

    override fun onRegistrationSucess(baseResponse: BaseResponse<*>?) {
        // A null or unsuccessful response shows the server message and leaves the row unchanged.
        if (baseResponse == null || !baseResponse.isSuccess) {
            ToastUitl.showShort(baseResponse?.message)
            return
        }
        ToastUitl.ToastSucess("报名成功")
        // Changes the item in place and redraws that one row instead of reloading the list.
        val liveVideoResponse = liveViewListAdapter?.data?.get(currentLivePosition)
        liveVideoResponse?.setRegistrationType(LiveRegistionEnum.LIVE_REGISTERED.value)
        liveViewListAdapter?.notifyItemChanged(currentLivePosition)
    }

    fun onParseLiveVideoListSucess(liveVideoListBaseResponse: CommonListResponse<LiveVideoResponse>?) {
        commonListResponse = liveVideoListBaseResponse
        // The tip is finished first so it is hidden on every response, then set to empty below if
        // the first page has no items.
        loadingTip?.setLoadingTip(LoadingTip.LoadStatus.finish)
        if (liveVideoListBaseResponse != null) {
            // Page 0 or 1 counts as a fresh result, so a new search replaces the old rows instead
            // of adding to them.
            if (liveVideoListBaseResponse.pageNum === 0 || liveVideoListBaseResponse.pageNum === 1) {
                liveViewListAdapter?.setList(liveVideoListBaseResponse.list)
                if (Collection.isListEmpty(liveVideoListBaseResponse.list)) {
                    loadingTip?.setLoadingTip(LoadingTip.LoadStatus.empty)
                }
                refreshLayout?.finishRefresh()
            } else {
                liveViewListAdapter?.addData(liveVideoListBaseResponse.list)
                // An empty later page ends paging and shows the no-more-data footer.
                if (Collection.isListEmpty(liveVideoListBaseResponse.list)) {
                    refreshLayout?.finishLoadMore()
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                } else {
                    refreshLayout?.finishLoadMore()
                }
            }
        }
    }

    /**
     * 加载跟多
     *
     * @param refreshLayout
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Posted so the work runs after the layout's current message; setRefreshData posts once
        // more before it runs.
        refreshLayout.layout.post {
            setRefreshData(
                false,
                refreshLayout
            )
        }
    }

    /**
     * Before any page has arrived, reload requests page 1 directly. Otherwise it takes the
     * load-more path, so it requests the page after the current one rather than page 1.
     */
    override fun reload() {
        if (commonListResponse == null) {
            page = 1
            loadLiveData()
            return
        }
        refreshLayout?.let {
            it.layout.post {
                setRefreshData(
                    false,
                    it
                )
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.layout.post {
            setRefreshData(
                true,
                refreshLayout
            )
        }
    }

    /**
     * 设置刷新数据
     *
     * @param isRefresh 是否来自刷新
     */
    fun setRefreshData(
        isRefresh: Boolean,
        refreshLayout: RefreshLayout
    ) {
        // Both refresh and load-more funnel through here, so page is only changed inside this
        // posted block.
        refreshLayout.layout.post {
            // Until the first page has arrived, load-more does nothing, and its indicator is not
            // finished here.
            if (commonListResponse == null && !isRefresh) {
                return@post
            }
            if (isRefresh) {
                page = 1
                initData()
            } else {
                // Stops when the last response was the final page, e.g. pageNum 3 of pages 3; with
                // pageNum 2 of pages 3, page becomes 3 and the next request is sent.
                if (commonListResponse?.pageNum == commonListResponse?.pages) {
                    refreshLayout.finishLoadMore()
                    refreshLayout.finishLoadMoreWithNoMoreData()
                    return@post
                }
                // initData only calls loadLiveData, so this requests the page after the one last
                // asked for.
                page++
                initData()
            }
        }
    }
    /**
     * Tells the base activity which view holds the title bar for this layout.
     */
    override fun getTtitleBarView(): Int {
        return R.id.common_title_layout
    }
    override fun getToolBar(): Int {
        return R.id.titleToolBar
    }
}
