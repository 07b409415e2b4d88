/*
 * Shows one folder's personal files as a paged list and lets the user open, rename, share, delete,
 * move and download them. The folder comes in as a serialized FileInfoResponse argument, and its
 * key scopes every list request that lazyInit sends through the presenter. The pull-to-refresh and
 * load-more callbacks change the page number and call lazyInit again. The presenter answers
 * through the on...Sucess callbacks, which update the adapter. A title-bar toggle switches between
 * single-item actions (tap to open, long press for a menu) and an edit mode, where taps build a
 * selection map that the bottom bar's delete, move and download buttons act on.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.data_main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.hjq.shape.view.ShapeEditText;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.UserDataMoudleFileTypeAdapter;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.DownLoaderFileTaskManager;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.CreateFolderResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.rxhttp.FileDownloaderManager;
import com.ixtero.virtuegarden_android.control.rxhttp.FileTaskStateHelper;
import com.ixtero.virtuegarden_android.control.rxhttp.TaskState;
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareBusinessUtil;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.PersonDataMoudleFilterContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.PersonDataMoudleFilterModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.PersonDataMoudleFilterPresenter;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookDocumentActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookImgFileActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookVideoFileAcitivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.helper.CommonDataMoudleHelper;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.activity.PersonFolderInfoActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity.ShareDataMoudleActivity;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.dialog.DialogUtil;
import com.ixtero.virtuegarden_android.util.popwindow.DataMoudleEditPopwindow;
import com.ixtero.virtuegarden_android.util.popwindow.DataMoudleFilePopwindow;
import com.ixtero.virtuegarden_android.util.popwindow.DataMoudleUploadTargetFilePopwindow;
import com.ninetripods.sydialoglib.IDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseTraditionLazyFragment;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.KeyBordUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人数据模块文件夹查找相关目录 首页
 */
public class PersonFolderInfoFragment extends BaseTraditionLazyFragment<PersonDataMoudleFilterPresenter,
        PersonDataMoudleFilterModel> implements PersonDataMoudleFilterContract.View, LoadingTip.onReloadListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * ButterKnife binds these views from the layout. The bottom bar (ll_bottom_view) and its three
     * radio buttons are shown only while edit mode is on.
     */
    @BindView(R.id.common_title_layout)
    CommonTitleLayoutManger mCommTitleBarView;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.ll_bottom_view)
    LinearLayout mLLBottomView;
    @BindView(R.id.rb_del)
    RadioButton mRbDel;
    @BindView(R.id.rb_move)
    RadioButton mRbMove;
    @BindView(R.id.radiou_group)
    RadioGroup mRadiouGroup;
    @BindView(R.id.rb_download)
    RadioButton mRbDownload;

    /**
     * The most recent list response, or null until the first one arrives. Load-more reads its
     * pageNum and pages to decide whether another page exists.
     */
    CommonListResponse commonListResponse;
    UserDataMoudleFileTypeAdapter mAdapter;
    DataMoudleFilePopwindow dataMoudleFilePopwindow;//文件编辑相关
    DataMoudleEditPopwindow moudleEditPopwindow;//编辑操作相关
    DataMoudleFilePopwindow dataMoudleCreateFilePopwindow;//创建新的文件夹
    DataMoudleUploadTargetFilePopwindow targetFilePopwindow;//移动目标文件目录
    /**
     * The item picked by the last long press. The rename, share and delete actions and their
     * success callbacks all work on this object, so it must stay set until those callbacks run.
     */
    FileInfoResponse mCurrentLongFileInfoResponse;

    /**
     * The label of the long-press menu entry last tapped. The rename confirm handler checks it
     * before it sends a request.
     */
    String mContentTypeLong;

    int mCurrentPosition;
    /**
     * Mirrors the adapter's edit state. The title-bar button flips it, and the adapter, the title
     * text and the bottom bar follow it.
     */
    private boolean isEdit;
    /**
     * The 1-based page number that lazyInit requests. Refresh resets it to 1, and load-more adds
     * one before each request.
     */
    int page = 1;
    String folderKey=null;
    /**
     * Target folder key for the next batch move. The upload button in the target popup sets it
     * just before muplitMoveFile runs.
     */
    String moveTargetKey;
    /**
     * The title typed in the rename popup, kept until onRenameFileSucess writes it into the
     * long-pressed item.
     */
    private String mRenameTitle;

    /**
     * Builds the fragment with the folder under "item_key". initView reads that argument without a
     * null check, so the fragment must be created through this factory.
     */
    public static PersonFolderInfoFragment getInstance(FileInfoResponse fileInfoResponse) {
        PersonFolderInfoFragment gardenFragmenrt = new PersonFolderInfoFragment();
        Bundle bundle_key = new Bundle();
        bundle_key.putSerializable("item_key", fileInfoResponse);
        gardenFragmenrt.setArguments(bundle_key);
        return gardenFragmenrt;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(View view, ViewGroup errorView, Bundle savedInstanceState) {
        // The folder's key scopes all list requests, and its title goes into the title bar.
        FileInfoResponse fileInfoResponse = (FileInfoResponse) getArguments().getSerializable("item_key");
        folderKey=fileInfoResponse.getKey();
        mCommTitleBarView.setCenterTitle(fileInfoResponse.getTitle());
        CommonViewUtil.cancleRecyclerViewAnimation(mRecyclerView);
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView);
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout, this, this);
        mLoadingTip.setOnReloadListener(this);
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        mLoadingTip.setCheckErrorAndLoading();
        // The adapter starts with an empty list. Rows arrive only through onMaterialListSucess.
        mAdapter = new UserDataMoudleFileTypeAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                FileInfoResponse fileInfoResponse = (FileInfoResponse) adapter.getItem(position);
                // In edit mode a tap toggles the item in the adapter's selection map, keyed by
                // file key. A second tap on the same key removes it, and the full refresh redraws
                // the checked state.
                if (mAdapter.isEditState()) {
                    if (mAdapter.getFileSelectedMap().get(fileInfoResponse.getKey()) == null) {
                        mAdapter.getFileSelectedMap().put(fileInfoResponse.getKey(), fileInfoResponse);
                    } else {
                        mAdapter.getFileSelectedMap().remove(fileInfoResponse.getKey());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    Bundle bundle = new Bundle();
                    // Outside edit mode the file type picks a viewer. Documents, videos and
                    // folders get the whole item in a bundle, images go through
                    // DataMoudleLookImgFileActivity.launch with the tapped view and index 0, and
                    // any other type does nothing.
                    switch (fileInfoResponse.getFileType()) {
                        case "document":
                            bundle.putSerializable("item_key", fileInfoResponse);
                            StartActivityUtil.startResultActivity(mActivity, DataMoudleLookDocumentActivity.class, bundle);
                            break;
                        case "video":
                            bundle.putSerializable("item_key", fileInfoResponse);
                            StartActivityUtil.startResultActivity(mActivity, DataMoudleLookVideoFileAcitivity.class, bundle);
                            break;
                        case "image":
                            DataMoudleLookImgFileActivity.launch((AppCompatActivity) getLifecycleActivity(), view, fileInfoResponse, 0);
                            break;
                        case "folder":
                            bundle.putSerializable("item_key", fileInfoResponse);
                            // A folder opens PersonFolderInfoActivity with that folder as
                            // "item_key", which is the same key that getInstance writes.
                            StartActivityUtil.startResultActivity(mActivity, PersonFolderInfoActivity.class, bundle);
                            break;
                    }
                }

            }
        });

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long press is blocked in edit mode, so the menu never acts on an item while a
                // multi-selection is being built.
                if (mAdapter.isEditState()) {
                    ToastUitl.showShort("正处在编辑状态");
                } else {
                    mCurrentPosition = position;
                    mCurrentLongFileInfoResponse = (FileInfoResponse) adapter.getItem(position);
                    List<String> items = new ArrayList<>();
                    // Files get 共享, then 分享 only when getIsShare() is 1, then 重命名 and 删除. A file
                    // with isShare 0 gets three entries. Folders get only rename and delete, and
                    // any other type gets an empty list that is still shown.
                    switch (mCurrentLongFileInfoResponse.getFileType()) {
                        case "document":
                        case "video":
                        case "image":
                            items.add("共享");
                            if (mCurrentLongFileInfoResponse.getIsShare() == 1) {
                                items.add("分享");
                            }
                            items.add("重命名");
                            items.add("删除");
                            break;
                        case "folder":
                            items.add("重命名");
                            items.add("删除");
                            break;
                    }
                    showEditPopwindow(items);
                }

                // Returning true consumes the long press, so it does not also fire the item click.
                return true;
            }
        });

        mCommTitleBarView.setRightOnClickListener(new CommonTitleLayoutManger.RightOnClickListener() {
            @Override
            public void onRightClickListener(View view) {
                isEdit = !isEdit;
                // Leaving edit mode clears the selection map, so a later edit session starts with
                // nothing checked.
                if (!isEdit) {
                    mAdapter.getFileSelectedMap().clear();
                }
                mCommTitleBarView.setRightTitle(isEdit ? "取消" : "编辑");
                showEidtViewVisable(isEdit);
                mAdapter.setEditState(isEdit);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.rb_move, R.id.rb_del, R.id.rb_download})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_del:
                deleteFile();
                break;
            case R.id.rb_download:
                downloadFileTask();
                break;
            case R.id.rb_move:
                // Move does nothing with an empty selection. Delete checks this inside deleteFile,
                // and download checks its own map.
                if (mAdapter.getFileSelectedMap().size() > 0) {
                    showDataMoudleUploadTargetFilePopwindow();
                }
                break;
        }

    }

    /**
     * 移动目标目录的相关选择目录
     */
    void showDataMoudleUploadTargetFilePopwindow() {
        // A new target popup is built on every move. Its height is the screen height minus 45dp.
        targetFilePopwindow = new DataMoudleUploadTargetFilePopwindow(getContext());
        targetFilePopwindow.setHeight(DisplayUtil.getScreenHeight(getContext()) - DisplayUtil.dip2px(45));
        // Creating a folder from here opens the create popup on top of the target popup. That
        // popup refreshes the target list once the save succeeds.
        targetFilePopwindow.getContentView().findViewById(R.id.tv_create).setOnClickListener(new View.OnClickListener() {//创建新的文件夹
            @Override
            public void onClick(View v) {
                showCreateNewForderPopwindow();

            }
        });

        // The move is sent straight from this button, without a confirm dialog.
        targetFilePopwindow.getContentView().findViewById(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {//上传到目录
            @Override
            public void onClick(View v) {
                // With nothing picked in the target popup, the move goes to "0".
                moveTargetKey="0";
                if (targetFilePopwindow.getSelectedFileInfoResponse() != null) {
                    moveTargetKey = targetFilePopwindow.getSelectedFileInfoResponse().getKey();
                }
                muplitMoveFile();
            }
        });
        targetFilePopwindow.showPopupWindow();
    }

    /**
     * 创建文件夹
     */
    void showCreateNewForderPopwindow() {
        // This popup only creates folders. saveFolder does the save, and the result comes back
        // through ResultCallBack, not through the presenter.
        dataMoudleCreateFilePopwindow = new DataMoudleFilePopwindow(getContext(), "新建文件夹", "请输入文件夹名称");
        dataMoudleCreateFilePopwindow.setHeight(DisplayUtil.getScreenHeight(getContext()) - DisplayUtil.dip2px(45));
        dataMoudleCreateFilePopwindow.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataMoudleCreateFilePopwindow.saveFolder();
            }
        });
        dataMoudleCreateFilePopwindow.setResultCallBack(new DataMoudleFilePopwindow.ResultCallBack() {
            @Override
            public void onSaveFolderResult(CreateFolderResponse createFolderResponse) {
                // The folder list is refreshed only while the target popup is still visible, so a
                // newly created folder can be picked as the move target.
                if (targetFilePopwindow != null && targetFilePopwindow.isShowing()) {
                    targetFilePopwindow.autoRefreshData();
                }
            }
        });
        dataMoudleCreateFilePopwindow.showPopupWindow();
    }


    /**
     * 展示重命名相关
     */
    void showCreateForderPopwindow() {
        // This needs a long-pressed item, because the popup is filled from it and the request uses
        // its key.
        if (mCurrentLongFileInfoResponse == null) {
            return;
        }
        // Rename reuses the folder popup. setFileTypeLoadInfo fills it from the long-pressed item.
        dataMoudleFilePopwindow = new DataMoudleFilePopwindow(mActivity, "重命名", "请输入文件夹名称");

        dataMoudleFilePopwindow.setHeight(DisplayUtil.getScreenHeight(mActivity) - DisplayUtil.dip2px(45));
        dataMoudleFilePopwindow.setFileTypeLoadInfo(mCurrentLongFileInfoResponse);
        dataMoudleFilePopwindow.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShapeEditText shapeEditText = (ShapeEditText) dataMoudleFilePopwindow.findViewById(R.id.ed_content);
                // An empty name stops the request and leaves the popup open. A name made only of
                // spaces is not empty and goes through.
                if (TextUtils.isEmpty(shapeEditText.getText().toString())) {
                    ToastUitl.showShort("请输入文件夹名称");
                    return;
                }
                KeyBordUtil.hideSoftKeyboard(v);
                // mContentTypeLong is the label picked in the long-press menu, and only "重命名"
                // sends a request. The new title is kept aside, and onRenameFileSucess writes it
                // into the held item and pushes that object to the adapter.
                switch (mContentTypeLong) {
                    case "重命名":
                        mRenameTitle = shapeEditText.getText().toString();
                        mPresenter.renameFile(mCurrentLongFileInfoResponse.getKey(), shapeEditText.getText().toString());
                        break;
                }
            }
        });

        dataMoudleFilePopwindow.showPopupWindow();
    }

    /**
     * 长按编辑相关文件信息
     */
    void showEditPopwindow(List<String> items) {
        moudleEditPopwindow = new DataMoudleEditPopwindow(mActivity, items);
        // Each tap stores the tapped label in mContentTypeLong before acting on it, and the rename
        // popup reads that field later.
        moudleEditPopwindow.setListener(new DataMoudleEditPopwindow.OnClickListener() {
            @Override
            public void onClick(View view, int i) {
                mContentTypeLong = (String) moudleEditPopwindow.getAdapter().getItem(i);
                switch (mContentTypeLong) {
                    case "共享":
                        Bundle bundle = new Bundle();
                        // 共享 passes only the item's key as a String under "item_key", not the
                        // whole item.
                        bundle.putString("item_key", mCurrentLongFileInfoResponse.getKey());
                        StartActivityUtil.startResultActivity(mActivity, ShareDataMoudleActivity.class, bundle);
                        moudleEditPopwindow.dismiss(true);
                        break;
                    case "重命名":
                        // Rename leaves this menu open. onRenameFileSucess dismisses both the menu
                        // and the rename popup.
                        showCreateForderPopwindow();
                        break;
                    case "分享":
                        moudleEditPopwindow.dismiss(true);
                        ShareBusinessUtil.executeShare(mActivity, ShareBusinessUtil.createDataMoudleShare(mCurrentLongFileInfoResponse));
                        break;
                    case "删除":
                        // Single delete sends the long-pressed key through delFile, and
                        // onDelFileSucess answers it. Batch delete uses a different presenter call
                        // and callback.
                        DialogUtil.createCommonDialog(mActivity, "删除文件", "确定删除文件吗?", new DialogUtil.DialogCallBack() {
                            @Override
                            public void onConfirm(IDialog dialog) {
                                mPresenter.delFile(mCurrentLongFileInfoResponse.getKey());
                            }
                        });
                        break;
                }
            }
        });
        moudleEditPopwindow.showPopupWindow();
    }

    /**
     * 下载文件
     */
    private void downloadFileTask() {
        // Download works on the app-wide selection map in AppHelper, not on the adapter's map, and
        // it returns quietly when that map is empty.
        if (AppHelper.getInstance().getFileSelectedMap().size() == 0) {
            return;
        }
        ToastUitl.showShort("已经添加到下载队列中...");
        List<TaskState> taskStates = new ArrayList<>();
        // For each selected file, a download record is written to the database with
        // insertOrReplace, so the same file does not get a second row, and a TaskState is built
        // for the downloader.
        for (Map.Entry<String, FileInfoResponse> entry : AppHelper.getInstance().getFileSelectedMap().entrySet()) {
            DownLoaderFileTaskManager.getInstance().insertOrReplace(FileTaskStateHelper.getCheckDownloaderFileTaskDb(entry.getValue()));
            taskStates.add(FileTaskStateHelper.getFileDownTaskState(entry.getValue()));
        }
        // The map is cleared before the tasks are handed over, and all tasks are then added in one
        // call.
        AppHelper.getInstance().getFileSelectedMap().clear();
        FileDownloaderManager.getInstance().addTasks(taskStates);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.datamoudle_person_folder_info_fragement;
    }

    @Override
    protected int getToolBar() {
        return R.id.titleToolBar;
    }

    void showEidtViewVisable(boolean flag) {
        mLLBottomView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * The items in the current batch delete or move. getFileKeys fills it, and the success
     * callbacks use it to drop those rows. Both operations share it, so each caller clears it
     * before building keys.
     */
    private List<FileInfoResponse> delteListKeys = new ArrayList<>();

    /**
     * Walks the adapter's selection map in its iteration order. It adds each item to delteListKeys
     * and joins the keys with commas, dropping the last comma. For example, keys a and b give
     * "a,b," and then "a,b". An empty selection returns null.
     */
    private String getFileKeys() {
        StringBuffer stringBuffer = new StringBuffer();
        // getFileKeys only appends to delteListKeys, so callers must clear it first or items from
        // an earlier batch would stay in it.
        for (Map.Entry entry : mAdapter.getFileSelectedMap().entrySet()) {
            delteListKeys.add((FileInfoResponse) entry.getValue());
            stringBuffer.append(((FileInfoResponse) entry.getValue()).getKey()).append(",");
        }
        String fileKeys = stringBuffer.toString().length() > 0 ? stringBuffer.substring(0,
                stringBuffer.toString().length() - 1) : null;
        return fileKeys;
    }

    /**
     * Batch delete of the selected items. The keys are built only after the user confirms, so the
     * selection at confirm time is what gets sent.
     */
    public void deleteFile() {
        if (mAdapter.getFileSelectedMap() == null || mAdapter.getFileSelectedMap().size() == 0) {
            return;
        }
        DialogUtil.createCommonDialog(mActivity, "删除文件", "确定删除文件吗?", new DialogUtil.DialogCallBack() {
            @Override
            public void onConfirm(IDialog dialog) {
                delteListKeys.clear();
                mPresenter.deleteFile(Constants.getBaseUrl() + Constants.DataMoudle.DELETE_FILE_URL,
                        getFileKeys());
            }
        });
    }

    /**
     * Batch move of the selection to moveTargetKey. An empty key string (null from getFileKeys)
     * sends no request.
     */
    public void muplitMoveFile() {
        delteListKeys.clear();
        String fileKeys = getFileKeys();
        if (TextUtils.isEmpty(fileKeys)) {
            return;
        }
        mPresenter.batchMove(moveTargetKey, fileKeys);
    }

    /**
     * Requests page `page` of this folder's personal files, 20 per page, with no file type filter.
     * folderKey holds the opened folder's key from initView.
     */
    @Override
    public void lazyInit() {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("size",20);
        param.put("type","personal");
        param.put("folderKey",folderKey);
        param.put("fileType",null);
        Log.i("fileFilterRequest", JSON.toJSONString(param));
        mPresenter.getMaterialList(Constants.getBaseUrl() + Constants.DataMoudle.MATERIAL_FOLDER_LIST_URL, param);
    }

    /**
     * Answers the batch delete. Each deleted key is taken out of the selection map, and the
     * adapter then drops those rows, so the selection never points at rows that are gone.
     */
    @Override
    public void onDeleteFileSucess(BaseResponse baseResponse) {
        ToastUitl.showShort("文件删除成功");
        if (delteListKeys.size() > 0) {
            for (FileInfoResponse fileInfoResponse : delteListKeys) {
                mAdapter.getFileSelectedMap().remove(fileInfoResponse.getKey());
            }
            mAdapter.delFolderFileRefresh(delteListKeys);
        }
    }

    /**
     * Moved files leave this folder, so they are removed from the selection and from the list the
     * same way as after a delete. The target popup is closed first.
     */
    @Override
    public void onBatchMoveSucess(BaseResponse baseResponse) {
        ToastUitl.showShort("文件移动成功");
        if (targetFilePopwindow != null) {
            targetFilePopwindow.dismiss();
        }
        if (delteListKeys.size() > 0) {
            for (FileInfoResponse fileInfoResponse : delteListKeys) {
                mAdapter.getFileSelectedMap().remove(fileInfoResponse.getKey());
            }
            mAdapter.delFolderFileRefresh(delteListKeys);
        }
    }

    @Override
    public void reload() {
        onRefresh();
    }

    public void onRefresh() {
        // autoRefresh runs the layout's refresh animation and calls the registered
        // OnRefreshListener, which then reaches setRefreshData with isRefreash true.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Load more does nothing until the first list response has arrived, because paging is decided
     * from that response's pageNum and pages. Refresh restarts at page 1. Load more stops when the
     * last response was the final page (e.g. pageNum 3 of pages 3) and otherwise asks for the next
     * page.
     */
    private void setRefreshData(boolean isRefreash, RefreshLayout refreshLayout) {
        // The decision runs in a Runnable posted to the refresh layout's view, so it happens on
        // the UI thread after the current message.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                // Load-more before any response has arrived returns without calling
                // finishLoadMore.
                if (commonListResponse == null && !isRefreash) {
                    return;
                }
                if (isRefreash) {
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
    public void onLoadMore(RefreshLayout refreshLayout) {
        // This post adds a second deferral on top of the one inside setRefreshData.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                setRefreshData(false, refreshLayout);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh goes through the same two posted steps as load-more, with isRefreash set to
        // true.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                setRefreshData(true, refreshLayout);
            }
        });
    }

    @Override
    public void onMaterialListSucess(CommonListResponse<FileInfoResponse> fileInfoResponseCommonListResponse) {
        // The response is stored before anything else, so the next load-more reads this page's
        // pageNum and pages.
        this.commonListResponse = fileInfoResponseCommonListResponse;
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        // pageNum 0 or 1 means a first page. The list is replaced, an empty result shows the empty
        // state, and the refresh is finished. Other pages are appended.
        if (fileInfoResponseCommonListResponse.getPageNum() == 0 ||
                fileInfoResponseCommonListResponse.getPageNum() == 1) {
            if (Collection.isListEmpty(fileInfoResponseCommonListResponse.getList())) {
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
            // Rows pass through CommonDataMoudleHelper.parseMaterialResultData before they reach
            // the adapter. The empty check above looks at the raw list.
            mAdapter.setList(CommonDataMoudleHelper.parseMaterialResultData(fileInfoResponseCommonListResponse).getList());
            mRefreshLayout.finishRefresh();
        } else {
            mAdapter.addData(CommonDataMoudleHelper.parseMaterialResultData(fileInfoResponseCommonListResponse).getList());
            // An empty later page ends paging with the no-more-data footer. Otherwise the
            // load-more spinner stops and paging can go on.
            if (Collection.isListEmpty(fileInfoResponseCommonListResponse.getList())) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onRenameFileSucess(BaseResponse baseResponse) {
        ToastUitl.showShort("文件名更改成功");
        // Both popups from the rename flow are dismissed here, because choosing rename leaves the
        // long-press menu open.
        if (moudleEditPopwindow != null) {
            moudleEditPopwindow.dismiss(true);
        }

        if (dataMoudleFilePopwindow != null) {
            dataMoudleFilePopwindow.dismiss(true);
        }
        if (mCurrentLongFileInfoResponse != null) {
            mCurrentLongFileInfoResponse.setTitle(mRenameTitle);
            // The new title was kept aside by the rename confirm handler.
            mAdapter.updateFileNameItemData(mCurrentLongFileInfoResponse);
        }
    }

    /**
     * Answers a delete from the long-press menu. Only the long-pressed item is removed, and the
     * selection map and delteListKeys are not touched.
     */
    @Override
    public void onDelFileSucess(BaseResponse baseResponse) {
        ToastUitl.showShort("文件删除成功");
        if (moudleEditPopwindow != null) {
            moudleEditPopwindow.dismiss(true);
        }
        if (mCurrentLongFileInfoResponse != null) {
            mAdapter.delFileItemData(mCurrentLongFileInfoResponse);
        }
    }

}
