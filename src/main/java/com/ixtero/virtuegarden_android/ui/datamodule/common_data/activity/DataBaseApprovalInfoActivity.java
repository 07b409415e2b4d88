/*
 * Shows a share approval detail screen by placing one ShareIApprovalInfoFragment, built from three
 * intent extras, into the shared content frame layout.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.ui.datamodule.user_data.share.fragment.ShareIApprovalInfoFragment;
import com.sollevel.common.base.BaseActivity;

public class DataBaseApprovalInfoActivity extends BaseActivity {
    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.common_fragment_content_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The launching intent must carry extras, because getExtras() returns null when none were
        // put; the "key" string is passed on as the fragment's title.
        String title = getIntent().getExtras().getString("key");
        int orderType = getIntent().getExtras().getInt("orderType");
        String resourceShareType = getIntent().getExtras().getString("resource_share_type");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.framelayout_content, ShareIApprovalInfoFragment.getInstance(title,orderType,resourceShareType));
        // Committing while allowing state loss lets the add go through even after the activity
        // state was saved, at the cost of the fragment being missing from that saved state.
        transaction.commitAllowingStateLoss();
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
    public void initData() {

    }
}
