/*
 * Lists the user's study messages in a paged, pull-to-refresh list backed by the message
 * presenter. initData requests the current page of 20, and refresh resets the page to 1 while
 * load-more advances it, both through setRefreshData. Responses arrive in
 * onFindUserPlanMessageListSucess, which replaces the list for a first page and appends otherwise,
 * keeping the latest response to decide whether more pages exist. Marking all messages read and
 * deleting one update the adapter's loaded items in place when the presenter reports success.
 */
package com.ixtero.virtuegarden_android.ui.home.study.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.home.StudyMesgAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.home.mesg.StudyMesgResponse;
import com.ixtero.virtuegarden_android.mvp.mesg.contract.MesgContract;
import com.ixtero.virtuegarden_android.mvp.mesg.model.MesgModel;
import com.ixtero.virtuegarden_android.mvp.mesg.presenter.MesgPresenter;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonwidget.LoadingTip;

/**
 * 学习消息
 */

public class StudyMesgListActivity extends BaseActivity<MesgPresenter, MesgModel> implements MesgContract.View, OnRefreshListener, OnLoadMoreListener, LoadingTip.onReloadListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    StudyMesgAdapter mAdapter;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;

    /**
     * Latest page response. It stays null until the first load completes, and while it is null
     * load-more is blocked.
     */
    CommonListResponse commonListResponse;
    /**
     * 1-based page number sent with each request, changed only in setRefreshData.
     */
    int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_study_mesg_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }


    @Override
    public void initView(Bundle savedInstanceState) {
        mCommTitleBarView.setCenterTitle("学习消息");

        // Enables both refresh and load-more, with this activity as the listener for both.
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout, true, true, this, this);
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView, 0, 1);

        mLoadingTip.setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();

        mAdapter = new StudyMesgAdapter();
        mAdapter.setPresenter(mPresenter);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.tv_all_mesg_read})
    public void onClick(View v) {

        if (v.getId() == R.id.tv_all_mesg_read) {
            mPresenter.updateUserAllMessageRead();

        }
    }

    @Override
    public void initData() {
        // Requests 20 messages for the current page field, so callers must set page first.
        mPresenter.findUserPlanMessageList(page, 20);
    }

    /**
     * Runs on the next layout frame; load-more does nothing until a first response has arrived.
     */
    private void setRefreshData(boolean isRefresh, RefreshLayout refreshLayout) {
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {

                // A refresh can always proceed, but load-more needs an earlier response to know
                // the page count.
                if (commonListResponse == null && !isRefresh) {
                    return;
                }
                if (isRefresh) {
                    page = 1;
                    initData();

                } else {
                    // Stops at the last page: at pageNum 3 of 3 pages no request is made, while at
                    // pageNum 2 the page becomes 3 and page 3 is requested.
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
        // Posts once here, and setRefreshData then posts its own runnable, so the request is
        // issued two queued steps later.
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
    public void reload() {
        // Retrying after an error goes through the refresh path, which resets to page 1.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onFindUserPlanMessageListSucess(CommonListResponse<StudyMesgResponse> data) {

        commonListResponse = data;

        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        // Page 0 or 1 counts as a first page, so the list is replaced and an empty result shows
        // the empty state, while later pages are appended.
        if (data.getPageNum() == 0 || data.getPageNum() == 1) {
            if (Collection.isListEmpty(data.getList()))
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);

            mAdapter.setList(data.getList());
            mRefreshLayout.finishRefresh();
        } else {
            mAdapter.addData(data.getList());
            // An empty later page ends load-more with the no-more-data footer.
            if (Collection.isListEmpty(data.getList())) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();

            }
        }
    }

    @Override
    public void onUpdateUserAllMessageReadSucess(BaseResponse data) {
        if (data.isSuccess()) {
            // Loaded items are marked read locally with a read count of 1 instead of being
            // reloaded, and if nothing is loaded, a refresh fetches the list.
            if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() != 0) {
                for (StudyMesgResponse mStudyMesgResponse : mAdapter.getData()) {
                    mStudyMesgResponse.setReadCount(1);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onDelUserMessageInfoSucess(BaseResponse data) {

        if (data.isSuccess()) {
            // Removes the item the adapter holds as pending deletion, matched by equality in the
            // loaded list.
            if (mAdapter.getData() != null && mAdapter.getData().size() != 0 && mAdapter.getDelStudyMesgResponse() != null) {
                mAdapter.getData().remove(mAdapter.getDelStudyMesgResponse());
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onUpdateUserMessageReadSucess(BaseResponse data) {

        data.isSuccess();
    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }
}
