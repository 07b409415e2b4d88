/*
 * Lets a user bind either an account (user name plus real name) or a phone number confirmed by an
 * SMS code, choosing the form from the "mobileLoginState" boolean in the launching intent's
 * extras. initView reads that flag, attaches one shared TextWatcher so that every edit
 * re-evaluates the confirm button, and then shows the matching set of inputs. Clicks go through
 * onClick either to sending a code or to submitting a binding request through the presenter. The
 * presenter answers through the contract callbacks, and a successful bind saves the user and the
 * login flags before handing navigation to HomeActivity.
 */
package com.ixtero.virtuegarden_android.ui.user.account_binding.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.mvp.account_binding.contract.AccountBindingContract;
import com.ixtero.virtuegarden_android.mvp.account_binding.model.AccountBindingModel;
import com.ixtero.virtuegarden_android.mvp.account_binding.presenter.AccountBindingPresenter;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.weight.view.NoMenuEditText;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.baseapp.AppManager;
import com.sollevel.common.commonutils.FormatUtil;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.KeyBordUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录后绑定账号信息或手机号
 */
public class LoginAfterAccountBindActivity extends BaseActivity<AccountBindingPresenter, AccountBindingModel> implements AccountBindingContract.View {
    @BindView(R.id.et_account_content)
    NoMenuEditText mEtAccountContent;
    @BindView(R.id.et_user_name)
    AppCompatEditText mEtUserName;
    @BindView(R.id.view_line_job_number)
    View mViewLineJobNumber;
    @BindView(R.id.view_line_user_name)
    View mViewLineUserName;
    @BindView(R.id.rl_mobile)
    RelativeLayout mRlMobile;
    @BindView(R.id.et_mobile_content)
    AppCompatEditText mEtMobileContent;
    @BindView(R.id.tv_get_validation)
    AppCompatTextView mTvGetValidation;
    @BindView(R.id.et_validation_password_content)
    NoMenuEditText mEtValidationPasswordContent;
    @BindView(R.id.view_line_user_mobile)
    View mViewLineUserMobile;
    @BindView(R.id.view_line_validation)
    View mViewLineValidation;
    @BindView(R.id.tv_skip_directly)
    AppCompatTextView mTvSkipDirctly;
    @BindView(R.id.tv_confirm)
    ShapeTextView mTvConfirm;
    /**
     * Set once in initView. True selects the account/name form and makes back and skip navigate.
     * False selects the phone/code form.
     */
    boolean isMobileBindState;
    /**
     * Seconds handed to the presenter's countdown; each tick comes back through
     * onVerificationCodeCountdown.
     */
    int countDownTime=60;//验证码倒计时的时间
    @Override
    public int getLayoutId() {
        return R.layout.account_bind_activity;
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
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle=getIntent().getExtras();
        // getExtras() must not be null here. A missing key reads as false, which selects the phone
        // form.
        isMobileBindState=bundle.getBoolean("mobileLoginState");
        // One watcher serves all four inputs. Edits to hidden fields still trigger it, but
        // updateBtConfirmView reads only the pair that belongs to the current state.
        mEtAccountContent.addTextChangedListener(mTextWatcher);
        mEtUserName.addTextChangedListener(mTextWatcher);
        mEtMobileContent.addTextChangedListener(mTextWatcher);
        mEtValidationPasswordContent.addTextChangedListener(mTextWatcher);
        // Must run after isMobileBindState is read, because every visibility choice depends on it.
        bindAccountViewState();
        mCommTitleBarView.setLeftOnClickListener(new CommonTitleLayoutManger.LeftOnClickListener() {
            @Override
            public void onLeftClickListener(View view) {
                // In the account state, back hides the keyboard before finishing. In the phone
                // state, it finishes directly.
                if(isMobileBindState){
                    goBackPageActivity();
                }else {
                    StartActivityUtil.finshActivity(LoginAfterAccountBindActivity.this);
                }

            }
        });
    }

    @OnClick({R.id.tv_get_validation, R.id.tv_confirm,R.id.tv_skip_directly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_validation:
                sendValidation();
                break;
            case R.id.tv_skip_directly://跳过，直接进入app
                // Skip acts only in the account state; in the phone state the click does nothing.
                if(isMobileBindState){
                    startHomeActivity();
                }

                break;
            case R.id.tv_confirm:
                bindingUser();
                break;

        }
    }

    /***
     * 绑定账号和手机号这两种方式，数据控件在不同的状态进行展示
     */
    void bindAccountViewState() {
        // The skip button is hidden in both states, so this click path is reachable only if
        // something else shows it.
        mTvSkipDirctly.setVisibility(View.GONE);
        // The two groups are complementary: the account/name inputs and their lines show exactly
        // when the phone row, code input, send button and their lines are hidden.
        mEtAccountContent.setVisibility(isMobileBindState?View.VISIBLE:View.GONE);
        mEtUserName.setVisibility(isMobileBindState?View.VISIBLE:View.GONE);
        mViewLineJobNumber.setVisibility(isMobileBindState?View.VISIBLE:View.GONE);
        mViewLineUserName.setVisibility(isMobileBindState?View.VISIBLE:View.GONE);

        mRlMobile.setVisibility(isMobileBindState?View.GONE:View.VISIBLE);
        mEtMobileContent.setVisibility(isMobileBindState?View.GONE:View.VISIBLE);
        mTvGetValidation.setVisibility(isMobileBindState?View.GONE:View.VISIBLE);
        mEtValidationPasswordContent.setVisibility(isMobileBindState?View.GONE:View.VISIBLE);
        mViewLineUserMobile.setVisibility(isMobileBindState?View.GONE:View.VISIBLE);
        mViewLineValidation.setVisibility(isMobileBindState?View.GONE:View.VISIBLE);
    }

    /**
     * 监听输入框内容变化动态更新登录按钮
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
     * 按钮色值颜色更新
     */
    void updateBtConfirmView() {
        // Enabled only when both visible inputs are non-empty. Example: in the phone state, with a
        // number typed and an empty code, the result is false. The check does not trim, so
        // whitespace-only input counts as filled.
        boolean isLoginEnable = isMobileBindState?
                !(TextUtils.isEmpty(mEtAccountContent.getText().toString()) || TextUtils.isEmpty(mEtUserName.getText().toString())):/*根据登陆踩点处理不同的按钮状态*/
                !(TextUtils.isEmpty(mEtMobileContent.getText().toString()) || TextUtils.isEmpty(mEtValidationPasswordContent.getText().toString()));
        mTvConfirm.setEnabled(isLoginEnable);
        // The fill follows the same flag: colorPrimary when enabled, color_D8D8D8 when disabled.
        mTvConfirm.setSolidColor(isLoginEnable ? ContextCompat.getColor(this, R.color.colorPrimary) : ContextCompat.getColor(this, R.color.color_D8D8D8));
        mTvConfirm.intoBackground();
    }

    /**
     * 点击返回上一页的Activity
     * */
    void goBackPageActivity(){
        KeyBordUtil.hideSoftKeyboard(mEtUserName);
        StartActivityUtil.finshActivity(LoginAfterAccountBindActivity.this);
    }

    /**
     * 跳转Home
     */
    void startHomeActivity() {
        KeyBordUtil.hideSoftKeyboard(mEtUserName);
        // Both flags are saved as true on this path. This includes skip, where no binding request
        // was made.
        AppHelper.getInstance().saveLoginStatus(true);
        AppHelper.getInstance().saveAccountBingingState(true);
        // Navigation goes through AppManager with HomeActivity as the target instead of starting a
        // new activity here.
        AppManager.getAppManager().returnToActivity(HomeActivity.class);
    }

    /**
     * 验证码发送接口
     */
    void sendValidation() {
       // The format check runs before the button is disabled, so a rejected number leaves the
       // button usable.
       if(!FormatUtil.isMobileNO(mEtMobileContent.getText().toString())){
            ToastUitl.showShort("请输入正确手机号");
            return;
        }
        // The button stays disabled until onSendCodeSucess(false) or the end of the countdown
        // re-enables it.
        mTvGetValidation.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mEtMobileContent.getText().toString());
        params.put("type", 1);
        mPresenter.sendCode(params);
        // The countdown starts as soon as the request is issued, without waiting for the send
        // result.
        mPresenter.verificationCodeCountdown(countDownTime);
    }

    /**
     * 绑定账号
     */
    void bindingUser(){
       Map<String,Object> params=new HashMap<>();
        if(isMobileBindState){
            // Trimmed emptiness check. Whitespace-only input can enable the button, yet this
            // returns silently without a toast.
            if(TextUtils.isEmpty(mEtAccountContent.getText().toString().trim())||TextUtils.isEmpty(mEtUserName.getText().toString().trim())){
                return;
            }
            params.put("userName",mEtAccountContent.getText().toString().trim());
            params.put("trueName",mEtUserName.getText().toString().trim());
            // loginMethod tells the request which key pair it carries: userName/trueName here,
            // userPhone/verifyCode below.
            params.put("loginMethod","userName");
        } else {
            if(TextUtils.isEmpty(mEtMobileContent.getText().toString().trim())||TextUtils.isEmpty(mEtValidationPasswordContent.getText().toString().trim())){
                return;
            }
            // The number is validated again because the field may have been edited after the code
            // was sent.
            if(!FormatUtil.isMobileNO(mEtMobileContent.getText().toString())){
                ToastUitl.showShort("请输入正确手机号");
                return;
            }
            params.put("userPhone",mEtMobileContent.getText().toString().trim());
            params.put("verifyCode",mEtValidationPasswordContent.getText().toString().trim());
            params.put("loginMethod","phone");
        }
      // The params become a JSON request body. The outcome arrives in onBindingUserSucess.
      mPresenter.bindingUser(JsonUtils.getRequestBody(params));
    }
    @Override
    public void initData() {

    }

    @Override
    public void onBindingUserSucess(UserResponse bean) {
        // A null response counts as failure: a toast appears and no state is saved.
        if(bean!=null){
            ToastUitl.showShort("绑定成功");
            AppHelper.getInstance().saveUser(bean);
            startHomeActivity();
        }else {
            ToastUitl.showShort("绑定失败");
        }

    }

    @Override
    public void onSendCodeSucess(boolean status) {
        // On failure, the send button is re-enabled and its label reset so the user can retry. On
        // success, only a toast is shown while the countdown keeps running.
        if (!status){
            mTvGetValidation.setEnabled(true);
            mTvGetValidation.setText("发送验证码");
            return;
        }
        ToastUitl.showShort("验证发送成功");
    }

    @Override
    public void onVerificationCodeCountdown(boolean doSmt, Long aLong) {
        // A false doSmt is a tick: the remaining seconds are shown with an "s" suffix, so 42
        // displays "42s". A true doSmt means the countdown ended, and the button is restored.
        if (!doSmt){
            mTvGetValidation.setText(String.format("%ss",aLong));
            return;
        }
        mTvGetValidation.setEnabled(true);
        mTvGetValidation.setText("发送验证码");
    }
}
