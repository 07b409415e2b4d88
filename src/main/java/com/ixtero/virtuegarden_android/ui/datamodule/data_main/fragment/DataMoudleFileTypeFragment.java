/*
 * Shows a pull-to-refresh, paged list of files under one top-level classification key. Each load
 * starts in lazyInit: it asks the host activity for the current filter and builds the query from
 * that filter and the current page. It then picks one of two endpoints and hands the request to
 * the presenter. The presenter answers through onMaterialListSucess, which either replaces or
 * appends the adapter's data. The refresh and load-more callbacks route through setRefreshData,
 * which adjusts the shared page counter and calls lazyInit again. Item clicks open a viewer chosen
 * by file type, and long-clicks on shareable items open a one-option share popup.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.data_main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.DataMoudleFileTypeAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.locale.DataMoudleFileFilterRequest;
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareBusinessUtil;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.PublicDataMoudleFilterContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.PublicDataMoudleFilterModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.PublicDataMoudleFilterPresenter;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookDocumentActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookImgFileActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookVideoFileAcitivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.helper.CommonDataMoudleHelper;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.activity.DataMoudleFolderContentActivity;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.popwindow.DataMoudleEditPopwindow;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseTraditionLazyFragment;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataMoudleFileTypeFragment extends BaseTraditionLazyFragment<PublicDataMoudleFilterPresenter, PublicDataMoudleFilterModel>
        implements PublicDataMoudleFilterContract.View, LoadingTip.onReloadListener, OnRefreshListener, OnLoadMoreListener {


    /**
     * Replaced with the host's filter on every lazyInit. A folder click also writes the tapped
     * title into it before handing it to the folder screen.
     */
    DataMoudleFileFilterRequest fileFilterRequest;
    DataMoudleFileTypeAdapter mAdapter;
    /**
     * Read from the arguments in initView. It is sent as classificationTopKey and passed on when a
     * folder is opened.
     */
    String topKey;

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;

    /**
     * Set only in onAttach when the host implements the interface. lazyInit uses it without a null
     * check.
     */
    public FragmentListener mListener;

    /**
     * One-based page number sent with each request. A refresh resets it to 1, and a load-more
     * raises it by one before the request is sent.
     */
    int page=1;

    /**
     * Null until the first page arrives. setRefreshData ignores load-more until then, so the
     * first page has to come from lazyInit or a refresh.
     */
    CommonListResponse commonListResponse;


    /**
     * @param topKey 文件目录最顶级 key
     */
    public static DataMoudleFileTypeFragment getInstance(String topKey) {
        // The key goes into the arguments bundle rather than a field, so it is restored when the
        // system recreates the fragment.
        DataMoudleFileTypeFragment dataMoudleFileTypeFragment = new DataMoudleFileTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topKey", topKey);
        dataMoudleFileTypeFragment.setArguments(bundle);
        return dataMoudleFileTypeFragment;
    }

    /**
     * Lets the host activity supply the filter. changeFilter is called once per page request, so
     * any edit the user makes in the host applies to the next load.
     */
    public interface FragmentListener {

        DataMoudleFileFilterRequest changeFilter();//接收用户对过滤器中的改变
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the listener leaves mListener null. The first lazyInit
        // would then fail, so any host must implement it.
        if (activity instanceof FragmentListener) {
            mListener = (FragmentListener) activity;
        }
    }

    @Override
    public void initPresenter() {
        // Connects this view and the model to the presenter. This must happen before lazyInit
        // calls getMaterialList.
        mPresenter.setVM(this, mModel);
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
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, for example when the fragment is not created through getInstance,
        // topKey stays null. It is then sent as null.
        if (getArguments() != null) {
            topKey = getArguments().getString("topKey");
        }

        CommonViewUtil.cancleRecyclerViewAnimation(mRecyclerView);
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView);
        // This fragment serves as both the refresh listener and the load-more listener, and both
        // lead into setRefreshData.
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout, this, this);
        mLoadingTip.setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();
        mAdapter = new DataMoudleFileTypeAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                FileInfoResponse item = (FileInfoResponse) adapter.getItem(position);
                // The file type string picks the screen. A type not matched here makes the click
                // do nothing.
                switch (item.getFileType()) {
                    case "document":
                        // Documents and videos pass the whole item serialized under item_key.
                        // Images go through the viewer's own launch method with the tapped view
                        // and index 0.
                        bundle.putSerializable("item_key", item);
                        StartActivityUtil.startResultActivity(mActivity, DataMoudleLookDocumentActivity.class, bundle);
                        break;
                    case "video":
                        bundle.putSerializable("item_key", item);
                        StartActivityUtil.startResultActivity(mActivity, DataMoudleLookVideoFileAcitivity.class, bundle);
                        break;
                    case "image":
                        DataMoudleLookImgFileActivity.launch((AppCompatActivity) getLifecycleActivity(), view, item, 0);
                        break;

                    case "folder":
                        // Folders reuse the current filter object with the folder's title set as
                        // the file name. The item key is passed as the folder to open.
                        fileFilterRequest.setFileName(item.getTitle());
                        DataMoudleFolderContentActivity.launch(mActivity, topKey,item.getKey(), fileFilterRequest);
                        break;

                }


            }
        });

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so that the popup's share action, which runs later, knows which item
                // was pressed.
                mCurrentPosition = position;
                mCurrentLongFileInfoResponse = (FileInfoResponse) adapter.getItem(position);
                // Only items with isShare equal to 1 and a document, video or image type get the
                // popup. Any other item consumes the long-click without showing anything.
                if (mCurrentLongFileInfoResponse.getIsShare() == 1) {
                    List<String> optionsList = new ArrayList<>();
                    switch (mCurrentLongFileInfoResponse.getFileType()) {
                        case "document":
                        case "video":
                        case "image":
                            optionsList.add("分享");
                            showEditPopwindow(optionsList);
                            break;
                    }
                }
                // Returning true marks the long press as handled, so it is not also treated as a
                // normal item click.
                return true;
            }
        });
    }

    DataMoudleEditPopwindow moudleEditPopwindow;
    String mContentTypeLong;

    /**
     * Builds a new popup on each call. The tapped option is identified by its label text, so that
     * label must match the one added in the long-click handler.
     */
    void showEditPopwindow(List<String> optionsList) {
        moudleEditPopwindow = new DataMoudleEditPopwindow(mActivity, optionsList);
        moudleEditPopwindow.setListener(new DataMoudleEditPopwindow.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                mContentTypeLong = (String) moudleEditPopwindow.getAdapter().getItem(position);
                switch (mContentTypeLong) {
                    case "分享":
                        // The popup is dismissed before sharing starts. The shared item is the one
                        // stored by the most recent long-click.
                        moudleEditPopwindow.dismiss(true);
                        ShareBusinessUtil.executeShare(mActivity, ShareBusinessUtil.createDataMoudleShare(mCurrentLongFileInfoResponse));
                        break;
                }
            }
        });
        moudleEditPopwindow.showPopupWindow();
    }

    int mCurrentPosition;
    FileInfoResponse mCurrentLongFileInfoResponse;

    @Override
    public void lazyInit() {
        // The filter is fetched again on every page, so a load-more after a filter change mixes
        // pages from two filters until the next refresh.
        fileFilterRequest = mListener.changeFilter();
        Map<String, Object> params = new HashMap<>();
        // Each page holds 20 items. For example, page 1 asks for items 1 to 20, and the first
        // load-more sends page 2 for items 21 to 40.
        params.put("page", page);
        params.put("size", 20);
        params.put("copyrightType", fileFilterRequest.getClassificationId());
        params.put("fileType", fileFilterRequest.getFileType());
        params.put("sharedScope", fileFilterRequest.getSharedScope());
        params.put("folderKey", fileFilterRequest.getFolderId());
        params.put("classificationTopKey", topKey);
        params.put("type", fileFilterRequest.getType());

        // TextUtils.isEmpty is true for null and for the empty string. In either case the general
        // material list URL is used; otherwise the folder list URL is used.
        String mParams = TextUtils.isEmpty(fileFilterRequest.getFolderId()) ? Constants.getBaseUrl() + Constants.DataMoudle.MATERIAL_LIST_URL
                : Constants.getBaseUrl() + Constants.DataMoudle.MATERIAL_FOLDER_LIST_URL;

        mPresenter.getMaterialList(mParams, params);

    }

    @Override
    public void reload() {
        // Triggered from the loading tip. autoRefresh shows the refresh header and fires the
        // registered refresh listener, which leads to setRefreshData(true).
        mRefreshLayout.autoRefresh();
    }

    /**
     * This no-argument variant is not the library callback. It also just starts an automatic
     * refresh.
     */
    public void onRefresh() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Runs the page decision on the layout's message queue. A refresh sets page to 1 and reloads.
     * A load-more stops when the last response was the final page; otherwise it advances page and
     * loads again.
     */
    private void setRefreshData(final boolean isRefresh, final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                // Before any response has arrived there is no page count to compare against, so a
                // load-more does nothing.
                if (commonListResponse == null && !isRefresh) {
                    return;
                }
                if (isRefresh) {
                    page = 1;
                    lazyInit();
                } else {
                    // This uses the server's numbers, not the local counter. With pageNum 3 and
                    // pages 3 the list is marked as having no more data. With pageNum 2 and pages
                    // 3, page becomes 3 and another request is sent.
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

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // The call is posted here and posted again inside setRefreshData, so the decision runs two
        // queue passes after the callback.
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
     * Required by the contract. This screen offers no rename or delete, so the callback does
     * nothing.
     */
    @Override
    public void onRenameFileSucess(BaseResponse result) {

    }

    /**
     * Required by the contract. This screen offers no delete action, so the callback does nothing.
     */
    @Override
    public void onDelFileSucess(BaseResponse result) {

    }

    @Override
    public void onMaterialListSucess(CommonListResponse<FileInfoResponse> result) {
        // Stored for setRefreshData's last-page check on the next load-more.
        commonListResponse = result;
        // Loading is marked finished first. An empty first page then switches the tip to the empty
        // state.
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        // A pageNum of 0 or 1 counts as a first page: the list is replaced and the refresh ends.
        // Any later page is appended and the load-more ends. For example, pageNum 2 with 5 items
        // appends them, and pageNum 4 with none marks that there is no more data.
        if (result.getPageNum() == 0 || result.getPageNum() == 1) {
            if (Collection.isListEmpty(result.getList())) {
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
            // The empty check looks at the raw list, but the adapter receives the list produced by
            // CommonDataMoudleHelper.parseMaterialResultData.
            mAdapter.setList(CommonDataMoudleHelper.parseMaterialResultData(result).getList());
            mRefreshLayout.finishRefresh();
        } else {
            mAdapter.addData(CommonDataMoudleHelper.parseMaterialResultData(result).getList());
            if (Collection.isListEmpty(result.getList())) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }

        }

    }


}
