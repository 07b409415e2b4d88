/*
 * Shows the user's collected files as a paged, pull-to-refresh list. lazyInit asks the presenter
 * for page `page` with 20 items. onCollectionSucess stores the response, whose page number and
 * page count drive load-more, and either replaces the list (page 0 or 1) or appends to it (later
 * pages). Tapping an item opens a viewer chosen by its file type. Long-pressing a shareable
 * document, video or image outside edit mode opens a popup with a share entry. A main-thread event
 * subscriber updates an item once its download reaches state 4.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.UserDataMoudleFileTypeAdapter;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareBusinessUtil;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.UserCollectionContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.UserCollectionModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.UserCollectionPresenter;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookDocumentActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookImgFileActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookVideoFileAcitivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.helper.CommonDataMoudleHelper;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.activity.PersonFolderInfoActivity;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.popwindow.DataMoudleEditPopwindow;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseTraditionLazyFragment;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的收藏
public class UserDataMoudleCollectionFragment extends BaseTraditionLazyFragment<UserCollectionPresenter, UserCollectionModel> implements UserCollectionContract.View, LoadingTip.onReloadListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;

    /**
     * Starts with an empty list and is filled by onCollectionSucess.
     */
    UserDataMoudleFileTypeAdapter mAdapter;

    /**
     * 资料单位类型 document:文档,folder:文件夹,image:图片,video:视频
     */
    String fileType;
    /**
     * One-based page number for the next request. Refresh resets it to 1 and load-more increments
     * it.
     */
    int page = 1;
    /**
     * Latest successful response, null until the first one arrives. Load-more compares its
     * getPageNum and getPages.
     */
    CommonListResponse commonListResponse;

    /**
     * The content type is stored under the "fileType" key, which initView reads back.
     */
    public static UserDataMoudleCollectionFragment getInstance(String contentType) {
        UserDataMoudleCollectionFragment userDataMoudleCollectionFragment = new UserDataMoudleCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fileType", contentType);
        userDataMoudleCollectionFragment.setArguments(bundle);
        return userDataMoudleCollectionFragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, fileType stays null.
        if (getArguments() != null) {
            fileType = getArguments().getString("fileType");
        }

        CommonViewUtil.cancleRecyclerViewAnimation(mRecyclerView);
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView);
        // This fragment serves as both the refresh listener and the load-more listener.
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout, this, this);
        mLoadingTip.setOnReloadListener(this);
        // The loading tip stays visible until onCollectionSucess sets it to finish or empty.
        mLoadingTip.setCheckErrorAndLoading();

        mAdapter = new UserDataMoudleFileTypeAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                FileInfoResponse itemData = (FileInfoResponse) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // A folder, document or video item is passed whole under "item_key". An image goes
                // through the viewer's launch helper with the tapped view and index 0. Any other
                // type string does nothing on tap.
                switch (itemData.getFileType()) {
                    case "folder":
                        bundle.putSerializable("item_key", itemData);
                        StartActivityUtil.startResultActivity(mActivity, PersonFolderInfoActivity.class, bundle);
                        break;
                    case "document":
                        bundle.putSerializable("item_key", itemData);
                        StartActivityUtil.startResultActivity(mActivity, DataMoudleLookDocumentActivity.class, bundle);
                        break;
                    case "video":
                        bundle.putSerializable("item_key", itemData);
                        StartActivityUtil.startResultActivity(mActivity, DataMoudleLookVideoFileAcitivity.class, bundle);
                        break;
                    case "image":
                        DataMoudleLookImgFileActivity.launch((AppCompatActivity) getLifecycleActivity(),
                                view,
                                itemData,
                                0);
                        break;
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The method returns true in every branch, so each long press is treated as
                // handled, including the one that only shows the edit-state toast.
                if (mAdapter.isEditState()) {
                    ToastUitl.showShort("正处在编辑状态");
                } else {
                    // The position and item are kept in fields so the popup callback knows which
                    // file to share.
                    mCurrentPosition = position;
                    mCurrentLongFileInfoResponse = (FileInfoResponse) adapter.getItem(position);
                    // Only items with isShare equal to 1 and of type document, video or image get
                    // a popup. Folders and other types show nothing.
                    if (mCurrentLongFileInfoResponse.getIsShare() == 1) {
                        List<String> mNames = new ArrayList<>();
                        switch (mCurrentLongFileInfoResponse.getFileType()) {
                            case "document":
                            case "video":
                            case "image":
                                mNames.add("分享");
                                showEditPopwindow(mNames);
                                break;
                        }
                    }
                }

                return true;
            }
        });
    }

    /**
     * Written by the long-press handler and read later by the popup's click callback.
     */
    FileInfoResponse mCurrentLongFileInfoResponse;
    int mCurrentPosition;
    DataMoudleEditPopwindow moudleEditPopwindow;
    String mContentTypeLong;

    void showEditPopwindow(List<String> mNames) {
        // A new popup is built on each long press, replacing the previous reference.
        moudleEditPopwindow = new DataMoudleEditPopwindow(mActivity, mNames);
        moudleEditPopwindow.setListener(new DataMoudleEditPopwindow.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The tapped entry's text is matched against the labels. The only label ever added
                // is the share label, which dismisses the popup and starts the share.
                mContentTypeLong = (String) moudleEditPopwindow.getAdapter().getItem(position);

                switch (mContentTypeLong) {
                    case "分享":
                        moudleEditPopwindow.dismiss(true);
                        ShareBusinessUtil.executeShare(mActivity,
                                ShareBusinessUtil.createDataMoudleShare(mCurrentLongFileInfoResponse));
                        break;
                }
            }
        });
        moudleEditPopwindow.showPopupWindow();
    }

    @Override
    public void lazyInit() {
        // Example: with page 3 the request map is {page: 3, size: 20}.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("page", page);
        mMap.put("size", 20);
        mPresenter.collectionList(mMap);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        switch (message.getAction()) {
            case "global_donwolad_monitoring_notification":    //下载监听
                // Events of this action without a payload are ignored.
                if (message.getData() == null) return;

                // The cast assumes that this action always carries a DownloaderFileTaskDb.
                DownloaderFileTaskDb downloaderFileTaskDb = (DownloaderFileTaskDb) message.getData();
                // 4: download finished
                if (mAdapter != null && downloaderFileTaskDb.getState() == 4 && isVisible()) {
                    // The matching row is updated in place only while the fragment is visible, so
                    // a hidden page is not changed.
                    mAdapter.updateItemData(downloaderFileTaskDb);
                }
                break;
        }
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
    public void reload() {
        // Retry from the loading tip uses the same auto-refresh as a pull-down.
        onRefresh();
    }

    public void onRefresh() {
        // autoRefresh runs the refresh animation and triggers onRefresh(RefreshLayout), which ends
        // in lazyInit with page reset to 1.
        mRefreshLayout.autoRefresh();
    }

    @SuppressWarnings("unchecked")
    private void setRefreshData(boolean isRefresh, RefreshLayout refreshLayout) {
        // The page change is queued on the layout view's message queue, so it runs on the main
        // thread.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                // Until a first response arrives there is no paging info, so load-more sends no
                // request.
                if (commonListResponse == null && !isRefresh) return;
                if (isRefresh) {
                    page = 1;
                    lazyInit();
                } else {
                    // Example: with pageNum 3 of 3 pages, no request is sent and the no-more-data
                    // footer is shown. With pageNum 2 of 3, page is incremented from its own
                    // counter and the next page is requested.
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
    public void onCollectionSucess(CommonListResponse<FileInfoResponse> collectionInfo) {
        // Stored first so the next load-more compares against this response's paging.
        this.commonListResponse = collectionInfo;

        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        // A null response, or page 0 or 1, is treated as a first page: the list is replaced and
        // the refresh finished. Any later page is appended and finishes load-more instead.
        if (collectionInfo == null ||
                collectionInfo.getPageNum() == 0 ||
                collectionInfo.getPageNum() == 1) {
            // An empty first page shows the empty state, and the list is still set to empty so old
            // rows disappear.
            if (collectionInfo == null || Collection.isListEmpty(collectionInfo.getList()))
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            mAdapter.setList(collectionInfo == null ? new ArrayList<>() : CommonDataMoudleHelper.parseMaterialResultData(collectionInfo).getList());
            mRefreshLayout.finishRefresh();
        } else {
            mAdapter.addData(CommonDataMoudleHelper.parseMaterialResultData(collectionInfo).getList());
            // An empty later page ends paging with the no-more-data footer.
            if (Collection.isListEmpty(collectionInfo.getList())) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }
}
