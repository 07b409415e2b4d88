/*
 * Shows one user's personal materials of a single file type, loading them page by page from the
 * server through the presenter, with pull-to-refresh and load-more. In normal mode a tap opens a
 * viewer that suits the item's type. In edit mode a tap toggles the item in the selection map held
 * by AppHelper and tells the parent UserDataMoudleFragment. A long press opens an action menu;
 * rename and delete go through the presenter. Their success callbacks post event-bus messages, and
 * onMessage consumes those messages to update the list. Several fields carry state between these
 * callbacks: the long-pressed item, the chosen menu label, the pending title, the page counter and
 * the last page response.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.fragment;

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
import com.hjq.shape.view.ShapeEditText;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.UserDataMoudleFileTypeAdapter;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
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
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.activity.PersonFolderInfoActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.fragment.UserDataMoudleFragment;
import com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity.ShareDataMoudleActivity;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.dialog.DialogUtil;
import com.ixtero.virtuegarden_android.util.popwindow.DataMoudleEditPopwindow;
import com.ixtero.virtuegarden_android.util.popwindow.DataMoudleFilePopwindow;
import com.ninetripods.sydialoglib.IDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseTraditionLazyFragment;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.KeyBordUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the filter presenter, the reload target of the loading tip, and both
 * listeners of the refresh layout, so every load path ends in lazyInit and every result arrives in
 * onMaterialListSucess.
 */
public class UserDataMoudleFileTypeFragment extends BaseTraditionLazyFragment<PublicDataMoudleFilterPresenter, PublicDataMoudleFilterModel> implements PublicDataMoudleFilterContract.View, LoadingTip.onReloadListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Stays null until initView runs, which is why the public methods the parent may call check it
     * before use.
     */
    UserDataMoudleFileTypeAdapter mAdapter;

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_refresh_layout;
    }

    @Override
    protected int getToolBar() {
        return R.id.titleToolBar;
    }

    /**
     * Set on each long press and read later by the rename, delete and share actions and by their
     * success callbacks, so it must still point at the same item when the server replies.
     */
    FileInfoResponse mCurrentLongFileInfoResponse;

    int mCurrentPosition;
    /**
     * Holds the menu label chosen last; the confirm button of the rename popup switches on it, so
     * only the rename label sends a request from there.
     */
    String mContentTypeLong;
    DataMoudleFilePopwindow dataMoudleFilePopwindow;
    DataMoudleEditPopwindow moudleEditPopwindow;
    /**
     * Holds the most recent page response; setRefreshData compares its pageNum with pages to
     * decide whether more data exists.
     */
    CommonListResponse commonListResponse;
    /**
     * Comes from the arguments; when it is null or empty, the delete and rename events are applied
     * whatever their file type.
     */
    String fileType;
    /**
     * Holds the typed name between the rename request and its success callback, which then copies
     * it onto the long-pressed item.
     */
    String mPendingTitle;
    /**
     * Is a 1-based page counter that refresh resets to 1 and load-more increments before lazyInit
     * sends it.
     */
    int page = 1;

    /**
     * Stores the type under the "fileType" key, which initView reads back; keeping it in arguments
     * means it survives when the system recreates the fragment.
     */
    public static UserDataMoudleFileTypeFragment getInstance(String fileType) {
        UserDataMoudleFileTypeFragment fragment = new UserDataMoudleFileTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fileType", fileType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * An empty folder id on this request makes lazyInit use the plain material list URL; a
     * non-empty one selects the folder list URL.
     */
    DataMoudleFileFilterRequest fileFilterRequest = new DataMoudleFileFilterRequest();

    @Override
    public void initPresenter() {
        // Binds this view and the model into the presenter so that the list, rename and delete
        // results come back to this fragment.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(View view, ViewGroup group, Bundle savedInstanceState) {
        // Arguments are absent only when the fragment was built without getInstance; fileType then
        // stays null, lazyInit sends it unchanged and the event filters treat it as matching every
        // type.
        if (getArguments() != null) {
            fileType = getArguments().getString("fileType");
        }

        fileFilterRequest.setType("personal");


        CommonViewUtil.cancleRecyclerViewAnimation(mRecyclerView);
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView);
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout, this, this);
        mLoadingTip.setOnReloadListener(this);
        // Puts the tip into its loading state until the first page arrives and
        // onMaterialListSucess sets finish or empty.
        mLoadingTip.setCheckErrorAndLoading();
        // Starts with an empty list; the first page later replaces it through setList.
        mAdapter = new UserDataMoudleFileTypeAdapter(new ArrayList<FileInfoResponse>());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                FileInfoResponse fileInfoResponse = (FileInfoResponse) adapter.getItem(position);
                //编辑状态
                if (mAdapter.isEditState()) {
                    // Keys entries by file key and toggles them: an absent key is added, a present
                    // one is removed. Because the map lives in the AppHelper singleton, selections
                    // persist across type tabs.
                    if (AppHelper.getInstance().getFileSelectedMap().get(fileInfoResponse.getKey()) == null) {
                        AppHelper.getInstance().getFileSelectedMap().put(fileInfoResponse.getKey(), fileInfoResponse);
                    } else {
                        AppHelper.getInstance().getFileSelectedMap().remove(fileInfoResponse.getKey());
                    }
                    // Only a folder change refreshes the parent's outer state, while the parent's
                    // selection view is refreshed on every toggle.
                    if (mAdapter.isFolder(fileInfoResponse)) {
                        refreshOuterLayerViewState();
                    }
                    refreshFragmentSelectedMap();


                } else {
                    Bundle bundle = new Bundle();

                    // Dispatches on the server's type string, so an unlisted type does nothing.
                    // Images open with the tapped view and index 0; the other viewers receive the
                    // whole item, serialized under "item_key".
                    switch (fileInfoResponse.getFileType()) {
                        case "image":
                            DataMoudleLookImgFileActivity.launch((AppCompatActivity) getLifecycleActivity(), view, fileInfoResponse, 0);
                            break;
                        case "document":

                            bundle.putSerializable("item_key", fileInfoResponse);
                            StartActivityUtil.startResultActivity(mActivity, DataMoudleLookDocumentActivity.class, bundle);
                            break;
                        case "video":

                            bundle.putSerializable("item_key", fileInfoResponse);
                            StartActivityUtil.startResultActivity(mActivity, DataMoudleLookVideoFileAcitivity.class, bundle);
                            break;
                        case "folder":
                            bundle.putSerializable("item_key", fileInfoResponse);

                            StartActivityUtil.startResultActivity(mActivity, PersonFolderInfoActivity.class, bundle);

                            break;

                    }
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true in both branches consumes the long press, so no tap follows it,
                // even in edit mode where only a toast appears.
                if (mAdapter.isEditState()) {
                    ToastUitl.showShort("正处在编辑状态");
                } else {
                    mCurrentPosition = position;
                    mCurrentLongFileInfoResponse = (FileInfoResponse) adapter.getItem(position);
                    List<String> contents = new ArrayList<>();
                    // Builds the menu labels, which are also the exact strings the menu's click
                    // switch matches. For example, a document with isShare 0 gets 共享, 重命名 and 删除,
                    // and the same document with isShare 1 also gets 分享; a folder gets only 重命名
                    // and 删除.
                    switch (mCurrentLongFileInfoResponse.getFileType()) {
                        case "image":
                        case "video":
                        case "document":
                            contents.add("共享");
                            if (mCurrentLongFileInfoResponse.getIsShare() == 1) {
                                contents.add("分享");
                            }
                            contents.add("重命名");
                            contents.add("删除");
                            break;
                        case "folder":
                            contents.add("重命名");
                            contents.add("删除");

                            break;
                    }

                    showEditPopwindow(contents);


                }

                return true;
            }
        });
    }


    /**
     * Opens the rename popup, filled from the long-pressed item, at full screen height minus 45
     * dp; without a long-pressed item it returns and shows nothing.
     */
    void showCreateForderPopwindow() {

        if(mCurrentLongFileInfoResponse==null) return;
        dataMoudleFilePopwindow = new DataMoudleFilePopwindow(mActivity, "重命名", "请输入文件夹名称");
        dataMoudleFilePopwindow.setHeight(DisplayUtil.getScreenHeight(mActivity) - DisplayUtil.dip2px(45));
        dataMoudleFilePopwindow.setFileTypeLoadInfo(mCurrentLongFileInfoResponse);
        dataMoudleFilePopwindow.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ShapeEditText shapeEditText =
                        (ShapeEditText) dataMoudleFilePopwindow.findViewById(R.id.ed_content);
                // Empty input only shows a toast, and the popup stays open for another try.
                if (TextUtils.isEmpty(shapeEditText.getText().toString())) {
                    ToastUitl.showShort("请输入文件夹名称");
                    return;
                }
                KeyBordUtil.hideSoftKeyboard(view);
                switch (mContentTypeLong) {

                    case "重命名":
                        // The new title is applied locally only once the server accepts it.
                        // onRenameFileSucess then broadcasts this same object, so sibling lists
                        // pick up the new name through the rename event.
                        mPendingTitle = shapeEditText.getText().toString();
                        mPresenter.renameFile(mCurrentLongFileInfoResponse.getKey(), shapeEditText.getText().toString());
                        break;
                }
            }
        });
        dataMoudleFilePopwindow.showPopupWindow();
    }

    void showEditPopwindow(List<String> contents) {

        moudleEditPopwindow = new DataMoudleEditPopwindow(mActivity, contents);
        moudleEditPopwindow.setListener(new DataMoudleEditPopwindow.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The assignment inside the switch records the chosen label, which the rename
                // popup's confirm button reads later.
                switch (mContentTypeLong = (String) moudleEditPopwindow.getAdapter().getItem(position)) {
                    case "重命名":
                        showCreateForderPopwindow();
                        break;
                    case "删除":
                        // Deletion asks for confirmation first; the menu is dismissed only in
                        // onDelFileSucess, after the server accepts.
                        DialogUtil.createCommonDialog(mActivity, "删除文件", "确定删除文件吗?", new DialogUtil.DialogCallBack() {
                            @Override
                            public void onConfirm(IDialog iDialog) {
                                mPresenter.delFile(mCurrentLongFileInfoResponse.getKey());
                            }
                        });

                        break;
                    case "共享":
                        // The share screen receives only the file key, not the whole item, and the
                        // menu is dismissed with true.
                        Bundle bundle = new Bundle();
                        bundle.putString("item_key", mCurrentLongFileInfoResponse.getKey());
                        StartActivityUtil.startResultActivity(mActivity, ShareDataMoudleActivity.class, bundle);
                        moudleEditPopwindow.dismiss(true);
                        break;
                    case "分享":
                        // Dismisses the menu with false before handing a share built from the item
                        // to ShareBusinessUtil.
                        moudleEditPopwindow.dismiss(false);
                        ShareBusinessUtil.executeShare(mActivity,
                                ShareBusinessUtil.createDataMoudleShare(mCurrentLongFileInfoResponse));
                        break;
                }
            }
        });
        moudleEditPopwindow.showPopupWindow();
    }

    public UserDataMoudleFileTypeAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Notifies the whole data set so every row is rebound with the new edit state; before initView
     * it does nothing.
     */
    public void refreshEditVisable(boolean show) {
        if (mAdapter != null) {
            mAdapter.setEditState(show);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The instanceof check also rejects a null parent, so under any other parent this call has no
     * effect.
     */
    public void refreshFragmentSelectedMap() {
        if (getParentFragment() != null && getParentFragment() instanceof UserDataMoudleFragment) {
            UserDataMoudleFragment userDataMoudleFileTypeFragment =
                    (UserDataMoudleFragment) getParentFragment();
            userDataMoudleFileTypeFragment.refreshFragmentSelectedMap();
        }
    }

    void refreshOuterLayerViewState() {
        if (getParentFragment() != null && getParentFragment() instanceof UserDataMoudleFragment) {
            UserDataMoudleFragment userDataMoudleFileTypeFragment =
                    (UserDataMoudleFragment) getParentFragment();
            userDataMoudleFileTypeFragment.refreshOuterLayerViewState();
        }
    }


    /**
     * Gives the adapter the current global selection map and redraws, so changes made in other
     * tabs show up here.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.setFileSelectedMap(AppHelper.getInstance().getFileSelectedMap());
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Requests one page of 20 personal items of this type. For example, after page 1 has loaded, a
     * load-more raises page to 2 and sends page=2. Both the lazy first load and the refresh paths
     * come here.
     */
    @Override
    public void lazyInit() {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("page", page);
        reqMap.put("size", 20);
        reqMap.put("fileType", fileType);
        reqMap.put("type", "personal");

        String url = "";
        if (TextUtils.isEmpty(fileFilterRequest.getFolderId())) {
            url = Constants.getBaseUrl() + Constants.DataMoudle.MATERIAL_LIST_URL;
        } else {
            url = Constants.getBaseUrl() + Constants.DataMoudle.MATERIAL_FOLDER_LIST_URL;
        }


        mPresenter.getMaterialList(url, reqMap);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        switch (message.getAction()) {
            case "global_donwolad_monitoring_notification":

                // Handles download progress: only tasks whose state is 4 update a row, and only
                // while this fragment is visible.
                if (message.getData() == null) return;


                DownloaderFileTaskDb downloaderFileTaskDb = (DownloaderFileTaskDb) message.getData();
                if (mAdapter != null ) {
                    if(downloaderFileTaskDb.getState()==4&&isVisible()) {
                        mAdapter.updateItemData(downloaderFileTaskDb);
                    }

                }

                break;

            case "del_file_monitoring_notification":

                // Removes the item when this fragment has no type or the types match ignoring
                // case. With fileType "image", an event typed "IMAGE" removes the row and one
                // typed "video" is ignored. This fragment's own deletes also reach its list
                // through this path.
                if (message.getData() == null || mAdapter == null) return;
                FileInfoResponse fileInfoResponseDel = (FileInfoResponse) message.getData();

                if(TextUtils.isEmpty(fileInfoResponseDel.getFileType())) return;


                if (TextUtils.isEmpty(fileType) ||
                        fileInfoResponseDel.getFileType().equalsIgnoreCase(fileType)) {
                    mAdapter.delFileItemData((FileInfoResponse) message.getData());
                }

                break;

            case "rename_file_monitoring_notification":

                // Applies a rename under the same rule as deletion: no own type, or a
                // case-insensitive match of types.
                if (message.getData() == null || mAdapter == null) return;
                FileInfoResponse fileInfoResponse = (FileInfoResponse) message.getData();
                if(TextUtils.isEmpty(fileInfoResponse.getFileType())) return;

                if (TextUtils.isEmpty(fileType) ||
                        fileInfoResponse.getFileType().equalsIgnoreCase(fileType)) {
                    mAdapter.updateFileNameItemData((FileInfoResponse) message.getData());
                }

                break;
        }
    }

    @Override
    public void reload() {
        // Goes through autoRefresh so the refresh header animates and the layout calls
        // onRefresh(RefreshLayout), which reloads from page 1.
        onRefresh();
    }

    public void onRefresh() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Here bloon true means refresh and false means load more. For load more, pageNum 3 with pages
     * 3 ends with no more data, while pageNum 2 with pages 3 raises the local page to 3. The next
     * page comes from the local counter, not from pageNum.
     */
    private void setRefreshData(final boolean bloon, final RefreshLayout data) {
        data.getLayout().post(new Runnable() {
            @Override
            public void run() {
                // Paging depends on the last response, so load-more does nothing until a
                // first page has arrived.
                if (commonListResponse == null && !bloon) return;
                if (bloon) {
                    page = 1;
                    lazyInit();
                } else {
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
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // Posts once here, and setRefreshData posts again, so the decision runs two turns of the
        // main message queue later.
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

    @Override
    public void onMaterialListSucess(CommonListResponse<FileInfoResponse> data) {
        // Keeps the response for the paging check in setRefreshData before anything else uses it.
        this.commonListResponse = data;
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        // A pageNum of 0 or 1 marks a first page, which replaces the list and ends the refresh;
        // any other page is appended. An empty appended page ends load-more with no more data.
        if (data.getPageNum() != 0 && data.getPageNum() != 1) {
            mAdapter.addData(CommonDataMoudleHelper.parseMaterialResultData(data).getList());
            if (Collection.isListEmpty(data.getList())) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        } else {
            // An empty first page shows the empty tip, but setList still runs and clears any old
            // rows.
            if (Collection.isListEmpty(data.getList())) {
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);

            }
            mAdapter.setList(CommonDataMoudleHelper.parseMaterialResultData(data).getList());

            mRefreshLayout.finishRefresh();
        }


    }

    @Override
    public void onRenameFileSucess(BaseResponse data) {
        // Closes both popups, copies the pending title onto the held item, then broadcasts it, so
        // this and the other lists update their rows through onMessage.
        ToastUitl.showShort("文件名更改成功");
        if (moudleEditPopwindow != null) {
            moudleEditPopwindow.dismiss(true);
        }
        if (dataMoudleFilePopwindow != null) {
            dataMoudleFilePopwindow.dismiss(true);
        }
        mCurrentLongFileInfoResponse.setTitle(mPendingTitle);

        EvenBusUtil.instance().postEventMesage(new EventMessage("rename_file_monitoring_notification",
                mCurrentLongFileInfoResponse));

    }

    @Override
    public void onDelFileSucess(BaseResponse data) {
        // Only broadcasts the deleted item; the row itself is removed when onMessage receives that
        // event.
        ToastUitl.showShort("文件删除成功");
        if (moudleEditPopwindow != null) {
            moudleEditPopwindow.dismiss(true);
        }
        EvenBusUtil.instance().postEventMesage(new EventMessage("del_file_monitoring_notification",
                mCurrentLongFileInfoResponse));
    }
}
