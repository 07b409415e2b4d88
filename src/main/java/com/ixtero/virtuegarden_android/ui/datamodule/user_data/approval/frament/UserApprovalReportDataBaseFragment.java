/*
 * Shows the user's approval list in pages of 20, fetched through the presenter from the order
 * approve-list endpoint with orderType 1. Pull-to-refresh and load-more both funnel into
 * setRefreshData, which sets the shared page counter and calls lazyInit to send the request. The
 * presenter answers in onShareDataReportListSucess, which stores the response and either replaces
 * or appends the adapter's rows. Load-more reads that stored response to decide whether another
 * page exists, so it does nothing until a first page has arrived. An event-bus message forces a
 * refresh, and tapping a row opens the approval detail screen.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.approval.frament;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.UserApprovalDataAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share.DataInformationResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share.DataInformatonReuest;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.UserShareDataContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.UserShareDataModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.UserShaerDataPresenter;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataBaseApprovalInfoActivity;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseTraditionLazyFragment;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.LoadingTip;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserApprovalReportDataBaseFragment extends BaseTraditionLazyFragment<UserShaerDataPresenter, UserShareDataModel> implements UserShareDataContract.View, LoadingTip.onReloadListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * One-based page number sent as startPage; reset to 1 on refresh and raised by one on each
     * load-more.
     */
    int page=1;
    DataInformationResponse delDataInformationResponse;
    /**
     * Request body built once in lazyInit and then reused, so each call only overwrites its paging
     * and orderType fields.
     */
    DataInformatonReuest reuest;
    /**
     * Most recent list response; null until the first success, and compared by setRefreshData to
     * stop paging at the last page.
     */
    CommonListResponse commonListResponse;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    UserApprovalDataAdapter mAdapter;
    /**
     * Creates the fragment with fileType stored in its arguments bundle.
     */
    public static UserApprovalReportDataBaseFragment getInstance(String fileType){
        UserApprovalReportDataBaseFragment userShareDataFragment = new UserApprovalReportDataBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fileType",fileType);
        userShareDataFragment.setArguments(bundle);
        return userShareDataFragment;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model so that its results arrive in the
        // contract callbacks below.
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.common_refresh_layout;
    }

    @Override
    protected int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    protected void initView(View rootView, ViewGroup mContainer, Bundle savedInstanceState) {
        // This fragment is handed over twice, matching its OnRefreshListener and
        // OnLoadMoreListener roles.
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout,this,this);
        mLoadingTip .setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();
        mAdapter = new UserApprovalDataAdapter();
        mAdapter.setLoadType(1);
        mRecyclerView.setAdapter(mAdapter);
        // Opens the detail screen for the tapped row, passing its key together with orderType 1
        // and a share-type tag.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("key",mAdapter.getItem(position).getKey());
                bundle.putInt("orderType",1);
                bundle.putString("resource_share_type","approval_jubao");
                StartActivityUtil.startResultActivity(getContext(), DataBaseApprovalInfoActivity.class,bundle);
            }
        });
    }



    @Override
    public void lazyInit() {
        // The request and its conditions object are created together on first use, so conditions
        // is never null when orderType is set below.
        if(reuest==null){
            reuest = new DataInformatonReuest();
            reuest.conditions = new DataInformatonReuest.conditions();
        }
        reuest.startPage =page;
        reuest.pageSize = 20;

        reuest.conditions.orderType = 1;
        // The request object is serialized to JSON for the body; the answer arrives in
        // onShareDataReportListSucess.
        mPresenter.getShareDataReportList( Constants.getUrl("library/app/order/myApproveList"),JsonUtils.getRequestBody(JSON.toJSON(reuest)));
    }
    /**
     * Runs on the main thread because it touches the refresh layout; only the one action string
     * below starts an auto refresh, and other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        String action=message.getAction();
        switch (action) {
            case "APPROVAL_REPORT_RESULT_ACTIONN%%%%":
                mRefreshLayout.autoRefresh();
                break;
        }
    }
    @Override
    public void reload() {
        onRefresh();
    }

    /**
     * Overload without arguments, separate from the listener callback; it only starts the layout's
     * auto refresh.
     */
    public void onRefresh() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Until a first response is stored in commonListResponse, load-more sends no request; refresh
     * always does.
     */
    private void setRefreshData(boolean isRefresh, RefreshLayout refreshLayout) {
        // The decision runs as a task posted to the layout's queue, after the gesture callback has
        // returned.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                if (!isRefresh && commonListResponse==null){refreshLayout.finishLoadMore();return;}
                if (isRefresh) {
                    page=1;
                    lazyInit();
                } else {
                    // When pageNum equals pages, e.g. page 3 of 3, the footer is closed and marked
                    // as having no more data instead of asking for page 4.
                    if(commonListResponse.getPageNum()==commonListResponse.getPages()){
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    // Otherwise the page moves on, for example from 2 to 3, and the same request
                    // object is sent again with the new startPage.
                    page++;
                    lazyInit();
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more and refresh both defer to setRefreshData, which posts once more before acting.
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
    public void onShareDataReportListSucess(CommonListResponse<DataInformationResponse> commonListResponse) {
        // Stored first so that the next load-more compares against this page's pageNum and pages.
        this.commonListResponse = commonListResponse;
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);

        // A pageNum of 0 or 1 counts as a first page: the adapter list is replaced and the refresh
        // header closed, and the empty tip shows when that page has no rows.
        if(commonListResponse.getPageNum()==0 || commonListResponse.getPageNum()==1){
            if(Collection.isListEmpty(commonListResponse.getList())){
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }

            mAdapter.setList(commonListResponse.getList());

            mRefreshLayout.finishRefresh();
        }else{
            // Later pages are appended; an empty later page ends paging with no more data,
            // otherwise the footer simply closes.
            mAdapter.addData(commonListResponse.getList());
            if(Collection.isListEmpty(commonListResponse.getList())){
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }else{
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onShareApprovalDelSucess(BaseResponse baseResponse) {
        // Only a successful response with a remembered item removes anything; the item is taken
        // out of the adapter's list directly, so a full redraw follows.
        if(baseResponse!=null && baseResponse.isSuccess()){
            if(delDataInformationResponse!=null){
                mAdapter.getData().remove(delDataInformationResponse);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
