/*
 * Shows the address-book users that match a search text as a list and lets the user tick or untick
 * them. The search text comes from the fragment arguments or from onRefreshUI. initData wraps it
 * in a FindMailUserListRequest for the presenter, and the result comes back through
 * onFindMailUserListSucess, which either fills the adapter or shows the empty state. Ticked users
 * are kept as a map of user keys. getAdapter loads that map from AppHelper, and every tap writes
 * it back to AppHelper and then asks a hosting SeacherAdressBookActivity to refresh its selected
 * count.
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
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.MailListAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.MailListResponse;
import com.ixtero.virtuegarden_android.control.model.request.FindMailUserListRequest;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.MailListContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.MailListModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.MailListPresenter;
import com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity.SeacherAdressBookActivity;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.base.BaseFragment;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;

public class DataModuleSeacherAdressBookFragment extends BaseFragment<MailListPresenter, MailListModel> implements MailListContract.View,
        LoadingTip.onReloadListener {
    /**
     * Bundle key under which getInstance stores the search text and initView reads it back; the
     * group fragment uses the same string.
     */
    public static final String seacher_key = "seacher_key";
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created lazily by getAdapter; the click listener set in initView relies on it being non-null
     * by then.
     */
    MailListAdapter mSelectedMainAdapter;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    /**
     * Sent as the userText condition of each query; it stays null when the fragment has no
     * arguments and is replaced by onRefreshUI.
     */
    private String seacherContent;

    /**
     * Passes the search text through the arguments Bundle instead of a constructor, so initView
     * can read it back from getArguments.
     */
    public static DataModuleSeacherAdressBookFragment getInstance(String seacherContent) {
        DataModuleSeacherAdressBookFragment dataModuleSeacherAdressBookFragment = new DataModuleSeacherAdressBookFragment();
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
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView);
        CommonViewUtil.setRefreshLayoutState(mRefreshLayout, false, false);
        mLoadingTip.setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();
        // setAdapter(getAdapter()) must run before the listener is attached, because that call is
        // what assigns mSelectedMainAdapter.
        mRecyclerView.setAdapter(getAdapter());
        mSelectedMainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Toggles the tapped user by key: if "u1" is absent it is put in as "u1" -> "u1",
                // and tapping the same row again removes it.
                MailListResponse data = (MailListResponse) adapter.getItem(position);
                if (mSelectedMainAdapter.isChecked(data.getUserKey())) {
                    mSelectedMainAdapter.getSeletedMap().remove(data.getUserKey());
                } else {
                    mSelectedMainAdapter.getSeletedMap().put(data.getUserKey(), data.getUserKey());
                }
                // Only the tapped row is rebound, so its checked state is redrawn without
                // refreshing the whole list.
                mSelectedMainAdapter.notifyItemChanged(position);
                //实时更新内存中数据
                AppHelper.getInstance().setSeacherAdressBookMap(mSelectedMainAdapter.getSeletedMap());
                // Only a SeacherAdressBookActivity host is told to update its selected-user count;
                // any other host gets no callback.
                if (getLifecycleActivity()!=null&&getLifecycleActivity() instanceof SeacherAdressBookActivity){
                    SeacherAdressBookActivity seacherAdressBookActivity = (SeacherAdressBookActivity) getLifecycleActivity();
                    seacherAdressBookActivity.refreshDataModleAdressBookSelectedNumUI();
                }
            }
        });
    }


    /**
     * Reuses one adapter instance but reassigns its selected map from AppHelper on every call, so
     * rows show the ticks already stored there.
     */
    public MailListAdapter getAdapter() {
        if (mSelectedMainAdapter == null) {
            mSelectedMainAdapter = new MailListAdapter(new ArrayList<>());
        }
        //设置已选择的数据。
        mSelectedMainAdapter.setSeletedMap(AppHelper.getInstance().getSeacherAdressBookMap());
        return mSelectedMainAdapter;
    }

    /**
     * Replaces the search text and issues a new query with it; the current selection is not
     * touched.
     */
    public void onRefreshUI(String seacherContent) {
        this.seacherContent = seacherContent;
        initData();
    }


    @Override
    protected void initData() {
        // The query carries only the userText condition built from seacherContent.
        FindMailUserListRequest findMailUserListRequest = new FindMailUserListRequest();
        FindMailUserListRequest.Conditions conditions = new FindMailUserListRequest.Conditions();
        conditions.setUserText(seacherContent);
        findMailUserListRequest.setConditions(conditions);
        mPresenter.findMailUserList(JsonUtils.getRequestBody(findMailUserListRequest));
    }

    @Override
    protected int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public void onFindMailUserListSucess(CommonListResponse<MailListResponse> commonListResponse) {
        // A null response or an empty list switches the tip to the empty state and returns before
        // the adapter is touched; otherwise the adapter gets the returned list.
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        if (commonListResponse == null || Collection.isListEmpty(commonListResponse.getList())) {
            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            return;
        } else {
            mSelectedMainAdapter.setList(commonListResponse.getList());
        }

    }

    /**
     * Called from the loading tip's reload action and repeats the query with the current search
     * text.
     */
    @Override
    public void reload() {
        initData();
    }
}
