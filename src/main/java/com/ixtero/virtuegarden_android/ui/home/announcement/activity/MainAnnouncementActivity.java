/*
 * Shows a paged list of notices with pull-to-refresh and load-more. initView sets up the list, the
 * refresh layout and the loading tip, and initData builds a request from the page counter and
 * sends it through the presenter, whose reply arrives in onUserNoticePageSucess. That callback
 * replaces the list for a first page and appends otherwise, then closes the matching refresh or
 * load-more state. The refresh and load-more callbacks post to the layout, then setRefreshData
 * picks the page: 1 for refresh, the next one for load-more, or none once the last reply was the
 * final page.
 */
package com.ixtero.virtuegarden_android.ui.home.announcement.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.home.HomeAnnoumcementListAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserNoticeResponse;
import com.ixtero.virtuegarden_android.mvp.home.contract.MainAnnouncementContract;
import com.ixtero.virtuegarden_android.mvp.home.model.MainAnnouncementModel;
import com.ixtero.virtuegarden_android.mvp.home.presenter.MainAnnouncementPresenter;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知公告
 */
public class MainAnnouncementActivity extends BaseActivity<MainAnnouncementPresenter, MainAnnouncementModel>
        implements MainAnnouncementContract.View, LoadingTip.onReloadListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    HomeAnnoumcementListAdapter mAdapter;
    /**
     * Latest page reply, null until the first one arrives; setRefreshData reads its page number
     * and page count to decide whether another page exists.
     */
    CommonListResponse commonListResponse;
    /**
     * One-based page number sent as pageNo; reset to 1 on refresh and raised by one for each
     * load-more.
     */
    int page = 1;

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model, which has to happen before initData calls
        // mPresenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mCommTitleBarView.setCenterTitle("通知公告");
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView);
        // This activity serves as both the refresh listener and the load-more listener.
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout, this, this);
        mLoadingTip.setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();
        mAdapter = new HomeAnnoumcementListAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        Map<String, Object> submitMap = new HashMap<>();
        // pageNo follows the page field, so after a refresh and then two load-mores it is 3.
        submitMap.put("pageNo", page);
        submitMap.put("pageSize", 20);
        submitMap.put("source", "");
        submitMap.put("isQueryMy", false);
        submitMap.put("queryType", 1);
        mPresenter.getUserNoticePageList(submitMap);
    }

    @Override
    public void onUserNoticePageSucess(CommonListResponse<UserNoticeResponse> commonListResponse) {
        this.commonListResponse = commonListResponse;
        // Marks loading finished first, so that the empty check below can still override it.
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        // Page 0 or 1 counts as a first page: the list is replaced rather than appended and the
        // pull-down refresh is closed, while an empty first page switches the loading tip to its
        // empty state.
        if (commonListResponse.getPageNum() == 0 || commonListResponse.getPageNum() == 1) {
            if (Collection.isListEmpty(commonListResponse.getList())) {
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
            mAdapter.setList(commonListResponse.getList());
            mRefreshLayout.finishRefresh();
        } else {
            // Later pages are appended; an empty later page, say a reply for page 4 with no items,
            // ends load-more with no-more-data so no further page is asked for.
            mAdapter.addData(commonListResponse.getList());
            if (Collection.isListEmpty(commonListResponse.getList())) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void reload() {
        // A reload from the loading tip goes through the same refresh path as a pull-down.
        mRefreshLayout.autoRefresh();
    }

    public void onRefresh() {
        mRefreshLayout.autoRefresh();
    }

    private void setRefreshData(boolean isRefresh, RefreshLayout refreshLayout) {
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                // Until a first response has arrived, page 1 is fetched instead, because the paging
                // decision reads its page counts.
                if (commonListResponse == null) {
                    if (!isRefresh) {
                        mRefreshLayout.finishLoadMore();
                    }
                    page = 1;
                    initData();
                    return;
                }
                if (isRefresh) {
                    page = 1;
                    initData();
                } else {
                    // Equal page number and page count means the last reply was already the final
                    // page, for example pageNum 3 of pages 3, so no request is sent, load-more is
                    // closed with no more data and page stays unchanged.
                    if (commonListResponse.getPageNum() == commonListResponse.getPages()) {
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    page++;
                    initData();
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Posting defers the work to the layout's message queue; setRefreshData then posts once
        // more before it acts.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                setRefreshData(false, refreshLayout);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                setRefreshData(true, refreshLayout);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_titlebar_refresh_layout;
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }
}
