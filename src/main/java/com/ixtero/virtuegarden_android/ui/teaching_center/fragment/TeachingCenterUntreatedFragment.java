/*
 * Shows a paged list of the user's change applications inside a pull-to-refresh layout, filtered
 * by the title passed in through getInstance. initView reads the title and sets up the refresh
 * layout, loading tip and adapter. lazyInit builds the request for the current page and hands it
 * to the presenter. onApplyApprovalPageSucess receives the answer, replaces or extends mApplyList
 * and ends the refresh or load-more. Pull-to-refresh and load-more both go through setRefreshData,
 * which moves page and calls lazyInit again; the last response, kept in commonListResponse,
 * decides whether another page exists.
 */
package com.ixtero.virtuegarden_android.ui.teaching_center.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.teaching_center.TeachingCenterUntreateAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.UseAppPermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserAppModlePermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserApplyApprovalPageResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserNoticeResponse;
import com.ixtero.virtuegarden_android.control.model.request.ConditionsRequest;
import com.ixtero.virtuegarden_android.mvp.teaching_center.contract.TeachingCenterContract;
import com.ixtero.virtuegarden_android.mvp.teaching_center.model.TeachingCenterModel;
import com.ixtero.virtuegarden_android.mvp.teaching_center.presenter.TeachingCenterPresenter;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseTraditionLazyFragment;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tab of the pending-items helper (待处理助手): the user's change applications, 20 a page,
 * from queryUserChangeApplyApprovalPage. "未处理" asks for apply status "O" (pending), as the
 * teaching centre card does; "已处理" asks for approval status "2" (已审批).
 */
public class TeachingCenterUntreatedFragment extends BaseTraditionLazyFragment<TeachingCenterPresenter, TeachingCenterModel>
        implements TeachingCenterContract.View, LoadingTip.onReloadListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Title that selects the pending filter; any other title, including the processed one, gets
     * the approval-status filter.
     */
    public static final String UNTREATED_TITLE = "未处理";

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    /**
     * Holds one placeholder row per entry in mApplyList, rebuilt each time a page arrives.
     */
    TeachingCenterUntreateAdapter mAdapter;
    /** The applications shown, in list order. */
    private final List<UserApplyApprovalPageResponse> mApplyList = new ArrayList<>();
    private String mTitle;
    /**
     * Page to request next, counted from 1; refresh sets it back to 1 and load-more advances it
     * before sending the request.
     */
    int page = 1;
    /**
     * Last page response, or null before the first one arrives; its pageNum and pages decide
     * whether load-more asks for another page.
     */
    CommonListResponse<UserApplyApprovalPageResponse> commonListResponse;

    /**
     * The title travels in the arguments bundle under "title", so it survives the fragment being
     * recreated; initView reads it back.
     */
    public static TeachingCenterUntreatedFragment getInstance(String title) {
        TeachingCenterUntreatedFragment fragment = new TeachingCenterUntreatedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.common_refresh_layout;
    }

    @Override
    protected int getToolBar() {
        return 0;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the fragment falls back to the pending list.
        mTitle = getArguments() != null ? getArguments().getString("title") : UNTREATED_TITLE;
        // This fragment serves as both the refresh listener and the load-more listener.
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout, this, this);
        mLoadingTip.setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();
        // Starts empty; rows are set only when a page arrives.
        mAdapter = new TeachingCenterUntreateAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void lazyInit() {
        // Example: the first load of the pending tab sends startPage 1, pageSize 20 and conditions
        // with applyStatus O; the other tab sends conditions as a map holding approvalStatus 2.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("startPage", page);
        mMap.put("pageSize", 20);
        if (UNTREATED_TITLE.equals(mTitle)) {
            ConditionsRequest conditions = new ConditionsRequest();
            //待办状态
            conditions.setApplyStatus("O");
            mMap.put("conditions", conditions);
        } else {
            Map<String, Object> conditions = new HashMap<>();
            //已审批
            conditions.put("approvalStatus", "2");
            mMap.put("conditions", conditions);
        }
        mPresenter.queryUserChangeApplyApprovalPage(JsonUtils.getRequestBody(mMap));
    }

    @Override
    public void reload() {
        // The loading tip's retry goes through autoRefresh, which triggers onRefresh and so
        // reloads page 1.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Until a first page has arrived load-more sends no request.
     */
    private void setRefreshData(boolean isRefresh) {
        if (commonListResponse == null && !isRefresh) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        if (isRefresh) {
            // Refresh resets to page 1 so that the response replaces the list instead of appending
            // to it.
            page = 1;
            lazyInit();
        } else if (commonListResponse.getPageNum() >= commonListResponse.getPages()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            page++;
            lazyInit();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Posted to the layout so the request starts after the current refresh callback has
        // returned.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                setRefreshData(true);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                setRefreshData(false);
            }
        });
    }

    @Override
    public void onApplyApprovalPageSucess(CommonListResponse<UserApplyApprovalPageResponse> data) {
        // Kept for the next load-more check in setRefreshData, even when it is null.
        commonListResponse = data;
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        List<UserApplyApprovalPageResponse> list = data == null || data.getList() == null ? new ArrayList<>() : data.getList();
        // A pageNum of 0 or 1, or no data at all, counts as the first page and replaces the list;
        // any later page appends to it.
        boolean firstPage = data == null || data.getPageNum() == 0 || data.getPageNum() == 1;
        if (firstPage) {
            mApplyList.clear();
        }
        mApplyList.addAll(list);
        // The adapter's rows bind no text of their own: it gets one entry per application.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < mApplyList.size(); i++) {
            rows.add(String.valueOf(i));
        }
        mAdapter.setList(rows);
        // The empty state shows only when a first page brings no items; an empty later page
        // instead tells the footer there is no more data.
        if (firstPage) {
            if (Collection.isListEmpty(list)) {
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
            mRefreshLayout.finishRefresh();
        } else if (Collection.isListEmpty(list)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Other callbacks of the shared contract view; this list leaves them empty.
     */
    @Override
    public void onUserNoticePageSucess(CommonListResponse<UserNoticeResponse> data) {

    }

    @Override
    public void onFindRoleAppModuleListSucess(List<UserAppModlePermissionsResponse> data) {

    }

    @Override
    public void onFindAppModulesSucess(List<UseAppPermissionsResponse> data) {

    }
}
