/*
 * Hosts KnowledgeLibraryProfileFragment in a bare fragment container with no toolbar or title bar,
 * and passes it the picker bean stored in the intent extras under obj.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.activity;

import android.os.Bundle;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.PickerLibraryBean;
import com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.fragment.KnowledgeLibraryProfileFragment;
import com.sollevel.common.base.BaseActivity;

public class KnowledgeLibraryProfileActivity extends BaseActivity {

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
        // The intent must carry extras, because getExtras is dereferenced directly; a missing obj
        // only gives the fragment a null bean.
        PickerLibraryBean pickerLibraryBean = (PickerLibraryBean) getIntent().getExtras().getSerializable("obj");
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_content, KnowledgeLibraryProfileFragment.getInstance(pickerLibraryBean)).commitAllowingStateLoss();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }
}
