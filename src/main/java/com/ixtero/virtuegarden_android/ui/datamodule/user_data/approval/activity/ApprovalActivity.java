package com.ixtero.virtuegarden_android.ui.datamodule.user_data.approval.activity;

import android.os.Bundle;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.ui.datamodule.user_data.approval.frament.UserApprovalReportDataBaseFragment;
import com.sollevel.common.base.BaseActivity;

/**
 * 我的审核: the work orders waiting for the current user's approval.
 */
public class ApprovalActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_approval;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mCommTitleBarView.setCenterTitle("我的审核");
        // commitAllowingStateLoss does not throw once the state is saved, but the fragment can
        // then be missing after a restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.framelayout_content, UserApprovalReportDataBaseFragment.getInstance("approval"))
                .commitAllowingStateLoss();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }
}
