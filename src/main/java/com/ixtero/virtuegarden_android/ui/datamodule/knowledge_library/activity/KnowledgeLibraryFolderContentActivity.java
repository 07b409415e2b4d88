/*
 * Shows the contents of one folder in a single KnowledgeLibraryFileTypeFragment, with a file
 * filter popup like the one on the tabbed screen. launch packs the top key, folder id, filter
 * request and picker bean into extras. initView unpacks them, writes the folder id onto the
 * request and attaches the fragment. The fragment gets the request through changeFilter, and a
 * filter result edits that request in place before the fragment is refreshed.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.control.model.datamoudle.PickerLibraryBean;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.locale.DataMoudleFileFilterRequest;
import com.ixtero.virtuegarden_android.control.model.datamoudle.local.DataMoudleFileFilterBean;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.helper.DataMoudleFileFilterHelper;
import com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.fragment.KnowledgeLibraryFileTypeFragment;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.popwindow.FileFilterPopwindow;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

public class KnowledgeLibraryFolderContentActivity extends BaseActivity implements KnowledgeLibraryFileTypeFragment.FragmentListener {
    /**
     * These extra keys are used by launch and read back in initView; the picker bean uses the
     * literal key obj instead.
     */
    public static final String TOP_KEY = "topKey";
    public static final String FOLDER_ID = "folderId";
    public static final String FILE_FILTER_REQUEST = "fileFilterRequest";
    String topKey;
    String folderId;
    /**
     * The only content fragment, and the one restFragmentData refreshes.
     */
    private KnowledgeLibraryFileTypeFragment dataMoudleFileTypeFragment;
    /**
     * initView replaces this with the request carried in the extras, so the initial instance is
     * only kept when initView returns early.
     */
    public DataMoudleFileFilterRequest fileFilterRequest = new DataMoudleFileFilterRequest();
    PickerLibraryBean pickerLibraryBean;

    /**
     * Starts this screen for a result; fileFilterRequest must not be null, because initView calls
     * setFolderId on it directly.
     */
    public static void launch(Context context, String topKey, String folderId, DataMoudleFileFilterRequest fileFilterRequest,PickerLibraryBean obj) {
        Bundle bundle = new Bundle();
        bundle.putString(TOP_KEY, topKey);
        bundle.putString(FOLDER_ID, folderId);
        bundle.putSerializable(FILE_FILTER_REQUEST, fileFilterRequest);
        bundle.putSerializable("obj",obj);
        StartActivityUtil.startResultActivity(context, KnowledgeLibraryFolderContentActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.datamoudle_folder_content_layout;
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Missing extras leave the screen empty, with no title, no listener and no fragment.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        Bundle mBundle = getIntent().getExtras();
        topKey = mBundle.getString(TOP_KEY);
        folderId = mBundle.getString(FOLDER_ID);
        fileFilterRequest = (DataMoudleFileFilterRequest) mBundle.getSerializable(FILE_FILTER_REQUEST);
        pickerLibraryBean = (PickerLibraryBean) getIntent().getExtras().getSerializable("obj");
        // The folder id is set before the fragment is created, so anything that reads the request
        // through changeFilter already sees this folder.
        fileFilterRequest.setFolderId(folderId);

        // The title is the request's file name, as the caller filled it in before launch.
        mCommTitleBarView.setCenterTitle(fileFilterRequest.getFileName());
        // The filter icon is hidden here, even though the listener below is still registered on
        // it.
        mCommTitleBarView.getIv_title_right().setVisibility(View.GONE);
        mCommTitleBarView.setRightOnClickListener(new CommonTitleLayoutManger.RightOnClickListener() {
            @Override
            public void onRightClickListener(View view) {
                updateFileFilterImgState(true);
                showFileFilterPopwindow();
            }
        });
        dataMoudleFileTypeFragment = KnowledgeLibraryFileTypeFragment.getInstance(topKey,pickerLibraryBean);
        // commitAllowingStateLoss lets the transaction proceed even after state has been saved; in
        // that case the change may be lost when the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_content, dataMoudleFileTypeFragment).commitAllowingStateLoss();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public DataMoudleFileFilterRequest changeFilter() {
        return fileFilterRequest;
    }

    FileFilterPopwindow fileFilterPopwindow;

    private void showFileFilterPopwindow() {
        // Created on first use and reused, so its listeners and preselection are set up only once.
        if (fileFilterPopwindow == null) {
            List<DataMoudleFileFilterBean> datas = DataMoudleFileFilterHelper.getFileTypeFilterData();
            // The preselection is taken from the selection held by AppHelper, so choices stored
            // there appear already checked.
            Set<DataMoudleFileFilterBean> selected = DataMoudleFileFilterHelper.getSelectedFilterData(datas, AppHelper.getInstance().getSelectedFilterData());
            fileFilterPopwindow = new FileFilterPopwindow(this, datas,selected);
            fileFilterPopwindow.setMaskOffsetY(mCommTitleBarView.getHeight());
            fileFilterPopwindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    updateFileFilterImgState(false);
                }
            });
            fileFilterPopwindow.setResultCallBack(new FileFilterPopwindow.ResultCallBack() {
                @Override
                public void onResultCallBack(boolean isQuery, Set<DataMoudleFileFilterBean> result) {
                    // Uses the same title-to-field mapping as the tabbed screen: unknown titles
                    // are skipped, and fields with no bean in result keep their values. This
                    // screen does not store the result in AppHelper.
                    Iterator<DataMoudleFileFilterBean> iterator = result.iterator();
                    while (iterator.hasNext()) {
                        DataMoudleFileFilterBean next = iterator.next();
                        switch (next.getTitle()){
                            case "文件类型":
                                fileFilterRequest.setFileType(next.getDataType());
                                break;
                            case "来源":
                                fileFilterRequest.setSharedScope(next.getDataType());
                                break;
                            case "版权类型":
                                fileFilterRequest.setClassificationId(next.getDataType());
                                break;
                        }
                    }
                    restFragmentData();
                }
            });
        }
        fileFilterPopwindow.showPopupWindow(mCommTitleBarView);
    }

    private void updateFileFilterImgState(boolean isSelected) {
        int resid = isSelected ? R.drawable.datamoudle_file_type_shaixuan_seleted : R.drawable.datamoudle_file_type_shaixuan;
        mCommTitleBarView.setRightImgResId(resid);
    }

    private void restFragmentData() {
        // The fragment is null until initView has attached it.
        if (dataMoudleFileTypeFragment != null) {
            dataMoudleFileTypeFragment.onRefresh();
        }
    }
}
