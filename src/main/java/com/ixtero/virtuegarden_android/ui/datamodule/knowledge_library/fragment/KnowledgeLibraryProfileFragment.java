/*
 * Shows the user's personal knowledge-library files as a paged, pull-to-refresh list from which
 * one file can be picked, and sends the pick back to the home screen. The PickerLibraryBean comes
 * in through getInstance's arguments. initView reads it and wires the list, while lazyInit builds
 * the query from the bean's file types and the shared page counter and asks the presenter for one
 * page. onMaterialListSucess either replaces or appends rows depending on the returned page number
 * and keeps that response. setRefreshData uses the kept response to decide whether another page
 * exists.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.fragment;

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
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.KnowledgeLibraryUserDataMoudleFileTypeAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.PickerLibraryBean;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.locale.DataMoudleFileFilterRequest;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.PublicDataMoudleFilterContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.PublicDataMoudleFilterModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.PublicDataMoudleFilterPresenter;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.helper.CommonDataMoudleHelper;
import com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.activity.KnowledgeLibraryPersonFolderInfoActivity;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseTraditionLazyFragment;
import com.sollevel.common.baseapp.AppManager;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeLibraryProfileFragment extends BaseTraditionLazyFragment<PublicDataMoudleFilterPresenter, PublicDataMoudleFilterModel> implements
        PublicDataMoudleFilterContract.View, LoadingTip.onReloadListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.common_title_layout)
    CommonTitleLayoutManger commonTitleLayoutManger;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    /**
     * Its selection map holds the picked file and is the payload of the picker event.
     */
    KnowledgeLibraryUserDataMoudleFileTypeAdapter mAdapter;
    boolean allowsMultipleSelection;
    /**
     * Page number sent on the next request: reset to 1 on refresh, incremented on load-more.
     */
    int page = 1;
    /**
     * Last list response received; the load-more path compares its pageNum with pages.
     */
    CommonListResponse commonListResponse;
    DataMoudleFileFilterRequest fileFilterRequest = new DataMoudleFileFilterRequest();
    String fileType;
    PickerLibraryBean pickerLibraryBean;

    /**
     * Packs the picker settings under "pickerLibrary"; initView reads them back, and lazyInit
     * dereferences the bean, so the fragment should be built through this factory.
     */
    public static KnowledgeLibraryProfileFragment getInstance(PickerLibraryBean pickerLibraryBean) {
        KnowledgeLibraryProfileFragment fragment = new KnowledgeLibraryProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pickerLibrary", pickerLibraryBean);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.common_titlebar_refresh_layout;
    }

    @Override
    protected int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    protected void initView(View rootView, ViewGroup container, Bundle savedInstanceState) {
        if(getArguments()!=null){
            pickerLibraryBean= (PickerLibraryBean) getArguments().getSerializable("pickerLibrary");
            allowsMultipleSelection = pickerLibraryBean.isAllowsMultipleSelection();
        }
        // Marks the filter request as personal.
        fileFilterRequest.setType("personal");
        commonTitleLayoutManger.setCenterTitle("个人资料(单选)");
        CommonViewUtil.cancleRecyclerViewAnimation(mRecyclerView);
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView);
        // Registers this fragment as both refresh and load-more listener, which routes pulls to
        // onRefresh(RefreshLayout) and onLoadMore.
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout, this, this);
        mLoadingTip.setOnReloadListener(this);
        // Puts the loading tip into its loading state until the first response sets it to finish
        // or empty.
        mLoadingTip.setCheckErrorAndLoading();
        mAdapter = new KnowledgeLibraryUserDataMoudleFileTypeAdapter(new ArrayList<>());
        // Edit state is switched on before the adapter is attached.
        mAdapter.setEditState(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                FileInfoResponse fileInfoResponse = (FileInfoResponse) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Link rows do nothing when tapped, and folder rows open the folder screen for a
                // result. Any other type becomes the single selection.
                switch (fileInfoResponse.getFileType()){
                    case "url"://链接不可选
                        break;
                    case "folder"://文件夹
                        bundle.putSerializable("item_key",fileInfoResponse);
                        bundle.putSerializable("obj", pickerLibraryBean);
                        // Both the folder and the picker bean go along, so the folder screen can
                        // apply the same picking rules.
                        StartActivityUtil.startResultActivity(mActivity, KnowledgeLibraryPersonFolderInfoActivity.class, bundle);

                        break;
                    default:
                        if (mAdapter.getFileSelectedMap()!=null){
                            // The map is emptied before the new key is put in, so at most one file
                            // is ever selected.
                            mAdapter.getFileSelectedMap().clear();
                        }
                        mAdapter.getFileSelectedMap().put(fileInfoResponse.getKey(),fileInfoResponse);
                        mAdapter.notifyDataSetChanged();
                        // Unwinds to HomeActivity before posting, so the event carries the
                        // one-entry selection map back to the screen that opened the picker.
                        AppManager.getAppManager().returnToActivity(HomeActivity.class);
                        EvenBusUtil.instance().postEventMesage(new EventMessage("KNOWLEDGE_LIBRARY_PICKER_ACTION", mAdapter.getFileSelectedMap()));
                        break;
                }
            }
        });
    }

    /**
     * Serves as the fetch for every page, not only the first load: it reads the current page field
     * on each call.
     */
    @Override
    public void lazyInit() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 20);
        map.put("type", "personal");
        List<String> fileTypeList = pickerLibraryBean.getFileTypes();
        // With no file types, fileTypeList goes out as null. Several types are joined with commas
        // and the trailing comma is cut, so ["pdf","doc"] becomes "pdf,doc". A single type goes
        // under fileType instead.
        if (fileTypeList == null||fileTypeList.size()==0) {
            map.put("fileTypeList", null);
        } else if(fileTypeList.size()>1){
           StringBuffer stringBuffer= new StringBuffer();
           for (String str:fileTypeList){
               stringBuffer.append(str);
               stringBuffer.append(",");
           }
           if (stringBuffer.toString().length()>0){
               map.put("fileTypeList", stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1));
           }
        }
        else{
            fileType = fileTypeList.get(0);
            map.put("fileType", fileType);
        }
        Log.d("pickerLibraryBean","======="+JSON.toJSONString(map));
        String url;
        // A folder id on the filter request switches the request to the folder-list endpoint;
        // otherwise the top-level material list is used.
        if (TextUtils.isEmpty(fileFilterRequest.getFolderId())) {
            url = Constants.getBaseUrl() + Constants.DataMoudle.MATERIAL_LIST_URL;
        } else {
            url = Constants.getBaseUrl() + Constants.DataMoudle.MATERIAL_FOLDER_LIST_URL;
        }
        mPresenter.getMaterialList(url, map);
    }

    @Override
    public void onMaterialListSucess(CommonListResponse<FileInfoResponse> data) {
        this.commonListResponse = data;
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        // Page 0 or 1 is treated as a fresh first page, which replaces the rows. Any later page is
        // appended.
        if (commonListResponse.getPageNum() == 0 || commonListResponse.getPageNum() == 1) {
            if (Collection.isListEmpty(commonListResponse.getList())) {
                // The empty tip is only shown for an empty first page. An empty later page instead
                // ends load-more with no more data.
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
            // Rows are passed through the shared helper before display, the same way on both
            // branches.
            mAdapter.setList(CommonDataMoudleHelper.parseMaterialResultData(commonListResponse).getList());
            mRefreshLayout.finishRefresh();
        } else {
            mAdapter.addData(CommonDataMoudleHelper.parseMaterialResultData(commonListResponse).getList());
            if (Collection.isListEmpty(commonListResponse.getList())) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onDelFileSucess(BaseResponse data) {

    }

    @Override
    public void onRenameFileSucess(BaseResponse data) {

    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // Deferred to the refresh layout's message queue rather than run inside the listener
        // callback.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                setRefreshData(false, refreshLayout);
            }
        });
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                setRefreshData(true, refreshLayout);
            }
        });
    }

    /**
     * Starts the layout's animated refresh, which comes back through onRefresh(RefreshLayout) and
     * reloads page 1. The loading tip's reload also goes this way.
     */
    public void onRefresh() {
        mRefreshLayout.autoRefresh();
    }


    private void setRefreshData(boolean isRefresh, RefreshLayout refreshLayout) {
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                // Load-more is not requested until a first response has arrived, because the
                // load-more check reads the last response.
                if (!isRefresh && commonListResponse == null) {
                    return;
                }
                if (isRefresh) {
                    page = 1;
                    lazyInit();
                } else {
                    // When the last response is already the final page, load-more stops with the
                    // no-more-data state. For example, pageNum 3 of pages 3 stops, while pageNum 2
                    // of 3 moves page to 3 and fetches.
                    if (commonListResponse.getPageNum() == commonListResponse.getPages()) {
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    page++;
                    lazyInit();
                }
            }
        });
    }


    /**
     * Called by the loading tip when the user asks to retry after an error.
     */
    @Override
    public void reload() {
        onRefresh();
    }
}
