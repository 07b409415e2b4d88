/*
 * Shows the stored user's login name and phone number and sends each of four tappable rows to its
 * own screen. The two labels are filled once, in initView, from AppHelper's stored user. Each tap
 * comes in through the shared onClick, which switches on the view id. The job-number row is the
 * only row that decides between two outcomes: it shows a dialog when a job number counts as bound,
 * and otherwise opens the bind screen through accountBindActivity.
 */
package com.ixtero.virtuegarden_android.ui.user.account_security;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.ui.user.account_binding.activity.LoginAfterAccountBindActivity;
import com.ixtero.virtuegarden_android.ui.user.forget_password.activity.ForgetPasswrodActivity;
import com.ixtero.virtuegarden_android.ui.user.forget_password.activity.UpdatePasswrodActivity;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.dialog.DialogUtil;
import com.sollevel.common.base.BaseActivity;

/**
 * Description  账号安全设置
 */
public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.tv_job_number_content)
    AppCompatTextView mTvJobNumberContent;
    @BindView(R.id.tv_mobile_content)
    AppCompatTextView mTvMobileContent;


    /**
     * The layout named here must hold every id bound in this class and every id routed in onClick,
     * or binding fails when the screen opens.
     */
    @Override
    public int getLayoutId() {
        return R.layout.user_account_security_activity;
    }


    /**
     * Left empty because this screen sends no requests, so there is no presenter to connect.
     */
    @Override
    public void initPresenter() {

    }


    /**
     * These give the ids of the toolbar and title bar inside the layout from getLayoutId, for the
     * base class to use.
     */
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
        // Both values come from the stored user. TextUtils.isEmpty counts null and "" alike, so
        // either one shows the placeholder text.
        String jobNumber = AppHelper.getInstance().getUser().getUserName();
        String mobile = AppHelper.getInstance().getUser().getUserPhone();
        mTvJobNumberContent.setText(TextUtils.isEmpty(jobNumber) ? "未设置" : jobNumber);
        mTvMobileContent.setText(TextUtils.isEmpty(mobile) ? "未设置" : mobile);
    }

    @Override
    public void initData() {
    }


    @OnClick({R.id.rl_job_number, R.id.rl_mobile, R.id.rl_update_password,
            R.id.rl_forget_password})
    public void onClick(View view) {
        // Any id outside the four rows falls into the empty default and does nothing.
        switch (view.getId()) {
            case R.id.rl_job_number://工号
                // The job number counts as bound only when a user is stored and their login name
                // is set and differs from their phone. With no stored user, no name, or a name equal
                // to the phone, the bind screen opens instead.
                UserResponse userResponse = AppHelper.getInstance().getUser();
                if (userResponse != null) {
                    //根据登录名与登录账户手机号比较，两者不相等则显示已绑定
                    if (!TextUtils.isEmpty(userResponse.getUserName())
                            && !userResponse.getUserName().equals(userResponse.getUserPhone())) {
                        DialogUtil.showJobNumberDialog(this);//工号已绑定
                    } else {
                        accountBindActivity();
                    }

                } else {
                    accountBindActivity();
                }
                break;
            case R.id.rl_mobile://手机号
                // Only this row uses startResultActivity. The other rows use plain startActivity.
                StartActivityUtil.startResultActivity(this, ChangeMobileActivity.class);
                break;
            case R.id.rl_update_password://更新密码
                StartActivityUtil.startActivity(this, UpdatePasswrodActivity.class);
                break;
            case R.id.rl_forget_password://忘记密码
                StartActivityUtil.startActivity(this, ForgetPasswrodActivity.class);
                break;
            default:
        }

    }

    /**
     * 去账号绑定界面
     */
    void accountBindActivity() {
        Bundle bundle = new Bundle();
        // The receiving screen gets the flag only through this exact key string, so the key must
        // be changed on both sides together.
        bundle.putBoolean("mobileLoginState", true);//设置手机登录标记
        StartActivityUtil.startActivity(this, LoginAfterAccountBindActivity.class, bundle);
    }

}
