/*
 * Shows the user's reading history in pages of 20, grouped under one heading row per day. Refresh
 * and load-more gestures pass through setRefreshData, which sets the shared page counter and calls
 * initData to request that page from the presenter as a page/size map. The presenter's answer
 * lands in onLibraryFileHistoryRecordSucess. That method stores the answer for the next load-more
 * check, inserts day headings between reads, and either replaces or appends the adapter's rows.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.history_record;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.DataBaseHistoryRecordAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.history_record.HistoryRecordResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.LibraryFileHistoryRecordContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.LibraryFileHistoryRecordModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.LibraryFileHistoryRecordPresenter;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataBaseHistoryRecordActivity extends BaseActivity<LibraryFileHistoryRecordPresenter, LibraryFileHistoryRecordModel> implements LibraryFileHistoryRecordContract.View, LoadingTip.onReloadListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Last response; load-more reads its pageNum and pages, and it stays null until the first page
     * arrives.
     */
    CommonListResponse commonListResponse;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    DataBaseHistoryRecordAdapter mAdapter;
    /**
     * One-based page number; reset to 1 on refresh and raised by one on load-more.
     */
    int page = 1;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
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

    @Override
    public void initView(Bundle savedInstanceState) {

        mCommTitleBarView.setCenterTitle("浏览记录");
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout,this,this);
        mLoadingTip .setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();
        mAdapter = new DataBaseHistoryRecordAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Page and size go in as map entries; the answer comes back in
        // onLibraryFileHistoryRecordSucess.
        Map<String, Object> map=new HashMap<>();
        map.put("page",page);
        map.put("size",20);
        mPresenter.libraryFileHistoryRecord( Constants.getUrl(Constants.DataMoudle.LIBRARY_READ_HISTORY_URL),map);

    }

    @Override
    public void reload() {
        onRefresh();
    }

    public void onRefresh() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Load-more requests nothing while commonListResponse is null. A refresh resets page to 1 before
     * loading.
     */
    private void setRefreshData(boolean isRefresh, RefreshLayout refreshLayout) {
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                if (commonListResponse == null && !isRefresh) {
                    return;
                }
                if (isRefresh) {
                    page = 1;
                    initData();
                } else {
                    // At the last page, e.g. pageNum 5 with pages 5, the footer closes with no
                    // more data and no request is sent.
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

    /**
     * A day heading goes before the first read of each day. A later page continues the day of the
     * last row already shown.
     */
    @Override
    public void onLibraryFileHistoryRecordSucess(CommonListResponse response) {
        commonListResponse = response;
        // The empty tip shows only for a first page (pageNum 0 or 1) with no rows; any other
        // response shows the finished state.
        mLoadingTip.setLoadingTip(response.getPageNum() <= 1 && response.getList().isEmpty() ? LoadingTip.LoadStatus.empty : LoadingTip.LoadStatus.finish);
        List<HistoryRecordResponse> shown = mAdapter.getData();
        // On a later page the day carries over from the last shown row, which has a read date
        // whether it is a heading or a read. A page that starts on the same day therefore gets no
        // duplicate heading.
        String day = response.getPageNum() <= 1 || shown.isEmpty() ? "" : shown.get(shown.size() - 1).getReadDate();
        List<HistoryRecordResponse> rows = new ArrayList<>();
        for (Object item : response.getList()) {
            HistoryRecordResponse read = (HistoryRecordResponse) item;
            read.setLayoutType(DataBaseHistoryRecordAdapter.LAYOUT_TYPE_DOUCMENT);
            // The read date is the part of readTime before its first space, e.g. "D1 09:30" gives
            // "D1"; the response's items are changed in place.
            read.setReadDate(read.getReadTime().split(" ")[0]);
            // A heading is added whenever the date differs from the previous row's, and day then
            // follows it; reads dated D1, D1, D2 after a shown D1 row get one heading, placed
            // before the D2 read.
            if (!read.getReadDate().equals(day)) {
                HistoryRecordResponse heading = new HistoryRecordResponse();
                heading.setLayoutType(DataBaseHistoryRecordAdapter.LAYOUT_TYPE_TIME);
                heading.setReadDate(day = read.getReadDate());
                rows.add(heading);
            }
            rows.add(read);
        }
        // A first page replaces the whole list and closes the refresh header; later pages append
        // and close the load-more footer.
        if (response.getPageNum() <= 1) {
            mAdapter.setList(rows);
            mRefreshLayout.finishRefresh();
        } else {
            mAdapter.addData(rows);
            mRefreshLayout.finishLoadMore();
        }
    }
}
