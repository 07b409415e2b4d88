/*
 * Opens a screen that hosts a PersonFolderInfoFragment for one file record. The record is passed
 * to the activity under "item_key" and handed straight to the fragment.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.data_main.activity;

import android.os.Bundle;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.fragment.PersonFolderInfoFragment;
import com.sollevel.common.base.BaseActivity;

public class PersonFolderInfoActivity extends BaseActivity {
  @Override // com.sollevel.common.base.BaseActivity
  public void initPresenter() {
  }

  @Override // com.sollevel.common.base.BaseActivity
  public int getLayoutId() {
    return R.layout.common_activity_fragment_content;
  }

  @Override // com.sollevel.common.base.BaseActivity
  public int getToolBar() {
    // Returns 0 instead of a resource id, since this screen declares no toolbar of its own.
    return 0;
  }

  @Override // com.sollevel.common.base.BaseActivity
  public int getTtitleBarView() {
    return 0;
  }

  @Override // com.sollevel.common.base.BaseActivity
  public void initView(Bundle savedInstanceState) {
    // Expects intent extras holding a FileInfoResponse under "item_key". commitAllowingStateLoss
    // lets the replace go through even after state has been saved.
    FileInfoResponse item = (FileInfoResponse) getIntent().getExtras().getSerializable("item_key");
    getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_content, PersonFolderInfoFragment.getInstance(item)).commitAllowingStateLoss();
  }

  @Override // com.sollevel.common.base.BaseActivity
  public void initData() {
  }
}
