/*
 * Settings screen with three clickable rows, dispatched by view id to logout, feedback and about.
 * It has no presenter, data loading or view setup of its own; all of its behaviour happens in
 * onClick.
 */
package com.ixtero.virtuegarden_android.ui.user.seeting.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.dialog.DialogUtil;
import com.sollevel.common.base.BaseActivity;

public class SetingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.seting_activity_layout;
    }


    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.rl_logout, R.id.ll_feedback, R.id.ll_about_info})
    public void onClick(View view) {
        switch (view.getId()) {
            //退出登录
            case R.id.rl_logout:
                // Logout first shows a confirmation dialog. On confirm, the logout task runs, and
                // the local logOut is called on both success and error, so a failed request still
                // signs the user out on the device.
                DialogUtil.createLogOutDailog(this, dialog -> AppHelper.getInstance().logOutTask()
                        .subscribe(o -> AppHelper.getInstance().logOut(), e -> AppHelper.getInstance().logOut()));
                break;
            //意见反馈
            case R.id.ll_feedback:
                // Feedback and about each open their screen through startResultActivity without
                // any extras.
                StartActivityUtil.startResultActivity(this, FeedBackActivity.class);
                break;
            //关于我们
            case R.id.ll_about_info:
                StartActivityUtil.startResultActivity(this, SetingInfoActivity.class);
                break;
            default:
                break;
        }
    }
}
