/*
 * A group picker screen that loads the user's groups through GroupListPresenter and shows them in
 * a GroupAdapter. Taps toggle groups into the adapter's selected map, keyed by groupKey with the
 * GroupListResponse item as value. A selection saved in AppHelper's group map is restored when the
 * screen opens. Confirming finishes the screen and posts the selected map on the event bus. The
 * search bar stores the selection in AppHelper and opens SeacherAdressBookActivity in group mode.
 * initData sends an empty ConditionsGroupRequest, and reload repeats it.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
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
import java.util.List;

import okhttp3.RequestBody;

public class DataModuleGroupActivity extends BaseActivity<GroupListPresenter, GrouplListModel> implements GroupListContract.View, LoadingTip.onReloadListener {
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
     * Assigned in initView after the title-bar listener is registered. That listener reads it only
     * when tapped, by which time the adapter exists.
     */
    GroupAdapter mAdapter;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvSeacher.setText("搜索");
        mSeacherLayout.setBackgroundResource(R.drawable.common_seacher_layout_f2f2f2_17_shape);
        CommonViewUtil.cancleRecyclerViewAnimation(mRecyclerView);
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView);
        CommonViewUtil.setRefreshLayoutState(mRefreshLayout, false, false);
        mLoadingTip.setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();
        mCommTitleBarView.setCenterTitle("选择群组");
        mCommTitleBarView.setRightOnClickListener(new CommonTitleLayoutManger.RightOnClickListener() {
            @Override
            public void onRightClickListener(View view) {
                // With nothing selected the confirm tap does nothing. Otherwise the screen
                // finishes and the selected map is posted under the group event key.
                if (mAdapter.getSeletedMap().size() == 0) return;
                StartActivityUtil.finshActivity(DataModuleGroupActivity.this);
                EvenBusUtil.instance().postEventMesage(new EventMessage("GROUP_VALUE_NOTIFACTION_ACTION%%%", mAdapter.getSeletedMap()));
            }
        });

        //群组列表
        mAdapter = new GroupAdapter(new ArrayList<GroupListResponse>());
        mRecyclerView.setAdapter(mAdapter);
        //回显选中的数据
        if (null != AppHelper.getInstance().getGroupMap() && AppHelper.getInstance().getGroupMap().size() > 0) {
            mAdapter.setSeletedMap(AppHelper.getInstance().getGroupMap());
        }
        //事件处理逻辑
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GroupListResponse item = (GroupListResponse) adapter.getItem(position);
                // Unlike the address book, the stored value is the whole item, so receivers of the
                // posted map get full group data.
                if (mAdapter.isChecked(item.getGroupKey())) {
                    mAdapter.getSeletedMap().remove(item.getGroupKey());
                } else {
                    mAdapter.getSeletedMap().put(item.getGroupKey(), item);
                }
                mAdapter.notifyItemChanged(position);
                refresgSelectedGroupNumUI();
            }
        });

        // The search tap is on mSeacherLayout, which is made visible only after a non-empty group
        // list loads.
        mSeacherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.getInstance().setSeacherGroupMap(mAdapter.getSeletedMap());
                Bundle bundle = new Bundle();
                bundle.putString("seacherAction", "datamoudle_group_action");
                StartActivityUtil.startActivity(mContext, SeacherAdressBookActivity.class, bundle);
            }
        });
    }

    private void refresgSelectedGroupNumUI() {
        // No selection shows the bare title. Two selected groups show "确定(2)".
        if (null == mAdapter || mAdapter.getSeletedMap().size() == 0) {
            mCommTitleBarView.setRightTitle("确定");
        } else mCommTitleBarView.setRightTitle("确定(" + mAdapter.getSeletedMap().size() + ")");
    }

    @Override
    public void initData() {
        // The default request is serialized to JSON and passed to the presenter, which calls back
        // onFindUserGroupListSucess.
        ConditionsGroupRequest request = new ConditionsGroupRequest();
        RequestBody jsonString = JsonUtils.getRequestBody(request);
        mPresenter.findUserGroupList(jsonString);
    }

    @Override
    public void reload() {
        initData();
    }

    @Override
    public void onFindUserGroupListSucess(List<GroupListResponse> result) {
        // The loading state is finished first, and the empty branch then overrides it. An empty or
        // null list also clears any rows already shown.
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        if (Collection.isListEmpty(result)) {
            mAdapter.setList(new ArrayList<GroupListResponse>());
            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            return;
        }
        // With groups present, search is offered and the adapter takes the returned list.
        mSeacherLayout.setVisibility(View.VISIBLE);
        mAdapter.setList(result);
    }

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
}
