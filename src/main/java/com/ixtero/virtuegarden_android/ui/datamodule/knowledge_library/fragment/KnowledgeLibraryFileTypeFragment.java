/*
 * Shows a paged list of knowledge-library files under one classification top key and lets the user
 * pick one. On lazy init, and on each refresh or load-more, it gets the current filter from the
 * host activity through FragmentListener.changeFilter. It then builds a query map, picks the plain
 * or folder list endpoint and asks the presenter for that page. The presenter answers in
 * onMaterialListSucess, which replaces or appends adapter rows. Tapping a folder opens its
 * contents with the same filter, while tapping a file records it as the single selection, returns
 * to HomeActivity and posts it on the event bus. The fields page, commonListResponse and
 * fileFilterRequest carry state between these calls.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.KnowledgeLibraryFileTypeAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.PickerLibraryBean;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.locale.DataMoudleFileFilterRequest;
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareBusinessUtil;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.PublicDataMoudleFilterContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.PublicDataMoudleFilterModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.PublicDataMoudleFilterPresenter;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.helper.CommonDataMoudleHelper;
import com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.activity.KnowledgeLibraryFolderContentActivity;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.popwindow.DataMoudleEditPopwindow;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseTraditionLazyFragment;
import com.sollevel.common.baseapp.AppManager;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of the filter contract, as the LoadingTip retry target and as the
 * pull-to-refresh and load-more listener for its own list.
 */
public class KnowledgeLibraryFileTypeFragment extends BaseTraditionLazyFragment<PublicDataMoudleFilterPresenter, PublicDataMoudleFilterModel> implements PublicDataMoudleFilterContract.View, LoadingTip.onReloadListener,
        OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;


    /**
     * Adapter in edit state; its file-selected map holds the picked file that is posted on the
     * event bus.
     */
    KnowledgeLibraryFileTypeAdapter mAdapter;
    DataMoudleEditPopwindow moudleEditPopwindow;
    /**
     * Label of the popup item last tapped in showEditPopwindow.
     */
    String mContentTypeLong;
    /**
     * Set in onAttach only when the host activity implements FragmentListener; lazyInit calls it
     * without a check, so the host must implement it.
     */
    public FragmentListener mListener;
    PickerLibraryBean pickerLibraryBean;
    /**
     * Last page response, or null until the first page arrives; setRefreshData compares its page
     * number with its page count.
     */
    CommonListResponse commonListResponse;
    /**
     * Replaced with the host's filter on every lazyInit; folder taps also write the folder title
     * into it.
     */
    DataMoudleFileFilterRequest fileFilterRequest;

    /**
     * File that the share action in showEditPopwindow acts on.
     */
    FileInfoResponse mCurrentLongFileInfoResponse;
    int mCurrentPosition;
    /**
     * One-based page sent as the "page" query value; refresh resets it to 1 and load-more
     * increments it.
     */
    int page = 1;
    String topKey;


    /**
     * Stores both values in the arguments under "topKey" and "obj", the keys initView reads back.
     */
    public static KnowledgeLibraryFileTypeFragment getInstance(String topKey, PickerLibraryBean pickerLibraryBean) {
        KnowledgeLibraryFileTypeFragment fragment = new KnowledgeLibraryFileTypeFragment();
        Bundle args = new Bundle();
        args.putString("topKey", topKey);
        args.putSerializable("obj", pickerLibraryBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentListener) {
            mListener = (FragmentListener) activity;
        }
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model, so the presenter can call back
        // onMaterialListSucess.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, topKey and pickerLibraryBean stay null, and lazyInit reads
        // pickerLibraryBean.getFileTypes().
        if (getArguments() != null) {
            topKey = getArguments().getString("topKey");
            pickerLibraryBean = (PickerLibraryBean) getArguments().getSerializable("obj");
        }
        CommonViewUtil.cancleRecyclerViewAnimation(mRecyclerView);
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView);
        CommonViewUtil.initDefaultRefreshLayout(this.mRefreshLayout, this, this);
        mLoadingTip.setOnReloadListener(this);
        // Puts the tip into its loading state until onMaterialListSucess sets finish or empty.
        mLoadingTip.setCheckErrorAndLoading();
        mAdapter = new KnowledgeLibraryFileTypeAdapter(new ArrayList<FileInfoResponse>());
        mAdapter.setEditState(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("DATA_LIBRARY_RESOURCE", "PUBLIC_INFROMTION_ACTIN");
                FileInfoResponse fileType = (FileInfoResponse) adapter.getItem(position);
                // "url" items do nothing, "folder" items open the folder, and every other file
                // type is taken as the picked file.
                switch (fileType.getFileType()) {
                    case "url":
                        break;
                    case "folder":
                        // Writes the folder title into the shared filter object before handing
                        // that object to the folder screen.
                        fileFilterRequest.setFileName(fileType.getTitle());
                        KnowledgeLibraryFolderContentActivity.launch(mActivity, topKey, fileType.getKey(), fileFilterRequest, pickerLibraryBean);
                        break;
                    default:

                        // Clearing before the put leaves the map holding only the tapped file,
                        // keyed by its key.
                        if (mAdapter.getFileSelectedMap() != null) {
                            mAdapter.getFileSelectedMap().clear();
                        }
                        mAdapter.getFileSelectedMap().put(fileType.getKey(), fileType);
                        mAdapter.notifyDataSetChanged();
                        // Pops back to HomeActivity first, then posts the selection map under
                        // "KNOWLEDGE_LIBRARY_PICKER_ACTION" for listeners there.
                        AppManager.getAppManager().returnToActivity(HomeActivity.class);
                        EvenBusUtil.instance().postEventMesage(new EventMessage("KNOWLEDGE_LIBRARY_PICKER_ACTION",
                                mAdapter.getFileSelectedMap()));
                        break;
                }
            }
        });
    }


    /**
     * Shows a popup built from the given labels. A tap stores the chosen label, and only the
     * single label in the switch is acted on: it dismisses the popup and shares
     * mCurrentLongFileInfoResponse. Any other label does nothing.
     */
    void showEditPopwindow(List<String> info) {
        moudleEditPopwindow = new DataMoudleEditPopwindow(mActivity, info);
        moudleEditPopwindow.setListener(new DataMoudleEditPopwindow.OnClickListener(){

            @Override
            public void onClick(View contentView, int position) {
                mContentTypeLong = (String) moudleEditPopwindow.getAdapter().getItem(position);
                switch (mContentTypeLong) {
                    case "\u5206\u4eab":
                        moudleEditPopwindow.dismiss(true);
                        ShareBusinessUtil.executeShare(mActivity, ShareBusinessUtil.createDataMoudleShare(mCurrentLongFileInfoResponse));
                        break;
                }

            }
        });
        moudleEditPopwindow.showPopupWindow();
    }

    @Override
    public void lazyInit() {
        // Takes a fresh filter on every request, so refreshes and later pages use whatever the
        // host holds now.
        fileFilterRequest = mListener.changeFilter();
        Map<String, Object> query = new HashMap<>();
        query.put("page", page);
        // Pages hold 20 items; load-more stops once the response's page number equals its page
        // count.
        query.put("size", 20);
        query.put("copyrightType", fileFilterRequest.getClassificationId());
        query.put("sharedScope", fileFilterRequest.getSharedScope());
        // The filter's file type; a single type from the picker below takes its place.
        query.put("fileType", fileFilterRequest.getFileType());
        query.put("folderKey", fileFilterRequest.getFolderId());
        query.put("classificationTopKey", topKey);
        query.put("type", fileFilterRequest.getType());
        // No picker types sends fileTypeList as null. Several types send them comma-joined, so
        // ["pdf","doc"] gives "pdf,doc". Exactly one type overrides fileType and leaves
        // fileTypeList unset.
        List<String> fileTypes = pickerLibraryBean.getFileTypes();
        if (fileTypes == null || fileTypes.size() == 0) {
            query.put("fileTypeList", null);
        } else {
            if (fileTypes.size() > 1) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String fileType : fileTypes) {
                    stringBuffer.append(fileType);
                    stringBuffer.append(",");
                }
                if (stringBuffer.toString().length() > 0) {
                    // Each type is followed by a comma, so the substring drops the trailing one.
                    query.put("fileTypeList", stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1));

                }

            } else {
                // The single type is written into the filter object as well as the query, so it
                // stays on that object.
                fileFilterRequest.setFileType(fileTypes.get(0));
                query.put("fileType", fileFilterRequest.getFileType());
            }
        }

        // "income" is sent as 1 only at top level, when no folder id is set.
        if (TextUtils.isEmpty(fileFilterRequest.getFolderId())) {
            query.put("income", 1);
        }

        Log.d("KnowledgeLibraryFileTypeFragment", "fileFilterRequest========" + JSON.toJSONString(fileFilterRequest));
        Log.d("KnowledgeLibraryFileTypeFragment", "map========" + JSON.toJSONString(query));

        String url;
        // With no folder id the plain material list is queried; inside a folder the folder list
        // endpoint is used.
        if (TextUtils.isEmpty(fileFilterRequest.getFolderId())) {
            url = Constants.getBaseUrl() + Constants.DataMoudle.MATERIAL_LIST_URL;
        } else {
            url = Constants.getBaseUrl() + Constants.DataMoudle.MATERIAL_FOLDER_LIST_URL;
        }
        Log.d("KnowledgeLibraryFileTypeFragment", "url========" + url);
        // The request is asynchronous; the result arrives in onMaterialListSucess.
        mPresenter.getMaterialList(url,query);
    }


    /**
     * LoadingTip retry starts an animated refresh, which reaches onRefresh(RefreshLayout) and
     * reloads page 1.
     */
    @Override
    public void reload() {
        mRefreshLayout.autoRefresh();
    }

    public void onRefresh() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Refresh resets page to 1 and fetches again. Load-more fetches the next page until the last
     * response's page number reaches its page count. For example, after page 1 of 3 it sets page
     * to 2. On page 3 of 3 it ends loading and marks no more data.
     */
    private void setRefreshData(boolean isRefresh, RefreshLayout refreshLayout) {
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                // Until the first page has loaded, load-more does nothing.
                if (commonListResponse == null && !isRefresh) {
                    return;
                }
                if(isRefresh){
                    page = 1;
                    lazyInit();
                }else{
                    int currentPage = commonListResponse.getPageNum();
                    int tatalPage = commonListResponse.getPages();
                    if(currentPage == tatalPage){
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }else{
                        page++;
                        lazyInit();
                    }
                }
            }
        });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Posting to the layout defers setRefreshData, which posts again, so the fetch runs after
        // the layout's pending work.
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
    protected int getLayoutResource() {
        return R.layout.common_refresh_layout;
    }

    /**
     * The response is kept for later load-more checks. Page number 0 or 1 counts as a first page:
     * it replaces the rows, shows the empty tip when the list is empty and ends the refresh. Later
     * pages are appended, and an empty later page marks no more data.
     */
    @Override
    public void onMaterialListSucess(CommonListResponse<FileInfoResponse> response) {
        commonListResponse = response;
        // Sets finish first, so the empty state below wins when the first page has no items.
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        if (response.getPageNum() == 0 || response.getPageNum() == 1) {
            if (Collection.isListEmpty(response.getList())) {
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
            // Rows come from CommonDataMoudleHelper.parseMaterialResultData, but the emptiness
            // checks use the raw response list.
            this.mAdapter.setList(CommonDataMoudleHelper.parseMaterialResultData(response).getList());
            mRefreshLayout.finishRefresh();
        } else {
            this.mAdapter.addData(CommonDataMoudleHelper.parseMaterialResultData(response).getList());
            if (Collection.isListEmpty(response.getList())) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Delete and rename results from the shared contract are ignored by this list.
     */
    @Override
    public void onDelFileSucess(BaseResponse response) {

    }

    @Override
    public void onRenameFileSucess(BaseResponse response) {

    }


    @Override
    protected int getToolBar() {
        return R.id.titleToolBar;
    }

    /**
     * Lets the host activity supply the current filter each time lazyInit builds a request.
     */
    public interface FragmentListener {

        /**
         * Must not return null, since lazyInit reads its fields right away.
         */
        DataMoudleFileFilterRequest changeFilter();

    }
}
