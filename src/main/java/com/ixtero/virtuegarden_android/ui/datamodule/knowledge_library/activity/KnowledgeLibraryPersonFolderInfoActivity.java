/*
 * Hosts KnowledgeLibraryPersonFolderInfoFragment in a bare fragment container with no toolbar or
 * title bar, since both ids are 0. It hands the fragment the folder item and picker bean taken
 * from the intent.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.activity;

import android.os.Bundle;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.PickerLibraryBean;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.fragment.KnowledgeLibraryPersonFolderInfoFragment;
import com.sollevel.common.base.BaseActivity;

public class KnowledgeLibraryPersonFolderInfoActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.common_activity_fragment_content;
    }

    @Override
    public int getToolBar() {
        return 0;
    }

    @Override
    public int getTtitleBarView() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extras are dereferenced without a null check, so the launching intent must carry
        // them; a missing item_key or obj only yields a null value.
        FileInfoResponse fileInfoResponse = (FileInfoResponse) getIntent().getExtras().getSerializable("item_key");
        PickerLibraryBean pickerLibraryBean = (PickerLibraryBean) getIntent().getExtras().getSerializable("obj");
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_content, KnowledgeLibraryPersonFolderInfoFragment.getInstance(fileInfoResponse,pickerLibraryBean)).commitAllowingStateLoss();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }
}
