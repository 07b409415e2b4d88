/*
 * Shows a paged list of either latest releases or hospital notices, with pull-to-refresh and
 * load-more. The "type" extra decides which presenter query runs and what the empty state says.
 * Paging state lives in page and in the last response, commonListResponse. Refresh resets page to
 * 1 and load-more increments it until the response's pageNum equals its pages. Results arrive in
 * onIndexNewListSucess, which replaces the list for the first page and appends later pages.
 * Tapping an item opens TeachingDynamicDetailsWebActivity with the item's key, title and a detail
 * type.
 */
package com.ixtero.virtuegarden_android.ui.portal.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.portal.AnnoumcementListAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.portal.LatestReleaseResponse;
import com.ixtero.virtuegarden_android.mvp.portal.contract.AnnoumcementContract;
import com.ixtero.virtuegarden_android.mvp.portal.model.AnnoumcementModel;
import com.ixtero.virtuegarden_android.mvp.portal.presenter.AnnoumcementPresenter;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.HashMap;
import java.util.Map;

public class AnnoumcementActivity extends BaseActivity<AnnoumcementPresenter, AnnoumcementModel> implements LoadingTip.onReloadListener,
        OnRefreshListener, OnLoadMoreListener, AnnoumcementContract.View {
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;

    /**
     * Only "latest_release" is told apart; any other value, null included, takes the
     * notice/teaching path.
     */
    private String type;
    /**
     * One-based page number sent as pageNo; changed only by setRefreshData.
     */
    int page = 1;
    AnnoumcementListAdapter mAdapter;
    /**
     * Last page response, kept to read pageNum and pages for load-more; null until the first
     * success.
     */
    CommonListResponse commonListResponse;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Requires the starting intent to carry extras; getExtras() returns null otherwise and
        // this line throws.
        type = getIntent().getExtras().getString("type");
        String title = getIntent().getExtras().getString("type_title");
        mCommTitleBarView.setCenterTitle(title);
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView);
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout, this, this);
        mLoadingTip.setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();
        mLoadingTip.setEmptyString("latest_release".equals(type) ? "暂无最新发布" : "暂无通知公告");
        mAdapter = new AnnoumcementListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The detail screen branches on exactly these two type strings, so every
                // non-"latest_release" list maps to "hospital_light_shadow".
                LatestReleaseResponse item = (LatestReleaseResponse) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("key", item.getKey());
                bundle.putString("title", item.getTitle());
                if ("latest_release".equals(type)) {
                    bundle.putString("type", "latest_release");
                } else {
                    bundle.putString("type", "hospital_light_shadow");
                }
                StartActivityUtil.startActivity(mContext, TeachingDynamicDetailsWebActivity.class, bundle);
            }
        });

    }

    @Override
    public void initData() {
        // Example: on page 3 the request carries pageNo 3 and pageSize 20. The other parameters
        // depend on type: columnType 1 for latest releases, type "A" otherwise.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", 20);
        if ("latest_release".equals(type)) {
            params.put("columnType", 1);
            mPresenter.getNewsList(params);
        } else {
            params.put("type", "A");
            mPresenter.queryTeachingList(params);
        }

    }

    @Override
    public void reload() {
        // The error view's reload goes through the refresh layout's automatic refresh rather than
        // calling initData directly.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Runs its work through one more post on the refresh layout's view. onRefresh and onLoadMore
     * already post once, so the request starts two message-loop turns after the gesture.
     */
    private void setRefreshData(boolean isRefresh, RefreshLayout refreshLayout) {

        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                // Until the first response arrives there is no page count, so load-more
                // requests are ignored.
                if (!isRefresh && commonListResponse == null) {
                    return;
                }
                if (isRefresh) {
                    page = 1;
                    initData();
                } else {
                    // Compares the server's pageNum with pages. Example: pageNum 3 of pages 3 ends
                    // loading with "no more data"; pageNum 2 of pages 3 raises page to 3 and
                    // requests again.
                    if (commonListResponse.getPageNum() == commonListResponse.getPages()) {
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    } else {
                        page++;
                        initData();
                    }
                }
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
    public void onLoadMore(RefreshLayout refreshLayout) {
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
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }

    /**
     * Handles results for both queries, since initData routes either type here through the
     * presenter.
     */
    @Override
    public void onIndexNewListSucess(CommonListResponse<LatestReleaseResponse> response) {
        commonListResponse = response;
        // Marks loading finished first, so an empty first page can then override it with the empty
        // state.
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        // A pageNum of 0 or 1 counts as the first page: the adapter's list is replaced and the
        // refresh indicator stops.
        if (response.getPageNum() == 0 || response.getPageNum() == 1) {
            if (Collection.isListEmpty(response.getList())) {
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
            mAdapter.setList(response.getList());
            mRefreshLayout.finishRefresh();
        } else {
            // Later pages are appended; an empty page marks the end instead of just stopping the
            // load-more indicator.
            mAdapter.addData(response.getList());
            if (Collection.isListEmpty(response.getList())) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }
}
