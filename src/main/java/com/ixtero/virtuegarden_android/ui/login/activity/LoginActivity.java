/*
 * Login screen with two forms: a phone number plus verification code form, and an account plus
 * password form. The login button is enabled only while both fields of the visible form are
 * filled. User actions go to the presenter, which answers through onSendCodeSucess,
 * verificationCodeCountdown and onLoginSucess. After a successful login the user is stored through
 * AppHelper and then copied to local storage. Only when that copy's callback fires does
 * checkUserBindingState choose between the home screen and the account binding screen. The shared
 * mMobileLoginState flag decides which fields are checked, which request parameters are sent and
 * which binding rule applies.
 */
package com.ixtero.virtuegarden_android.ui.login.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.control.checkversion.UpdateChecker;
import com.ixtero.virtuegarden_android.control.localstorage.LocalStorageControl;
import com.ixtero.virtuegarden_android.control.localstorage.LocalStorageManager;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.mvp.login.contract.LoginContract;
import com.ixtero.virtuegarden_android.mvp.login.model.LoginModel;
import com.ixtero.virtuegarden_android.mvp.login.presenter.LoginPresenter;
import com.ixtero.virtuegarden_android.ui.account_binding.activity.AccountBindActivity;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.ui.user.forget_password.activity.ForgetPasswrodActivity;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.dialog.DialogUtil;
import com.ixtero.virtuegarden_android.weight.interfaces.KeyBoardChangeListener;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.commonutils.FormatUtil;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.KeyBordUtil;
import com.sollevel.common.commonutils.SPUtils;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.security.RSAUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    @BindView(R.id.nestedScrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_mobile_login)
    AppCompatTextView mTvMobileLogin;
    @BindView(R.id.tv_account_login)
    AppCompatTextView mTvAccountLogin;
    @BindView(R.id.tv_login)
    ShapeTextView mTvLogin;
    @BindView(R.id.tv_mobile_regiser_des)
    AppCompatTextView mTvMobileRegisterDes;
    @BindView(R.id.ll_mobile_login_view)
    LinearLayout mLlMobileLoginView;
    @BindView(R.id.et_mobile_content)
    AppCompatEditText mEtMobileContent;
    @BindView(R.id.et_validation_content)
    AppCompatEditText mEtValidationContent;
    @BindView(R.id.tv_get_validation)
    AppCompatTextView mTvGetValidation;
    @BindView(R.id.ll_account_login_view)
    LinearLayout mLlAcountLoginView;
    @BindView(R.id.et_account_content)
    AppCompatEditText mEtAccountContent;
    @BindView(R.id.et_password_content)
    AppCompatEditText mEtPasswordContent;
    @BindView(R.id.img_password_state)
    AppCompatImageView mImgPasswordState;

    /**
     * True while the phone and code form is shown and false for the account and password form. It
     * starts true, so the phone form is assumed to be the one visible at launch.
     */
    boolean mMobileLoginState = true;
    /**
     * Number of seconds handed to the presenter's countdown each time a code is requested.
     */
    int countDownTime = 60;
    /**
     * Timestamps used only for the timing logs: endTime is set just before the login request is
     * sent and requestTime when it succeeds. localStorageTime is set when the local storage save
     * finishes.
     */
    long startTime;
    long  endTime;
    long requestTime;
    long localStorageTime;

    /**
     * One shared watcher is attached to all four inputs, so any edit in either form re-evaluates
     * the login button.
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
            updateBtLoginView();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public int getToolBar() {
        return 0;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public int getTtitleBarView() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtMobileContent.addTextChangedListener(mTextWatcher);
        mEtValidationContent.addTextChangedListener(mTextWatcher);
        mEtAccountContent.addTextChangedListener(mTextWatcher);
        mEtPasswordContent.addTextChangedListener(mTextWatcher);
        // Masks the password input from the start; the eye icon later toggles this through
        // CommonViewUtil.
        mEtPasswordContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // When the soft keyboard opens, the scroll view scrolls down by the keyboard height so the
        // inputs stay reachable. When the keyboard closes it scrolls back to the top, and both
        // scrolls run 80 ms after the change is reported.
        new KeyBoardChangeListener(this).setKeyBoardListener(new KeyBoardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                mNestedScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isShow){
                            mNestedScrollView.smoothScrollTo(0,keyboardHeight);
                        }else{
                            mNestedScrollView.smoothScrollTo(0,0);
                        }
                    }
                },80);
            }
        }) ;

        // Runs on every initView, so the agreement or update check happens each time the screen is
        // created.
        showUserAgreementDialog();
    }

    /**
     * If the stored "user_agreement_state" flag is true, the update check runs; otherwise the user
     * agreement dialog is shown. The two never appear together from this call.
     */
    void showUserAgreementDialog(){
        if(SPUtils.getSharedBooleanData("user_agreement_state")){
            UpdateChecker.checkForDialog(this);
        }else {
            DialogUtil.createUserAgreementDialog(this);
        }
    }

    /**
     * One handler serves all six clickable views bound in LoginActivity_ViewBinding, dispatching
     * on the view id.
     */
    @OnClick({R.id.tv_mobile_login, R.id.tv_account_login,R.id.tv_get_validation,R.id.tv_login,R.id.tv_mobile_regiser_des,
                R.id.img_password_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mobile_login:
                switchLoginLayout(true);
                break;
            case R.id.tv_account_login:
                switchLoginLayout(false);
                break;
            case R.id.tv_get_validation:
                sendValidation();
                break;
            case R.id.tv_login:
                loginRequest();
                break;
            case R.id.tv_mobile_regiser_des:
                forgetPasswordActivity();
                break;
            case R.id.img_password_state:
                CommonViewUtil.setDefaultEtPasswrodVisableState(mEtPasswordContent,mImgPasswordState);
                break;
        }
    }

    /**
     * Swaps which form is visible and which tab is bold and dark. It also swaps the hint text
     * under the forms, then recomputes the login button because the other form's fields now decide
     * it.
     */
    void switchLoginLayout(boolean mobileLoginState) {
        mMobileLoginState = mobileLoginState;
        mLlMobileLoginView.setVisibility(mobileLoginState ?  View.VISIBLE : View.GONE);
        mLlAcountLoginView.setVisibility(mobileLoginState ? View.GONE: View.VISIBLE);
        mTvMobileLogin.setTypeface(mobileLoginState ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mTvAccountLogin.setTypeface(mobileLoginState ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        mTvMobileRegisterDes.setText(mobileLoginState ? "若手机号未注册将自动注册":"忘记密码");
        mTvMobileLogin.setTextColor(ContextCompat.getColor(this,mobileLoginState ? R.color.color_333333 : R.color.color_666666));
        mTvAccountLogin.setTextColor(ContextCompat.getColor(this,mobileLoginState ? R.color.color_666666 : R.color.color_333333));
        updateBtLoginView();
    }

    /**
     * Example: in phone mode with a number typed but the code empty, enabled is false, the button
     * is greyed with color_D8D8D8 and clicks are ignored.
     */
    void updateBtLoginView(){
        boolean  enabled ;
        if(mMobileLoginState){
            enabled = !TextUtils.isEmpty(mEtMobileContent.getText().toString()) && !TextUtils.isEmpty(mEtValidationContent.getText().toString()) ? true:false;
        }else {
            enabled = !TextUtils.isEmpty(mEtAccountContent.getText().toString()) && !TextUtils.isEmpty(mEtPasswordContent.getText().toString()) ? true:false;
        }
        mTvLogin.setEnabled(enabled);
        mTvLogin.setSolidColor(ContextCompat.getColor(this,enabled ?  R.color.colorPrimary : R.color.color_D8D8D8));
        // Called after setSolidColor so the new fill color is actually applied to the button's
        // background.
        mTvLogin.intoBackground();
    }



    /**
     * Reads the user saved by onLoginSucess and decides whether account binding is still needed.
     * The rule differs by login mode.
     */
    void checkUserBindingState(){
        UserResponse user =  AppHelper.getInstance().getUser();
        if(mMobileLoginState){
            // For phone login, a user whose userName equals userPhone is sent to binding. Any
            // other userName goes straight to home.
            if(!user.getUserName().equals(user.getUserPhone())) {
                startHomeActivity();
            }else{
                accountBindActivity();
            }
        }else{
            // For account login, binding is needed only when no phone number is stored for the
            // user.
            if(TextUtils.isEmpty(user.getUserPhone())){
                accountBindActivity();
            }else {
                startHomeActivity();
            }
        }
    }



    /**
     * The routing decision waits for this callback, so the home or binding screen opens only after
     * the user info has been written to local storage.
     */
    void synSaveUserInfoToLocalStorage(){
        LocalStorageControl.getInstance().saveUserInfo(new LocalStorageManager.ExecuteJsCallBack() {
            @Override
            public void onFinshExecuteJsTask(String action, Object... parames) {
                localStorageTime = System.currentTimeMillis();
                Log.i(mTagActivityName,"localStorageTime 间隔时间==="+(localStorageTime-requestTime));
                checkUserBindingState();
            }
        });
    }

    /**
     * Rejects numbers that fail FormatUtil.isMobileNO before any request is made, with a toast and
     * no countdown.
     */
    void sendValidation() {
        if(!FormatUtil.isMobileNO(mEtMobileContent.getText().toString())){
            ToastUitl.showShort("请输入正确手机号");
            return;
        }
        // The button is disabled and the countdown started right away, without waiting for the
        // server's answer. It is enabled again when the countdown ends or when sending fails.
        mTvGetValidation.setEnabled(false);
        Map<String,Object> params = new HashMap<>();
        params.put("phone",mEtMobileContent.getText().toString());
        params.put("type",2);
        mPresenter.sendCode(params);
        verificationCodeCountdown();
    }

    @Override
    public void onSendCodeSucess(boolean isSucess) {
        if(!isSucess){
            mTvGetValidation.setEnabled(true);
            mTvGetValidation.setText("发送验证码");
        }else {
            ToastUitl.showShort("验证发送成功");
        }
    }

    void verificationCodeCountdown() {
        mPresenter.verificationCodeCountdown(countDownTime);
    }

    @Override
    public void verificationCodeCountdown(boolean isVerCodeCountdownStart, Long leftCountdownTime) {
        if(!isVerCodeCountdownStart){
            mTvGetValidation.setText(leftCountdownTime + "s");
        }else {
            mTvGetValidation.setEnabled(true);
            mTvGetValidation.setText("发送验证码");
        }
    }

    /**
     * The login status saved as false in onLoginSucess is set to true only here. A user routed to
     * account binding is therefore not yet marked as logged in by this screen.
     */
    void startHomeActivity(){
        AppHelper.getInstance().saveLoginStatus(true);
        AppHelper.getInstance().saveAccountBingingState(true);
        StartActivityUtil.startActivity(LoginActivity.this, HomeActivity.class);
        StartActivityUtil.finshActivity(LoginActivity.this);
    }

    /**
     * Only account mode opens the forgot password screen. In phone mode the same text is just a
     * hint and the tap does nothing.
     */
    void forgetPasswordActivity(){
        if(!mMobileLoginState){
            StartActivityUtil.startActivity(LoginActivity.this, ForgetPasswrodActivity.class);
        }
    }

    /**
     * Passes the current login mode so the binding screen knows how the user logged in. This
     * screen is not finished, unlike startHomeActivity.
     */
    void  accountBindActivity(){
        Bundle bundle=new Bundle();
        bundle.putBoolean("mobileLoginState",mMobileLoginState);
        StartActivityUtil.startActivity(this, AccountBindActivity.class,bundle);
    }


    /**
     * Builds the request body from whichever form is active. Both branches return silently on
     * empty fields, matching the disabled button state.
     */
    void loginRequest() {
        Map<String, Object> params = new HashMap<>();
        if(mMobileLoginState){
            if(TextUtils.isEmpty(mEtMobileContent.getText().toString()) || TextUtils.isEmpty(mEtValidationContent.getText().toString()))return;
            if(!FormatUtil.isMobileNO(mEtMobileContent.getText().toString())){
                ToastUitl.showShort("请输入正确手机号");
                return;
            }
            params.put("userPhone", mEtMobileContent.getText().toString());
            params.put("verifyCode", mEtValidationContent.getText().toString());
            params.put("loginMethod", "phone");


        }else {
            if(TextUtils.isEmpty(mEtAccountContent.getText().toString()) || TextUtils.isEmpty(mEtPasswordContent.getText().toString()))return;
            params.put("userName", mEtAccountContent.getText().toString());
            // the password is sent RSA-encrypted with the server's public key
            params.put("password", RSAUtil.encryptDataByPublicKey(mEtPasswordContent.getText().toString().getBytes(),RSAUtil.keyStrToPublicKey("MIGfMA0GCSxWJSh5LCHGVYMVP2EZLEOQdAFJuBZjoRAESCttUy+oh4cXDx3aBn+3XkEADPqizuLCerVZyCReDFngb+ytq6T1K8DZgKDishhdpGwhD5XcNmxIrvZboPrYMKrT6rf0rrIi1U5wCcYCdRLV70V34DpKZR67Y1pNhch0op6OZvVinhbxdKGI7IaUu219Sy3hCwgHUeLOMxOWNPUR")));
            // loginMethod tells the server which credential pair was sent: "phone" with userPhone
            // and verifyCode, or "username" with userName and password.
            params.put("loginMethod", "username");



        }
        // Marks the send time; onLoginSucess logs requestTime minus this as the request duration.
        endTime = System.currentTimeMillis();
        // The keyboard is hidden through the phone input in both modes.
        KeyBordUtil.hideSoftKeyboard(mEtMobileContent);
        mPresenter.login(JsonUtils.getRequestBody(params));
    }


    @Override
    public void onLoginSucess(UserResponse userResponse) {
        requestTime = System.currentTimeMillis();
        Log.i(mTagActivityName,"请求间隔时间==="+(requestTime-endTime));
        AppHelper.getInstance().saveUser(userResponse);
        AppHelper.getInstance().saveLoginStatus(false);
        synSaveUserInfoToLocalStorage();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
