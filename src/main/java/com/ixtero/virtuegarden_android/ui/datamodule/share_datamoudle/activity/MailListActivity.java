/*
 * Shows the mail user list, lets the user tick users, and sends the ticked set back through the
 * event bus. initData asks the presenter for the list. The presenter answers through
 * onFindMailUserListSucess, which fills the adapter or shows the empty state, and reload repeats
 * the request. The selection lives in the adapter's selected map, seeded from the AppHelper share
 * map. The title bar's right button finishes the activity and posts that map.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.MailListAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.MailListResponse;
import com.ixtero.virtuegarden_android.control.model.request.FindMailUserListRequest;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.MailListContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.MailListModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.MailListPresenter;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;

public class MailListActivity extends BaseActivity<MailListPresenter, MailListModel> implements MailListContract.View, LoadingTip.onReloadListener {

    @BindView(R.id.seacher_layout)
    LinearLayout mSeacherLayout;
    @BindView(R.id.tv_seacher)
    AppCompatTextView mTvSeacher;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    /**
     * Assigned in initView after the title bar listener is attached. That listener reads it only
     * when clicked, by which time it is set.
     */
    MailListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.datammoudle_mail_list_activity;

    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;

    }

    /**
     * Hands this view and the model to the presenter, which initData then uses to send its
     * request.
     */
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mSeacherLayout.setBackgroundResource(R.drawable.common_seacher_layout_f2f2f2_17_shape);

        CommonViewUtil.cancleRecyclerViewAnimation(mRecyclerView);
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView);
        CommonViewUtil.setRefreshLayoutState(mRefreshLayout, false, false);
        mLoadingTip.setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();
        mCommTitleBarView.setRightOnClickListener(new CommonTitleLayoutManger.RightOnClickListener() {
            @Override
            public void onRightClickListener(View v) {
                // Does nothing while no user is ticked, so an empty selection is never posted.
                if (mAdapter.getSeletedMap().size() == 0)
                    return;
                // The activity is finished first, then the selected map is posted under the
                // VISABLE_VALUE_NOTIFACTION_ACTION%%% key.
                StartActivityUtil.finshActivity(MailListActivity.this);
                EvenBusUtil.instance().postEventMesage(new EventMessage("VISABLE_VALUE_NOTIFACTION_ACTION%%%", mAdapter.getSeletedMap()));
            }
        });

        mAdapter = new MailListAdapter(new ArrayList<>());

        mRecyclerView.setAdapter(mAdapter);
        // Only a non-empty share map replaces the adapter's selection, so users chosen earlier
        // appear ticked when the list loads.
        if (AppHelper.getInstance().getShareMap() != null && AppHelper.getInstance().getShareMap().size() > 0) {
            mAdapter.setSeletedMap(AppHelper.getInstance().getShareMap());
        }
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MailListResponse response = (MailListResponse) adapter.getItem(position);
                // Toggles the user. A ticked key is removed, and an unticked one is added with the
                // user key as both key and value, so tapping the same row twice leaves the map as
                // it was. Only the tapped row is then redrawn.
                if (mAdapter.isChecked(response.getUserKey())) {
                    mAdapter.getSeletedMap().remove(response.getUserKey());
                } else {
                    mAdapter.getSeletedMap().put(response.getUserKey(), response.getUserKey());

                }
                mAdapter.notifyItemChanged(position);
            }
        });

    }

    @Override
    public void initData() {
        // The request is built with its default constructor, with no fields set here, and sent as
        // a JSON body.
        FindMailUserListRequest findMailUserListRequest = new FindMailUserListRequest();
        mPresenter.findMailUserList(JsonUtils.getRequestBody(findMailUserListRequest));

    }

    @Override
    public void reload() {
        // Triggered by the LoadingTip retry, and resends the same request.
        initData();

    }

    //邮件模块-邮件用户列表数据请求结果
    @Override
    public void onFindMailUserListSucess(CommonListResponse<MailListResponse> response) {
        Log.d("FindMailUserListRequest", "onFindMailUserListSucess====");
        // The loading state is cleared first. A null or empty list then switches it to the empty
        // state, and the adapter keeps its previous items.
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        if (null != response && !Collection.isListEmpty(response.getList())) {
            mAdapter.setList(response.getList());
        } else {
            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        }
    }

}
