/*
 * Reset-password screen where the user enters a phone number, an SMS code and a new password
 * twice. All four inputs share one TextWatcher, which enables and colours the confirm button only
 * while every field is non-empty. The "get code" button checks the phone format, disables itself,
 * asks the presenter to send a code and starts a countdown; the presenter reports each tick back
 * through verificationCodeCountdown(boolean, Long). Confirm runs the full checks, RSA-encrypts the
 * password with a public key and sends the reset request. onRestPassword then returns to the login
 * screen.
 */
package com.ixtero.virtuegarden_android.ui.user.forget_password.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.mvp.forget_password.contract.ForgetPasswordContract;
import com.ixtero.virtuegarden_android.mvp.forget_password.model.ForgetPasswordModel;
import com.ixtero.virtuegarden_android.mvp.forget_password.presenter.ForgetPasswordPresenter;
import com.ixtero.virtuegarden_android.ui.login.activity.LoginActivity;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.baseapp.AppManager;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.FormatUtil;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.KeyBordUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.color.AppThemeUIUtil;
import com.sollevel.common.security.RSAUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * desc  重置密码
 */
public class ForgetPasswrodActivity extends BaseActivity<ForgetPasswordPresenter, ForgetPasswordModel> implements ForgetPasswordContract.View {


    @BindView(R.id.et_mobile_content)
    AppCompatEditText mEtMobileContent;
    @BindView(R.id.et_validation_content)
    AppCompatEditText mEtValidationContent;
    @BindView(R.id.tv_get_validation)
    TextView mTvGetValidation;
    @BindView(R.id.et_password_content)
    AppCompatEditText mEtPasswordContent;
    @BindView(R.id.img_password_state)
    AppCompatImageView mImgPasswordState;
    @BindView(R.id.et_confrim_password_content)
    AppCompatEditText mEtConfrimPasswordContent;
    @BindView(R.id.img_confrim_password_state)
    AppCompatImageView mImgConfrimPasswordState;
    @BindView(R.id.tv_confirm)
    ShapeTextView mTvConfirm;
    @BindView(R.id.tv_password_des)
    AppCompatTextView mTvPassworDes;
    //计时
    int countDownTime = 60;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The same watcher is attached to all four fields, so an edit in any one of them
        // re-evaluates the confirm button.
        mEtMobileContent.addTextChangedListener(mTextWatcher);
        mEtValidationContent.addTextChangedListener(mTextWatcher);
        mEtPasswordContent.addTextChangedListener(mTextWatcher);
        mEtConfrimPasswordContent.addTextChangedListener(mTextWatcher);
        // Both password fields start masked. The eye icons toggle masking through CommonViewUtil.
        mEtPasswordContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEtConfrimPasswordContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * One handler serves four clickable views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.img_confrim_password_state, R.id.img_password_state, R.id.tv_get_validation, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_confrim_password_state:
                CommonViewUtil.setDefaultEtPasswrodVisableState(mEtConfrimPasswordContent, mImgConfrimPasswordState);
                break;
            case R.id.img_password_state:
                CommonViewUtil.setDefaultEtPasswrodVisableState(mEtPasswordContent, mImgPasswordState);
                break;
            case R.id.tv_get_validation:
                sendValidation();
                break;
            case R.id.tv_confirm:
                restPassword();
                break;
        }
    }

    /**
     * Only afterTextChanged does any work, so the button is refreshed once per edit.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateBtConfirmView();
        }
    };

    /**
     * The rule here is only that all four fields are non-empty; formats are checked later in
     * restPassword. When enabled, the button uses the theme's primary colour, and when disabled it
     * uses the gray R.color.color_D8D8D8.
     */
    void updateBtConfirmView(){
        boolean isActive = !TextUtils.isEmpty(mEtMobileContent.getText().toString()) && !TextUtils.isEmpty(mEtValidationContent.getText().toString()) &&
                !TextUtils.isEmpty(mEtPasswordContent.getText().toString()) && !TextUtils.isEmpty(mEtConfrimPasswordContent.getText().toString());
        mTvConfirm.setEnabled(isActive);
        mTvConfirm.setSolidColor(isActive ? AppThemeUIUtil.getInstance().getThemeUICorlorPirmary() : ContextCompat.getColor(ForgetPasswrodActivity.this, R.color.color_D8D8D8));
        // Called after setSolidColor so the new fill is applied to the button's background.
        mTvConfirm.intoBackground();
    }

    /**
     * 发送验证码
     */
    void sendValidation() {
        // The phone format is checked before the button is disabled, so an invalid number leaves
        // "get code" usable.
        if (!FormatUtil.isMobileNO(mEtMobileContent.getText().toString())) {
            ToastUitl.showShort("请输入正确手机号");
            return;
        }
        // Stays disabled until the countdown reports finish or onSendCodeSucess(false) re-enables
        // it.
        mTvGetValidation.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mEtMobileContent.getText().toString());
        params.put("type", 3);
        mPresenter.sendCode(params);
        // The countdown starts as soon as the request is made, without waiting for its result.
        verificationCodeCountdown();
    }

    void verificationCodeCountdown() {
        mPresenter.verificationCodeCountdown(countDownTime);
    }

    /**
     * Checks run in a fixed order: phone format, then non-empty code, then password strength, then
     * password match. The first failure shows a toast and returns. For example, "Abc123!" fails on
     * length 7 before the content check runs, while "Abc1234!" reaches FormatUtil.isContainAll.
     */
    void restPassword() {
        //手机号
        if (!FormatUtil.isMobileNO(mEtMobileContent.getText().toString())) {
            ToastUitl.showShort("请输入正确手机号");
            return;
        }
        //验证码
        if (TextUtils.isEmpty(mEtValidationContent.getText().toString())) {
            ToastUitl.showShort("请输入验证码");
            return;
        }
        //密码必须包含数字、字母大小写、特殊字符串，并且至少8位
        String password = mEtPasswordContent.getText().toString();
        String confirmPassword = mEtConfrimPasswordContent.getText().toString();
        // Length is tested first, so for passwords shorter than 8 the || short-circuits and
        // isContainAll is not called.
        boolean isVisableError = (password.length()) < 8 || !FormatUtil.isContainAll(mEtPasswordContent.getText().toString());
        Log.d(mTagActivityName, "包含大小写字母、数字、特殊字符串........" + "isErrorVisable====" + !isVisableError);
        if (isVisableError) {
            ToastUitl.showShort("密码必须包含数字、字母大小写、特殊字符，并且至少8位");
            return;
        }

        // The match check comes after the strength check, so a weak password reports the strength
        // message even if the two entries differ.
        if (!password.equals(confirmPassword)) {
            ToastUitl.showShort("两次密码不一致");
            return;
        }
        if (!isVisableError) {
            Map<String, Object> params = new HashMap<>();
            // The phone number is sent as the user name.
            params.put("userName", mEtMobileContent.getText().toString());
            // The password's bytes, in the platform default charset, are encrypted with a public
            // key parsed from the embedded string. The plain password is not put into the request
            // map.
            params.put("password", RSAUtil.encryptDataByPublicKey(mEtPasswordContent.getText().toString().getBytes(), RSAUtil.keyStrToPublicKey("MIGfMA0GCSxWJSh5LCHGVYMVP2EZLEOQdAFJuBZjoRAESCttUy+oh4cXDx3aBn+3XkEADPqizuLCerVZyCReDFngb+ytq6T1K8DZgKDishhdpGwhD5XcNmxIrvZboPrYMKrT6rf0rrIi1U5wCcYCdRLV70V34DpKZR67Y1pNhch0op6OZvVinhbxdKGI7IaUu219Sy3hCwgHUeLOMxOWNPUR")));
            params.put("verificationCode", mEtValidationContent.getText().toString());
            params.put("registerType", "phone");
            mPresenter.restPassword(JsonUtils.getRequestBody(params));
        }

    }

    /**
     * 发送验证码结果
     */
    @Override
    public void onSendCodeSucess(boolean result) {
        // On false, the button is re-enabled and its label reset so the user can retry. On true,
        // only a toast is shown.
        if (!result) {
            mTvGetValidation.setEnabled(true);
            mTvGetValidation.setText("发送验证码");
        } else {
            ToastUitl.showShort("验证发送成功");
        }
    }

    /**
     * 验证码倒计时
     */
    @Override
    public void verificationCodeCountdown(boolean isFinish, Long aLong) {
        // While not finished, the label shows the remaining seconds. On finish, the button is
        // re-enabled with its original text.
        if (!isFinish) {
            mTvGetValidation.setText(aLong + "s");
        } else {
            mTvGetValidation.setEnabled(true);
            mTvGetValidation.setText("发送验证码");
        }
    }

    @Override
    public void onRestPassword(BaseResponse result) {
        // On a null or unsuccessful response nothing happens here, and the screen stays open.
        if (result != null && result.isSuccess()) {
            ToastUitl.showShort("重置成功");
            KeyBordUtil.hideSoftKeyboard(mEtConfrimPasswordContent);
            // A logged-in user is sent through AppHelper.startLoginActivity. Otherwise the
            // existing LoginActivity on the AppManager stack is brought back.
            if (AppHelper.getInstance().isLoginStatus()) {
                AppHelper.getInstance().startLoginActivity();
            } else {
                AppManager.getAppManager().returnToActivity(LoginActivity.class);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.forget_password_activity;
    }

    @Override
    public void initData() {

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
    public void onVerifyPwd(BaseResponse baseResponse) {

    }



}
