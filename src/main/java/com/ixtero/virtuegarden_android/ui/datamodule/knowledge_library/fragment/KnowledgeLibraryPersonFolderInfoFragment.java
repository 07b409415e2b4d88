/*
 * Lists the contents of one personal knowledge-library folder so the user can pick a file, open a
 * subfolder, or delete, download, move or rename files. The folder and a picker filter arrive as
 * fragment arguments. lazyInit turns them and the current page into a paged list request, and
 * onMaterialListSucess fills or extends the adapter, with setRefreshData choosing page 1 or the
 * next page. Batch delete and move share delteListKeys: getFileKeys fills it while building the
 * key string, and the success callbacks remove those same items from the selection and the list.
 * Rename and single delete act on mCurrentLongFileInfoResponse through the edit popup and answer
 * in onRenameFileSucess and onDelFileSucess.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.shape.view.ShapeEditText;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.KnowledgeLibraryUserDataMoudleFileTypeAdapter;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.DownLoaderFileTaskManager;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.PickerLibraryBean;
import com.ixtero.virtuegarden_android.control.model.datamoudle.SharedApprovalResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.CreateFolderResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.rxhttp.FileDownloaderManager;
import com.ixtero.virtuegarden_android.control.rxhttp.FileTaskStateHelper;
import com.ixtero.virtuegarden_android.control.rxhttp.TaskState;
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareBusinessUtil;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.PersonDataMoudleFilterContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.PersonDataMoudleFilterModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.PersonDataMoudleFilterPresenter;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.helper.CommonDataMoudleHelper;
import com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.activity.KnowledgeLibraryPersonFolderInfoActivity;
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
import com.sollevel.common.baseapp.AppManager;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.KeyBordUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view, so request results come back through the on...Sucess callbacks.
 * The refresh layout and the loading tip call back into onRefresh, onLoadMore and reload.
 */
public class KnowledgeLibraryPersonFolderInfoFragment extends BaseTraditionLazyFragment<PersonDataMoudleFilterPresenter, PersonDataMoudleFilterModel>
        implements PersonDataMoudleFilterContract.View, LoadingTip.onReloadListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds the rows plus a selection map keyed by file key, which item taps, delete, move and the
     * success callbacks all read or change.
     */
    KnowledgeLibraryUserDataMoudleFileTypeAdapter mAdapter;

    @BindView(R.id.common_title_layout)
    CommonTitleLayoutManger mCommTitleBarView;

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    @BindView(R.id.ll_bottom_view)
    LinearLayout mLLBottomView;
    /**
     * Action list for one item. It stays open during rename and single delete, and the success
     * callbacks close it.
     */
    DataMoudleEditPopwindow moudleEditPopwindow;
    //当前长按item
    FileInfoResponse mCurrentLongFileInfoResponse;
    /**
     * Label of the action last tapped in the edit popup. The rename confirmation only sends a
     * request when this equals "重命名".
     */
    String mContentTypeLong;

    @BindView(R.id.radiou_group)
    RadioGroup mRadiouGroup;
    @BindView(R.id.rb_del)
    RadioButton mRbDel;
    @BindView(R.id.rb_download)
    RadioButton mRbDownload;
    @BindView(R.id.rb_move)
    RadioButton mRbMove;

    /**
     * Kept as a field so a newly created folder can refresh it and a finished move can dismiss it.
     */
    DataMoudleUploadTargetFilePopwindow targetFilePopwindow;
    DataMoudleFilePopwindow dataMoudleCreateFilePopwindow, dataMoudleFilePopwindow;
    PickerLibraryBean pickerLibraryBean;

    /**
     * page is the page number the next lazyInit requests. It is reset to 1 on refresh and raised
     * by one on load-more.
     */
    int page=1,mCurrentPosition;
    /**
     * Last list response. Load-more compares its page number with its page count. It is null until
     * the first response arrives.
     */
    CommonListResponse commonListResponse;
    /**
     * Key of the folder whose contents are listed, taken from the "item_key" argument.
     */
    String folderKey = null;
    /**
     * Destination of the batch move, set by the upload button just before muplitMoveFile runs.
     */
    String moveTargetKey;
    /**
     * Name typed in the rename popup, held until onRenameFileSucess writes it into the item.
     */
    private String mRenameTitle;
    /**
     * Items sent in the latest batch delete or move request. getFileKeys appends to it, so callers
     * clear it first, and the success callbacks remove exactly these items from the list.
     */
    private List<FileInfoResponse> delteListKeys = new ArrayList<>();


    /**
     * Puts the folder and the picker filter under the "item_key" and "obj" keys that initView
     * reads. The item click handler uses the same keys when it opens a subfolder. Both objects go
     * in through putSerializable, so they must be Serializable.
     */
    public static KnowledgeLibraryPersonFolderInfoFragment getInstance(FileInfoResponse fileInfoResponse, PickerLibraryBean pickerLibraryBean) {
        KnowledgeLibraryPersonFolderInfoFragment knowledgeLibraryPersonFolderInfoFragment = new KnowledgeLibraryPersonFolderInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item_key", fileInfoResponse);
        bundle.putSerializable("obj", pickerLibraryBean);
        knowledgeLibraryPersonFolderInfoFragment.setArguments(bundle);
        return knowledgeLibraryPersonFolderInfoFragment;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model, so presenter results reach this
        // fragment's callbacks.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments set by getInstance. The folder supplies both the key used in every
        // list request and the title.
        FileInfoResponse fileInfoResponse = (FileInfoResponse) getArguments().getSerializable("item_key");
        pickerLibraryBean = (PickerLibraryBean) getArguments().getSerializable("obj");
        folderKey = fileInfoResponse.getKey();
        mCommTitleBarView.setCenterTitle(fileInfoResponse.getTitle());
        mCommTitleBarView.getTv_right().setVisibility(View.GONE);
        CommonViewUtil.cancleRecyclerViewAnimation(mRecyclerView);
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView);
        // Passes this fragment as both the refresh and the load-more listener, so pulling the list
        // ends up in setRefreshData.
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout, this, this);
        mLoadingTip.setOnReloadListener(KnowledgeLibraryPersonFolderInfoFragment.this);
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        mLoadingTip.setCheckErrorAndLoading();
        mAdapter = new KnowledgeLibraryUserDataMoudleFileTypeAdapter(new ArrayList<FileInfoResponse>());
        mAdapter.setEditState(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                FileInfoResponse fileInfoResponse = (FileInfoResponse) baseQuickAdapter.getItem(i);
                Bundle bundle = new Bundle();
                // The tap action depends on the row's file type.
                switch (fileInfoResponse.getFileType()) {
                    // Tapping a link row does nothing.
                    case "url":
                        break;
                    // A subfolder opens in a new activity with the same picker bean, so the
                    // file-type filter carries down each level.
                    case "folder":
                        bundle.putSerializable("item_key", fileInfoResponse);
                        bundle.putSerializable("obj", pickerLibraryBean);
                        StartActivityUtil.startResultActivity(mActivity, KnowledgeLibraryPersonFolderInfoActivity.class, bundle);
                        break;
                    // Any other type counts as the pick. The selection is cut down to this one
                    // file, so the posted map holds exactly one entry.
                    default:
                        if (mAdapter.getFileSelectedMap() != null) {
                            mAdapter.getFileSelectedMap().clear();
                        }
                        mAdapter.getFileSelectedMap().put(fileInfoResponse.getKey(), fileInfoResponse);
                        mAdapter.notifyDataSetChanged();
                        // The stack unwinds to the home activity first. Then the selection map is
                        // posted as the picker result.
                        AppManager.getAppManager().returnToActivity(HomeActivity.class);
                        EvenBusUtil.instance().postEventMesage(new EventMessage("KNOWLEDGE_LIBRARY_PICKER_ACTION",
                                mAdapter.getFileSelectedMap()));
                        break;
                }
            }
        });
    }

    @OnClick({R.id.rb_del, R.id.rb_download, R.id.rb_move})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_del:
                deleteFile();
                break;
            case R.id.rb_download:
                downloadFileTask();
                break;
            case R.id.rb_move:
                // Move only opens the target chooser when the adapter has a selection. Delete
                // checks inside deleteFile, and download checks the app-wide map in AppHelper.
                if (mAdapter.getFileSelectedMap().size() > 0) {
                    showDataMoudleUploadTargetFilePopwindow();
                }
                break;
        }

    }

    void showDataMoudleUploadTargetFilePopwindow() {
        targetFilePopwindow = new DataMoudleUploadTargetFilePopwindow(getContext());
        // The popup fills the screen except for a 45dp strip. For example, a 2000px screen at
        // density 3 gives about 2000 - 135 = 1865px.
        targetFilePopwindow.setHeight(DisplayUtil.getScreenHeight(getContext()) - DisplayUtil.dip2px(45));
        // Create opens a folder-creation popup on top of this one. Its result refreshes this
        // popup's list.
        targetFilePopwindow.getContentView().findViewById(R.id.tv_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateNewForderPopwindow();
            }
        });

        // Upload confirms the move into the folder chosen in this popup.
        targetFilePopwindow.getContentView().findViewById(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked in the target popup, the move goes to "0".
                moveTargetKey = "0";
                if (targetFilePopwindow.getSelectedFileInfoResponse() != null) {
                    moveTargetKey = targetFilePopwindow.getSelectedFileInfoResponse().getKey();
                }
                muplitMoveFile();
            }
        });
        targetFilePopwindow.showPopupWindow();
    }

    void showCreateNewForderPopwindow() {
        // Same full-height sizing as the target chooser. This popup creates a new folder instead
        // of renaming one.
        dataMoudleCreateFilePopwindow = new DataMoudleFilePopwindow(getContext(), "新建文件夹", "请输入文件夹名称");
        dataMoudleCreateFilePopwindow.setHeight(DisplayUtil.getScreenHeight(getContext()) - DisplayUtil.dip2px(45));
        dataMoudleCreateFilePopwindow.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveFolder performs the creation, and the result arrives in onSaveFolderResult
                // below.
                dataMoudleCreateFilePopwindow.saveFolder();
            }
        });

        dataMoudleCreateFilePopwindow.setResultCallBack(new DataMoudleFilePopwindow.ResultCallBack() {
            @Override
            public void onSaveFolderResult(CreateFolderResponse createFolderResponse) {
                // The target list reloads only while the chooser is still open, so the new folder
                // can be picked as the destination.
                if (targetFilePopwindow != null && targetFilePopwindow.isShowing()) {
                    targetFilePopwindow.autoRefreshData();
                }
            }
        });

        dataMoudleCreateFilePopwindow.showPopupWindow();
    }

    void showCreateForderPopwindow() {
        // Renaming needs a long-pressed item; without one no popup is shown.
        if (mCurrentLongFileInfoResponse == null) {
            return;
        }
        dataMoudleFilePopwindow = new DataMoudleFilePopwindow(mActivity, "重命名", "请输入文件夹名称");
        dataMoudleFilePopwindow.setHeight(DisplayUtil.getScreenHeight(mActivity) - DisplayUtil.dip2px(45));
        dataMoudleFilePopwindow.setFileTypeLoadInfo(mCurrentLongFileInfoResponse);
        dataMoudleFilePopwindow.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShapeEditText shapeEditText = (ShapeEditText) dataMoudleFilePopwindow.findViewById(R.id.ed_content);

                // An empty name shows a toast and leaves the popup open.
                if (TextUtils.isEmpty(shapeEditText.getText().toString())) {
                    ToastUitl.showShort("请输入文件夹名称");
                    return;
                }
                //隐藏软键盘
                KeyBordUtil.hideSoftKeyboard(v);

                // Only the rename action is handled. For any other label, confirming hides the
                // keyboard and sends nothing.
                switch (mContentTypeLong) {
                    case "重命名":
                        // The new title is kept aside. onRenameFileSucess writes it into the item
                        // and pushes the item to the adapter.
                        mRenameTitle = shapeEditText.getText().toString();
                        mPresenter.renameFile(mCurrentLongFileInfoResponse.getKey(), shapeEditText.getText().toString());
                        break;
                }
            }
        });
        dataMoudleFilePopwindow.showPopupWindow();
    }

    /**
     * Shows the per-item actions. Each label is matched as text, so the list passed in must use
     * these exact strings.
     */
    void showEditPopwindow(List<String> moudleEditResuleList) {
        moudleEditPopwindow = new DataMoudleEditPopwindow(mActivity, moudleEditResuleList);
        moudleEditPopwindow.setListener(new DataMoudleEditPopwindow.OnClickListener() {
            @Override
            public void onClick(View view, int postion) {
                // Stored in a field because the rename popup's confirm button checks it later.
                mContentTypeLong = (String) moudleEditPopwindow.getAdapter().getItem(postion);
                switch (mContentTypeLong) {
                    case "共享":
                        Bundle bundle = new Bundle();
                        // The sharing screen receives only the item key, not the whole item.
                        bundle.putString("item_key", mCurrentLongFileInfoResponse.getKey());
                        StartActivityUtil.startResultActivity(mActivity, ShareDataMoudleActivity.class, bundle);
                        moudleEditPopwindow.dismiss(true);
                        break;
                    case "分享":
                        moudleEditPopwindow.dismiss(true);
                        ShareBusinessUtil.executeShare(mActivity, ShareBusinessUtil.createDataMoudleShare(mCurrentLongFileInfoResponse));
                        break;
                    // The action list stays open under the rename popup. onRenameFileSucess closes
                    // both.
                    case "重命名":
                        showCreateForderPopwindow();
                        break;
                    case "删除":
                        // The single-file delete goes through delFile after confirmation, and
                        // onDelFileSucess removes the row.
                        DialogUtil.createDefaultDailog2(mActivity, "删除文件", "确定删除所选文件吗?", "确定", new IDialog.OnClickListener() {
                            @Override
                            public void onClick(IDialog dialog) {
                                dialog.dismiss();
                                mPresenter.delFile(mCurrentLongFileInfoResponse.getKey());
                            }
                        }, "取消", new IDialog.OnClickListener() {
                            @Override
                            public void onClick(IDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        break;
                }
            }
        });
        moudleEditPopwindow.showPopupWindow();
    }

    /**
     * Works on the app-wide selection in AppHelper, not on the adapter's map. With nothing
     * selected it returns without a toast.
     */
    private void downloadFileTask() {
        if (AppHelper.getInstance().getFileSelectedMap().size() == 0) {
            return;
        }
        ToastUitl.showShort("已经添加到下载队列中...");
        List<TaskState> taskStates = new ArrayList<>();
        for (Map.Entry<String, FileInfoResponse> entry : AppHelper.getInstance().getFileSelectedMap().entrySet()) {
            // Each file gets a download record stored, replacing any earlier record, and a task
            // state built from the same file info.
            DownLoaderFileTaskManager.getInstance().insertOrReplace(FileTaskStateHelper.getCheckDownloaderFileTaskDb(entry.getValue()));
            TaskState taskState = FileTaskStateHelper.getFileDownTaskState(entry.getValue());
            taskStates.add(taskState);
        }
        // The selection is cleared once all tasks are built, so a second tap does not queue the
        // same files again. The whole list is then handed to the downloader in one call.
        AppHelper.getInstance().getFileSelectedMap().clear();
        FileDownloaderManager.getInstance().addTasks(taskStates);
    }

    /**
     * Shows or hides the bottom bar with the delete, download and move buttons.
     */
    void showEidtViewVisable(boolean isVisable) {
        mLLBottomView.setVisibility(isVisable ? View.VISIBLE : View.GONE);
    }

    /**
     * Joins the keys of the adapter's selected files with commas. It also appends each file to
     * delteListKeys, so callers clear that list beforehand.
     */
    private String getFileKeys() {
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<String, FileInfoResponse> entry : mAdapter.getFileSelectedMap().entrySet()) {
            delteListKeys.add(entry.getValue());
            stringBuffer.append(entry.getValue().getKey());
            stringBuffer.append(",");
        }

        // Strips the trailing comma: keys "a" and "b" build "a,b," and return "a,b". With nothing
        // selected the result is null.
        if (stringBuffer.toString().length() > 0) {
            String keys = stringBuffer.substring(0, stringBuffer.toString().length() - 1);
            return keys;
        }
        return null;
    }

    public void deleteFile() {

        // With no selection, no confirmation dialog appears.
        if (mAdapter.getFileSelectedMap() == null || mAdapter.getFileSelectedMap().size() == 0) {
            return;
        }

        DialogUtil.createDefaultDailog2(mActivity, "删除文件", "确定删除所选文件吗?", "确定", new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog dialog) {
                dialog.dismiss();
                // Cleared before getFileKeys refills it, so the list matches only this request's
                // keys.
                delteListKeys.clear();
                mPresenter.deleteFile(Constants.getBaseUrl() + Constants.DataMoudle.DELETE_FILE_URL, getFileKeys());
            }
        }, "取消", new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog dialog) {
                dialog.dismiss();
            }
        });
    }


    public void muplitMoveFile() {
        delteListKeys.clear();
        String fileKeys = getFileKeys();
        // With an empty selection no move request is sent.
        if (TextUtils.isEmpty(fileKeys)) {
            return;
        }
        mPresenter.batchMove(moveTargetKey, fileKeys);

    }

    /**
     * Builds the list request for folderKey at the current page, 20 items per page, limited to
     * personal files. Refresh and load-more call it again after adjusting page.
     */
    @Override
    public void lazyInit() {
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("page", page);
        postMap.put("size", 20);
        postMap.put("type", "personal");
        postMap.put("folderKey", folderKey);
        // The picker's file types decide the filter. With none, fileTypeList is sent as null.
        List<String> fileTypes = pickerLibraryBean.getFileTypes();
        if (fileTypes == null || fileTypes.size() == 0) {
            postMap.put("fileTypeList", null);
        } else {
            // Several types go as one comma-joined fileTypeList: ["pdf", "doc"] becomes "pdf,doc".
            // A single type goes under the separate key fileType instead.
            if (fileTypes.size() > 1) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String f : fileTypes) {
                    stringBuffer.append(f);
                    stringBuffer.append(",");
                }
                if (stringBuffer.toString().length() > 0) {
                    String fileTypesString = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
                    postMap.put("fileTypeList", fileTypesString);
                }
            } else {
                postMap.put("fileType", fileTypes.get(0));
            }
        }
        // Logs the request map as JSON before sending it.
        Log.i("fileFilterRequest", JSON.toJSONString(postMap));
        mPresenter.getMaterialList(Constants.getBaseUrl() + Constants.DataMoudle.MATERIAL_FOLDER_LIST_URL, postMap);
    }


    @Override
    public void onDeleteFileSucess(BaseResponse baseResponse) {
        ToastUitl.showShort("文件删除成功");
        // Each deleted item leaves the selection map, and then the adapter drops the deleted rows.
        if (delteListKeys.size() > 0) {
            for (FileInfoResponse fileInfoResponse : delteListKeys) {
                mAdapter.getFileSelectedMap().remove(fileInfoResponse.getKey());
            }
            mAdapter.delFolderFileRefresh(delteListKeys);
        }

    }

    @Override
    public void onBatchMoveSucess(BaseResponse baseResponse) {
        ToastUitl.showShort("文件移动成功");
        // The target chooser closes only after the server confirms the move. Moved items then
        // leave the selection and this folder's list, as in delete.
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

    /**
     * Retry from the loading tip runs a normal pull-to-refresh.
     */
    @Override
    public void reload() {
        onRefresh();
    }

    /**
     * autoRefresh plays the refresh animation and triggers onRefresh(RefreshLayout), which reloads
     * page 1.
     */
    public void onRefresh() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Until the first list response has arrived, commonListResponse is null and load-more sends
     * no request. Refresh always requests page 1.
     */
    private void setRefreshData(final boolean isRefresh, RefreshLayout refreshLayout) {
        // Runs on the layout's message queue, after the current layout pass.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                if (commonListResponse == null && !isRefresh) {
                    return;
                }
                if (isRefresh) {
                    page = 1;
                    lazyInit();
                } else {
                    // If the last response was the final page, load-more stops and shows "no more
                    // data". For example, pageNum 3 of 3 pages stops, while pageNum 2 of 3 sets
                    // page to 3 and fetches it.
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
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Posts to the layout's queue. setRefreshData then posts once more before sending the
        // request.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                setRefreshData(false, refreshLayout);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh goes through the same deferred path, with page reset to 1.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                setRefreshData(true, refreshLayout);
            }
        });
    }


    @Override
    public void onMaterialListSucess(CommonListResponse<FileInfoResponse> commonListResponse) {
        // Stored so the next load-more can compare its page number with the page count.
        this.commonListResponse = commonListResponse;
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        // A page number of 0 or 1 counts as the first page. Its list replaces all rows, and an
        // empty list switches the loading tip to the empty state.
        if (commonListResponse.getPageNum() == 0 || commonListResponse.getPageNum() == 1) {
            if (Collection.isListEmpty(commonListResponse.getList())) {
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
            mAdapter.setList(CommonDataMoudleHelper.parseMaterialResultData(commonListResponse).getList());
            mRefreshLayout.finishRefresh();
        } else {
            // Later pages append their rows. An empty page ends load-more with "no more data".
            mAdapter.addData(CommonDataMoudleHelper.parseMaterialResultData(commonListResponse).getList());
            if (Collection.isListEmpty(commonListResponse.getList())) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    public void onOrderMyNum(SharedApprovalResponse sharedApprovalResponse) {

    }



    @Override
    public void onRenameFileSucess(BaseResponse baseResponse) {
        ToastUitl.showShort("文件名更改成功");
        // Closes both popups the rename flow left open.
        if (moudleEditPopwindow != null) {
            moudleEditPopwindow.dismiss(true);
        }
        if (dataMoudleFilePopwindow != null) {
            dataMoudleFilePopwindow.dismiss(true);
        }
        // The stored name becomes the item's title. The adapter then updates the matching row
        // without reloading the list.
        if (mCurrentLongFileInfoResponse != null) {
            mCurrentLongFileInfoResponse.setTitle(mRenameTitle);
            // The new name was kept aside by the rename confirmation. This pushes it to the
            // matching row.
            mAdapter.updateFileNameItemData(mCurrentLongFileInfoResponse);
        }
    }

    @Override
    public void onDelFileSucess(BaseResponse baseResponse) {
        ToastUitl.showShort("文件删除成功");
        // Answers the single-file delete from the edit popup. The action list closes and the
        // long-pressed item's row is removed.
        if (moudleEditPopwindow != null) {
            moudleEditPopwindow.dismiss(true);
        }
        if (mCurrentLongFileInfoResponse != null) {
            mAdapter.delFileItemData(mCurrentLongFileInfoResponse);
        }
    }

    /**
     * Layout inflated for this fragment.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.datamoudle_person_folder_info_fragement;
    }

    /**
     * Id of the toolbar view in that layout.
     */
    @Override
    protected int getToolBar() {
        return R.id.titleToolBar;
    }


}
