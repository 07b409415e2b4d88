/*
 * Shows a paged list of pending items in a pull-to-refresh RecyclerView. Pages of 20 are fetched
 * through the presenter, and each response either replaces or extends the adapter data. Refresh
 * resets the page counter to 1 and reloads. Load-more advances the counter unless the last stored
 * response reports its page number equal to its page total. An EventBus message removes the
 * adapter's current item locally without sending a new request.
 */
package com.ixtero.virtuegarden_android.ui.home.todo.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.home.TodoMattersAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.ReleaseListTodoResponse;
import com.ixtero.virtuegarden_android.mvp.home.contract.ToDoListContract;
import com.ixtero.virtuegarden_android.mvp.home.model.ToDoListModel;
import com.ixtero.virtuegarden_android.mvp.home.presenter.ToDoPresenter;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToDoListActivity extends BaseActivity<ToDoPresenter, ToDoListModel> implements ToDoListContract.View, LoadingTip.onReloadListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    TodoMattersAdapter mAdapter;

    /**
     * One-based page number sent as startPage; it is reset to 1 on refresh and raised by one for
     * each load-more request.
     */
    int page = 1;

    @Override
    public void initPresenter() {
        // Links the presenter to this view and model so that query results come back through
        // onQueryNeedDealtPageListSucess.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mCommTitleBarView.setCenterTitle("待办事项");
        // Registers this activity as both the refresh listener and the load-more listener, so
        // pulls reach onRefresh(RefreshLayout) and onLoadMore.
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout,this,this);
        mLoadingTip.setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();
        mAdapter = new TodoMattersAdapter();
        mAdapter.setShowLayoutType(1);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Builds the request from the current page field; callers set page first, so this one
        // method serves the first load, refresh and load-more.
        Map<String, Object> param = new HashMap<>();
        param.put("startPage", page);
        param.put("pageSize", 20);
        mPresenter.queryNeedDealtPageList(param);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMesageCallBack(EventMessage event) {
        switch (event.getAction()) {
            // Drops the item the adapter marks as current and redraws the list without a new
            // request; nothing happens when the adapter or that item is null, or the list is
            // empty.
            case "COMPLATE_TO_DO_ACTION%%%%":
                if (mAdapter != null && mAdapter.getCurrentWorkToDoResponse() != null &&
                        Collection.isListNotEmpty(mAdapter.getData())) {
                    mAdapter.getData().remove(mAdapter.getCurrentWorkToDoResponse());
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Last successful page response; it stays null until the first success, and setRefreshData
     * uses it to compare page numbers on load-more.
     */
    CommonListResponse commonListResponse;
    @Override
    public void onQueryNeedDealtPageListSucess(CommonListResponse<ReleaseListTodoResponse> listResponse) {
        commonListResponse = listResponse;
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        // A page number of 0 or 1 counts as the first page, so the list is replaced, the empty
        // state is shown when there are no items, and the refresh indicator stops. Any later page
        // is appended, and an empty later page ends load-more with no more data.
        if (listResponse.getPageNum() == 0 || listResponse.getPageNum() == 1) {
            if (Collection.isListEmpty(listResponse.getList())){
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
            mAdapter.setList(listResponse.getList());
            mRefreshLayout.finishRefresh();
        }else {
            mAdapter.addData(listResponse.getList());
            if (Collection.isListEmpty(listResponse.getList())) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }

    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }


    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_titlebar_refresh_layout;
    }

    @Override
    public void reload() {
        // The loading tip's reload action starts a refresh, which reaches onRefresh(RefreshLayout)
        // and resets to page 1.
        mRefreshLayout.autoRefresh();
    }

    public void onRefresh() {
        mRefreshLayout.autoRefresh();
    }

    private void setRefreshData(boolean isRefresh, RefreshLayout refreshLayout) {
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                // Until a first response has arrived, load-more sends no request.
                if (!isRefresh && commonListResponse == null) return;
                if (isRefresh) {
                    page = 1;
                    initData();
                } else {
                    // Example: with pageNum 3 and pages 3, the indicator stops with no more data
                    // and page is left unchanged; with pageNum 2 and pages 3, page becomes 3 and
                    // initData sends the request.
                    if (commonListResponse.getPageNum() == commonListResponse.getPages()) {
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    page += 1;
                    initData();
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The work is posted to the layout's view queue, and setRefreshData posts again, so the
        // request goes out only after two turns of the main-thread queue.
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
}
