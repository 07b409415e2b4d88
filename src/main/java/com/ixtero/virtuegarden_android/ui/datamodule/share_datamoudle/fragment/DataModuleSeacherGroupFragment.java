/*
 * Shows the user groups whose name matches a search text and lets the user tick or untick them.
 * The search text comes from the fragment arguments or from onRefreshUI. initData wraps it in a
 * ConditionsGroupRequest for the presenter, and onFindUserGroupListSucess receives the resulting
 * list. Ticked groups are kept as a map from group key to the GroupListResponse itself. getAdapter
 * loads that map from AppHelper, and every tap writes it back to AppHelper and then asks a hosting
 * SeacherAdressBookActivity to refresh its group count.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.GroupAdapter;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.GroupListResponse;
import com.ixtero.virtuegarden_android.control.model.request.ConditionsGroupRequest;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.GroupListContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.GrouplListModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.GroupListPresenter;
import com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity.SeacherAdressBookActivity;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.base.BaseFragment;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.List;

public class DataModuleSeacherGroupFragment extends BaseFragment<GroupListPresenter, GrouplListModel> implements GroupListContract.View,
        LoadingTip.onReloadListener {

    /**
     * Bundle key for the search text, with the same value as the address-book fragment's key.
     */
    public static final String seacher_key = "seacher_key";
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created lazily by getAdapter and needed non-null by the click listener attached in initView.
     */
    GroupAdapter mAdapter;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    /**
     * Sent as the groupName condition; it stays null when no arguments were set and is replaced by
     * onRefreshUI.
     */
    private String seacherContent;

    /**
     * Stores the search text in the arguments Bundle so initView can read it back.
     */
    public static DataModuleSeacherGroupFragment getInstance(String seacherContent) {
        DataModuleSeacherGroupFragment dataModuleSeacherAdressBookFragment = new DataModuleSeacherGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putString(seacher_key, seacherContent);
        dataModuleSeacherAdressBookFragment.setArguments(bundle);
        return dataModuleSeacherAdressBookFragment;
    }

    @Override
    protected int getLayoutResource() {
        return com.ixtero.virtuegarden_android.R.layout.common_refresh_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(View rootView, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            seacherContent = getArguments().getString(seacher_key);
        }
        // Unlike the address-book fragment, this one also calls cancleRecyclerViewAnimation on the
        // list before setting its decoration.
        CommonViewUtil.cancleRecyclerViewAnimation(mRecyclerView);
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView);
        CommonViewUtil.setRefreshLayoutState(mRefreshLayout, false, false);
        mLoadingTip.setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();
        // getAdapter must run here first, because it is the call that assigns mAdapter before the
        // listener is attached.
        mRecyclerView.setAdapter(getAdapter());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Toggles the tapped group by key and stores the whole response object as the
                // value, so a selected group's data stays available from the map.
                GroupListResponse data = (GroupListResponse) adapter.getItem(position);
                if (mAdapter.isChecked(data.getGroupKey())) {
                    mAdapter.getSeletedMap().remove(data.getGroupKey());
                } else {
                    mAdapter.getSeletedMap().put(data.getGroupKey(), data);
                }
                // Rebinds only the tapped row so its checked state is redrawn.
                mAdapter.notifyItemChanged(position);
                //实时更新内存中数据
                AppHelper.getInstance().setSeacherGroupMap(mAdapter.getSeletedMap());
                // Only a SeacherAdressBookActivity host is asked to update its group selection
                // count.
                if (getLifecycleActivity()!=null&&getLifecycleActivity() instanceof SeacherAdressBookActivity){
                    SeacherAdressBookActivity seacherAdressBookActivity = (SeacherAdressBookActivity) getLifecycleActivity();
                    seacherAdressBookActivity.refreshDataModleGroupSelectedNumUI();
                }
            }
        });
    }


    /**
     * Keeps one adapter but reloads its selected map from AppHelper on each call, so earlier
     * selections show as ticked.
     */
    public GroupAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new GroupAdapter(new ArrayList<>());
        }
        //设置已选择的数据。
        mAdapter.setSeletedMap(AppHelper.getInstance().getSeacherGroupMap());
        return mAdapter;
    }

    /**
     * Swaps in the new search text and reissues the query; existing selections are kept.
     */
    public void onRefreshUI(String seacherContent) {
        this.seacherContent = seacherContent;
        initData();
    }


    @Override
    protected void initData() {
        // The request carries only a groupName condition taken from seacherContent.
        ConditionsGroupRequest conditionsGroupRequest = new ConditionsGroupRequest();
        ConditionsGroupRequest.Conditions conditions = new ConditionsGroupRequest.Conditions();
        conditions.setGroupName(seacherContent);
        conditionsGroupRequest.setConditions(conditions);
        mPresenter.findUserGroupList(JsonUtils.getRequestBody(conditionsGroupRequest));
    }

    @Override
    protected int getToolBar() {
        return 0;
    }


    /**
     * Triggered by the loading tip and repeats the query with the unchanged search text.
     */
    @Override
    public void reload() {
        initData();
    }

    @Override
    public void onFindUserGroupListSucess(List<GroupListResponse> groupListResponses) {
        // An empty or null result first clears the adapter, so rows from an earlier search are not
        // left on screen under the empty state.
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        if (Collection.isListEmpty(groupListResponses)) {
            mAdapter.setList(new ArrayList<>());
            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            return;
        } else {
            mAdapter.setList(groupListResponses);
        }
    }
}
