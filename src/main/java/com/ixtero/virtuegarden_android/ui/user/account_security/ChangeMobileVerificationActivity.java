/*
 * This is the second step of changing the phone number. It takes the new number from the "mobile"
 * extra and sends it with the typed verification code to the presenter's bind request. The send
 * link asks for a fresh code for the same number. A non-null user in onBindingUserSucess means
 * success: the user is saved through AppHelper, and AppManager returns to HomeActivity. A null
 * user shows a failure toast and leaves the screen open.
 */
package com.ixtero.virtuegarden_android.ui.user.account_security;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.mvp.account_security.contract.AccountSecurityContract;
import com.ixtero.virtuegarden_android.mvp.account_security.model.AccountSecurityModel;
import com.ixtero.virtuegarden_android.mvp.account_security.presenter.AccountSecurityPresenter;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.baseapp.AppManager;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.FormatUtil;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.color.AppThemeUIUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description  验证手机号码_2
 */
public class ChangeMobileVerificationActivity extends BaseActivity<AccountSecurityPresenter, AccountSecurityModel> implements AccountSecurityContract.View {


    @BindView(R.id.tv_send_verfication)
    TextView tv_send_verfication;
    @BindView(R.id.et_mobile_verfication_content)
    AppCompatEditText et_mobile_verfication_content;
    @BindView(R.id.bt_commit)
    ShapeTextView bt_commit;

    /**
     * Set once from the intent in initView. Both sendValidation and bindingUser send this number,
     * not anything typed on this screen.
     */
    private String mobile;


    @Override
    public int getLayoutId() {
        return R.layout.user_change_mobile_verfication_activity;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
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
        bt_commit.setSolidColor(AppThemeUIUtil.getInstance().getThemeUICorlorPirmary());
        bt_commit.intoBackground();
        bt_commit.setText("提交");
        // getExtras() must be non-null, which means the screen must be started with extras. A
        // missing "mobile" key leaves this null, and bindingUser then stops at its empty check.
        mobile = getIntent().getExtras().getString("mobile");
    }

    @Override
    public void initData() {
    }


    @OnClick({R.id.bt_commit, R.id.tv_send_verfication})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_verfication:
                sendValidation();
                break;
            case R.id.bt_commit:
                bindingUser();
                break;
            default:
        }
    }


    /**
     * This resends a code to the number from the previous screen. Type 1 matches the request that
     * ChangeMobileActivity made first.
     */
    void sendValidation() {
        if (!FormatUtil.isMobileNO(mobile)) {
            ToastUitl.showShort("请输入正确手机号");
            return;
        }
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("phone", mobile);
        requestData.put("type", 1);//1:绑定传1
        mPresenter.sendCode(requestData);
    }


    void bindingUser() {


        Map<String, Object> requestData = new HashMap<>();
        // The code is trimmed first, so a code of only spaces counts as empty. If either the code
        // or the number is empty, the single prompt below is shown and no request is sent.
        if (!TextUtils.isEmpty(et_mobile_verfication_content.getText().toString().trim()) &&
                !TextUtils.isEmpty(mobile)) {
            if (!FormatUtil.isMobileNO(mobile)) {
                ToastUitl.showShort("请输入正确手机号");
                return;
            }

            // These three keys form the JSON body of the bind request, and loginMethod is fixed to
            // "phone".
            requestData.put("userPhone", mobile);
            requestData.put("verifyCode", et_mobile_verfication_content.getText().toString().trim());
            requestData.put("loginMethod", "phone");
            //请求绑定接口
            mPresenter.bindingUser(JsonUtils.getRequestBody(requestData));
        } else {
            ToastUitl.showShort("请输入手机号");
        }
    }

    @Override
    public void onVerifyPhoneSucess(BaseResponse baseResponse) {

    }


    /**
     * This only reports whether the code request succeeded. Sending again is always allowed.
     */
    @Override
    public void onSendCodeSucess(boolean isSuces) {
        if (isSuces) {
            ToastUitl.showShort("验证码发送成功");
        } else {
            ToastUitl.showShort("验证码发送失败");
        }
    }


    @Override
    public void onBindingUserSucess(UserResponse UserResponse) {
        // A null user means the bind failed, so nothing is saved. On success, the returned user
        // replaces the stored one, so later reads of AppHelper's user get the new phone number.
        if (UserResponse!=null){
            ToastUitl.showShort("绑定成功");
            AppHelper.getInstance().saveUser(UserResponse);
            AppManager.getAppManager().returnToActivity(HomeActivity.class);
        }else {
            ToastUitl.showShort("绑定失败");
        }

    }

}
