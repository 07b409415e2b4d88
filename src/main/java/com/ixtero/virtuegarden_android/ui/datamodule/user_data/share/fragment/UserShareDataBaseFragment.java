/*
 * Lists the current user's share records (orderType 0) page by page in a pull-to-refresh list,
 * with actions to open, re-share or delete a record. Refresh, load-more and the loading tip's
 * reload meet in setRefreshData, which sets page and calls lazyInit to send the request. The
 * presenter's reply arrives in onShareDataReportListSucess, which replaces or appends rows, keeps
 * the response for paging and, on a first page, posts an event for other subscribers. A row to
 * delete is remembered in delDataInformationResponse and removed when the delete reply or the
 * delete event arrives.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.share.fragment;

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
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.UserShareDataAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share.DataInformationResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share.DataInformatonReuest;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.UserShareDataContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.UserShareDataModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.UserShaerDataPresenter;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataBaseApprovalInfoActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity.ShareDataMoudleActivity;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.dialog.DialogUtil;
import com.ninetripods.sydialoglib.IDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseTraditionLazyFragment;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserShareDataBaseFragment extends BaseTraditionLazyFragment<UserShaerDataPresenter, UserShareDataModel> implements
        UserShareDataContract.View, LoadingTip.onReloadListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;

    UserShareDataAdapter mAdapter;

    /**
     * One-based page number sent as startPage; refresh sets it back to 1 and each load-more below
     * the last page raises it by one.
     */
    int page = 1;
    /**
     * Created on the first lazyInit and reused, with only startPage, pageSize and orderType
     * rewritten for each request.
     */
    DataInformatonReuest reuest;
    /**
     * Last page response, null until the first page arrives; load-more reads its pageNum and pages
     * to decide whether to continue.
     */
    CommonListResponse commonListResponse;
    /**
     * Row that a successful delete removes; it is set on confirming a delete and on opening a row,
     * so that a delete made on the detail screen can be applied to this list.
     */
    DataInformationResponse delDataInformationResponse;

    /**
     * Builds the fragment with the given file type stored in its arguments under "fileType".
     */
    public static UserShareDataBaseFragment getInstance(String fileType) {
        UserShareDataBaseFragment fragment = new UserShareDataBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fileType", fileType);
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
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        // The fragment handles both refresh and load-more, which lead to onRefresh(RefreshLayout)
        // and onLoadMore below.
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout,this,this);
        mLoadingTip.setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();
        mAdapter = new UserShareDataAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new UserShareDataAdapter.OnClickListener() {
            // Re-share: the share screen receives the record's refKey as item_key and its key as
            // orderKey, with share type share_ziliao, and is opened for a result.
            @Override
            public void onEdit(DataInformationResponse dataInformationResponse) {
                //库模块分享
                Bundle bundle = new Bundle();
                bundle.putString("item_key", dataInformationResponse.getRefKey());
                bundle.putString("orderKey", dataInformationResponse.getKey());
                bundle.putString("resource_share_type", "share_ziliao");
                StartActivityUtil.startResultActivity(mActivity, ShareDataMoudleActivity.class, bundle);
            }

            // The delete is sent only after the confirm button is pressed; cancel closes the
            // dialog and leaves the list untouched.
            @Override
            public void onDel(DataInformationResponse item) {
                DialogUtil.createDefaultDailog2(mActivity, "将申请记录删除", "确定删除吗?",
                        "确定", new IDialog.OnClickListener() {
                            @Override
                            public void onClick(IDialog dialog) {
                                dialog.dismiss();
                                delDataInformationResponse = item;
                                Map<String, Object> map = new HashMap<>();
                                // This delete endpoint is keyed by refKey, whereas the
                                // report-record fragment sends the record's key to reportDelete.
                                map.put("refKey", item.getRefKey());
                                mPresenter.shareApprovalDel(Constants.getUrl("library/app/order/delete"), map);
                            }
                        }, "取消", new IDialog.OnClickListener() {
                            @Override
                            public void onClick(IDialog dialog) {
                                dialog.dismiss();
                            }
                        });
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Remembering the opened row lets a delete finished on the detail screen, reported
                // through the event bus, remove this exact row.
                delDataInformationResponse = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("key", mAdapter.getItem(position).getKey());
                // orderType 0 matches the value lazyInit sends for this list; the report-record
                // fragment sends 1 and share_jubao.
                bundle.putInt("orderType", 0);
                bundle.putString("resource_share_type", "share_ziliao");
                StartActivityUtil.startResultActivity(getContext(), DataBaseApprovalInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public void lazyInit() {
        if (reuest == null) {
            reuest = new DataInformatonReuest();
            reuest.conditions = new DataInformatonReuest.conditions();
        }
        // For example, a refresh sends startPage 1 with pageSize 20, and the next load-more sends
        // startPage 2.
        reuest.startPage = page;
        reuest.pageSize = 20;
        // orderType 0 is the only field that differs from the report-record fragment's request to
        // the same myApplyList endpoint.
        reuest.conditions.orderType = 0;
        // fastjson turns the request object into the JSON body; the reply arrives in
        // onShareDataReportListSucess.
        mPresenter.getShareDataReportList(Constants.getUrl("library/app/order/myApplyList"), JsonUtils.getRequestBody(JSON.toJSON(reuest)));

    }
    /**
     * Delivered on the main thread because it edits adapter rows and the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageg(EventMessage eventMessage) {
        switch (eventMessage.getAction()) {
            // On the share delete event the remembered row is removed; with no remembered row the
            // event changes nothing.
            case "SHARE_APPROVAL_DEL_ACTION%%%"://删除成功
                if (delDataInformationResponse != null && mAdapter.getData() != null) {
                    // List.remove(Object) drops the element equal to the remembered row, and the
                    // empty tip is shown once no rows remain.
                    mAdapter.getData().remove(delDataInformationResponse);
                    mAdapter.notifyDataSetChanged();
                    if (Collection.isListEmpty(mAdapter.getData())) {
                        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                    }
                }
                break;
            case "SHARE_APPROVAL_EDIT_ACTION":
                // An edit made elsewhere starts an animated refresh, which reloads from page 1.
                mRefreshLayout.autoRefresh();
                break;

        }

    }

    @Override
    public void reload() {
        // The loading tip's reload reuses the pull-down refresh path.
        onRefresh();
    }

    public void onRefresh() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Until the first page has arrived, commonListResponse is null, so load-more returns here
     * without sending a request, while refresh still requests page 1.
     */
    private void setRefreshData(boolean isFresh, RefreshLayout refreshLayout) {
        // Posting defers the work to a later pass of the layout's message queue; together with the
        // listener's own post, the request is sent two passes after the gesture.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                if (commonListResponse == null && !isFresh) {
                    return;
                }
                if (isFresh) {
                    page = 1;
                    lazyInit();
                } else {
                    // For example, with pages 4, load-more after page 3 requests page 4; when
                    // pageNum equals 4, it only finishes loading and stops further load-more.
                    if (commonListResponse.getPageNum() == commonListResponse.getPages()) {
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        page++;
                        lazyInit();
                    }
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

    @Override
    protected int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public void onShareDataReportListSucess(CommonListResponse<DataInformationResponse> shareApprovalResponseCommonListResponse) {
        commonListResponse = shareApprovalResponseCommonListResponse;
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        // pageNum 0 or 1 is handled as a first page: its rows replace the list, the refresh
        // spinner stops, and the tip turns empty if there are no rows.
        if (shareApprovalResponseCommonListResponse.getPageNum() == 0 || shareApprovalResponseCommonListResponse.getPageNum() == 1) {
            if (Collection.isListEmpty(shareApprovalResponseCommonListResponse.getList()))
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            mAdapter.setList(shareApprovalResponseCommonListResponse.getList());
            mRefreshLayout.finishRefresh();
            // Posted after every first page, including after a refresh, so subscribers hear of it
            // each time the list is reloaded.
            EvenBusUtil.instance().postEventMesage(new EventMessage("SHARE_APPROVAL_REPORT_STATE_NUM%%4"));
        } else {
            mAdapter.addData(shareApprovalResponseCommonListResponse.getList());
            // An empty later page ends paging even if the earlier response reported more pages.
            if (Collection.isListEmpty(shareApprovalResponseCommonListResponse.getList())) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onShareApprovalDelSucess(BaseResponse baseResponse) {
        if (baseResponse != null && baseResponse.isSuccess() && delDataInformationResponse != null) {
            mAdapter.getData().remove(delDataInformationResponse);
            mAdapter.notifyDataSetChanged();
            if (Collection.isListEmpty(mAdapter.getData())) {
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
        }
    }
}
