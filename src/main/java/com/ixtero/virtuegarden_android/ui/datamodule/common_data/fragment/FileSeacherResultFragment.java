/*
 * Shows paged file search results for a keyword and sharing scope; a tapped folder narrows the
 * search, and other rows open a viewer. Pull-to-refresh and load-more callbacks go through
 * setRefreshData, which adjusts page and calls initData. initData builds the request from page,
 * folderKey, the keyword and the scope, and hands it to the presenter. Its success callback,
 * onSearchFileContentSucess, replaces or appends adapter rows according to the returned page
 * number. page, folderKey and the last response are shared by these paths, so a folder tap or a
 * refresh resets page to 1 before requesting.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.FileSeacherResultAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.FileSeacherContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.FileSeacherModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.FileSeacherPresenter;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookDocumentActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookImgFileActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookVideoFileAcitivity;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseFragment;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FileSeacherResultFragment extends BaseFragment<FileSeacherPresenter, FileSeacherModel> implements
        FileSeacherContract.View, LoadingTip.onReloadListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Bundle key for the search keyword. The scope uses the separate literal "sharedScope_key",
     * which getInstance and initView must spell the same way.
     */
    public static final String seacher_key = "seacher_key";

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    FileSeacherResultAdapter mAdapter;
    /**
     * Last successful response. Load-more reads its pageNum and pages from here.
     */
    CommonListResponse commonListResponse;
    /**
     * Next page to request, starting at 1. Refresh and folder taps reset it to 1, and load-more
     * increments it.
     */
    int page = 1;
    /**
     * Folder being searched inside. It is null until a folder row is tapped, after which it stays
     * in every later request, including refreshes.
     */
    String folderKey = null;

    private String seacherContent;
    private String shareScopeContent;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_refresh_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Stores the keyword and scope as arguments so that initView can read them back once the
     * fragment is attached.
     */
    public static FileSeacherResultFragment getInstance(String seacherContent, String shareScopeContent) {
        FileSeacherResultFragment fragment = new FileSeacherResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(seacher_key, seacherContent);
        bundle.putString("sharedScope_key", shareScopeContent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, ViewGroup viewGroup, Bundle bundle) {

        // Without arguments both fields stay null, so initData sends a null searchWord and the
        // default scope.
        if (getArguments() != null) {
            seacherContent = getArguments().getString(seacher_key);
            shareScopeContent = getArguments().getString("sharedScope_key");
        }

        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView);
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout, this, this);

        mAdapter = new FileSeacherResultAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mLoadingTip.setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                FileInfoResponse fileInfoResponse = (FileInfoResponse) adapter.getItem(position);
                // Maps the row's text type to a local code: video 1, image 2, document 0, folder
                // 3. Any other type keeps -1, and the second switch does nothing.
                int mFileType = -1;
                String item_type = fileInfoResponse.getFileType();
                switch (item_type) {
                    case "video":
                        mFileType = 1;
                        break;
                    case "image":
                        mFileType = 2;
                        break;
                    case "document":
                        mFileType = 0;
                        break;
                    case "folder":
                        mFileType = 3;
                        break;
                }

                switch (mFileType) {
                    case 3: //文件夹
                        // A folder tap reloads in place. The key narrows later searches and page
                        // returns to 1, so a reply reporting page 1 replaces the list instead of
                        // appending.
                        folderKey = fileInfoResponse.getKey();
                        page = 1;
                        initData();
                        break;
                    case 0: //文档
                        // Document and video viewers receive the whole row object as a
                        // serializable extra under "item_key".
                        bundle.putSerializable("item_key", fileInfoResponse);
                        StartActivityUtil.startResultActivity(mActivity, DataMoudleLookDocumentActivity.class, bundle);
                        break;
                    case 1: //视频
                        bundle.putSerializable("item_key", fileInfoResponse);
                        StartActivityUtil.startResultActivity(mActivity, DataMoudleLookVideoFileAcitivity.class, bundle);
                        break;
                    case 2: //图片
                        // Image rows launch their viewer directly, passing the tapped row view and
                        // the row data.
                        DataMoudleLookImgFileActivity.launch((AppCompatActivity) getLifecycleActivity(), view, fileInfoResponse, 0);
                        break;
                }
            }
        });

    }

    @Override
    protected int getToolBar() {
        return 0;
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Fixed page size of 20 rows.
        params.put("size", 20);
        params.put("folderKey", folderKey);
        params.put("searchWord", seacherContent);
        params.put("sharedScope", TextUtils.isEmpty(shareScopeContent) ? "A" : shareScopeContent);  //未指定范围时默认 "A"
        Log.d("searchFileContent", "=====" + JsonUtils.toJson(params));
        // Results arrive asynchronously in onSearchFileContentSucess.
        mPresenter.searchFileContent(params);
    }


    /**
     * Clears the shown rows only. page, folderKey and the stored response keep their values, so a
     * following load-more still compares the old page counts.
     */
    public void resetFragmentData() {
        if (mAdapter != null) {
            mAdapter.setList(new ArrayList<>());
        }
    }

    @Override
    public void reload() {
        onRefresh();
    }

    public void onRefresh() {
        // autoRefresh puts the layout into its refreshing state, which calls back
        // onRefresh(RefreshLayout) below and so requests page 1.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Load-more does nothing until the first successful response has been stored, and is dropped
     * before that. Refresh always requests the first page.
     */
    private void setRefreshData(boolean isRefresh, RefreshLayout refreshLayout) {
        // Runs on the layout's message queue. Combined with the post in each caller, the request
        // starts two queue turns after the gesture.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                if (commonListResponse == null && !isRefresh) return;
                if (isRefresh) {  //下拉刷新
                    page = 1;
                    initData();
                } else {
                    // Stops when the last reply was the final page, e.g. pageNum 3 of pages 3.
                    // With pageNum 2 of 3, page becomes 3 and that page is requested; the local
                    // counter, not pageNum, sets the next page.
                    if (commonListResponse.getPageNum() == commonListResponse.getPages()) {
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishLoadMoreWithNoMoreData(); //已是最后一页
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

    @Override
    public void onSearchFileContentSucess(CommonListResponse<FileInfoResponse> response) {
        // Kept so that load-more can compare pageNum with pages.
        commonListResponse = response;
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        // A reported page of 0 or 1 is treated as a fresh list: rows are replaced, and the empty
        // tip shows if none came back. Any higher page is appended.
        if (response.getPageNum() == 0 || response.getPageNum() == 1) { //代表第一页初始化
            if (Collection.isListEmpty(response.getList())) {
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
            mAdapter.setList(response.getList());
            mRefreshLayout.finishRefresh();
        } else {
            mAdapter.addData(response.getList());
            // An empty later page marks the end of the data; otherwise load-more stays enabled.
            if (Collection.isListEmpty(response.getList())) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

}
