/*
 * Binds a user account in one of two forms, chosen by a boolean read from the launching intent. In
 * the account mode the user enters an account and a real name and may skip to the home screen; in
 * the phone mode the user enters a number, requests a verification code and types it in. A single
 * TextWatcher on all four inputs enables the confirm button only when both fields of the visible
 * form are filled. Requests go through AccountBindingPresenter, which reports back via
 * onSendCodeSucess, onVerificationCodeCountdown and onBindingUserSucess; a successful bind stores
 * the user and replaces this screen with HomeActivity.
 */
package com.ixtero.virtuegarden_android.ui.account_binding.activity;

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
import com.sollevel.common.commonutils.FormatUtil;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.KeyBordUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;

import java.util.HashMap;
import java.util.Map;

public class AccountBindActivity extends BaseActivity<AccountBindingPresenter, AccountBindingModel> implements AccountBindingContract.View  {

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
     * 绑定状态【true 手机号登录】
     */
    boolean isMobileBindState;
    /**
     * Starting value handed to the presenter's countdown; each tick shows the value followed by
     * "s", and the button is re-enabled when the countdown reports it has finished.
     */
    int countDownTime = 60;
    @Override
    public int getLayoutId() {
        return R.layout.account_bind_activity;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and model so its callbacks below reach this activity.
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
        // Requires the launching intent to carry extras, since getExtras() is dereferenced
        // directly. In the account mode the binding state is recorded at once, before any bind
        // succeeds.
        isMobileBindState = getIntent().getExtras().getBoolean("mobileLoginState");
        if (isMobileBindState) {
            AppHelper.getInstance().saveAccountBingingState(true);
        }
        // All four inputs share mTextWatcher, which is assigned during construction and so is
        // already non-null here; each edit re-evaluates the confirm button.
        mEtAccountContent.addTextChangedListener(mTextWatcher);
        mEtUserName.addTextChangedListener(mTextWatcher);
        mEtMobileContent.addTextChangedListener(mTextWatcher);
        mEtValidationPasswordContent.addTextChangedListener(mTextWatcher);
        // Visibility is set before any edit so only the fields of the current mode show.
        bindAccountViewState();
        // In the account mode, back leads to the home screen like the skip button instead of just
        // closing this screen.
        mCommTitleBarView.setLeftOnClickListener(new CommonTitleLayoutManger.LeftOnClickListener() {
            @Override
            public void onLeftClickListener(View v) {
                if (isMobileBindState) {
                    startHomeActivity();
                } else {
                    StartActivityUtil.finshActivity(AccountBindActivity.this);
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * state is true when a required field of the current mode is empty, checked untrimmed.
     * Example: phone mode with a number typed but no code gives state true, so the button is
     * disabled and filled with color_D8D8D8; typing one code digit flips it to enabled with
     * colorPrimary.
     */
    void updateBtConfirmView() {
        boolean state;
        if (isMobileBindState) {
            state = TextUtils.isEmpty(mEtAccountContent.getText().toString()) || TextUtils.isEmpty(mEtUserName.getText().toString());
        } else {
            state = TextUtils.isEmpty(mEtMobileContent.getText().toString()) || TextUtils.isEmpty(mEtValidationPasswordContent.getText().toString());
        }
        mTvConfirm.setEnabled(!state);
        mTvConfirm.setSolidColor(ContextCompat.getColor(this, !state ? R.color.colorPrimary : R.color.color_D8D8D8));
        // Rebuilds the background so the new solid color takes effect.
        mTvConfirm.intoBackground();
    }

    @OnClick({R.id.tv_get_validation, R.id.tv_skip_directly, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_validation:
                sendValidation();
                break;
            case R.id.tv_skip_directly:
                // The skip view is visible only in the account mode; this check keeps a click in
                // the phone mode from doing anything.
                if (isMobileBindState) {
                    startHomeActivity();
                }
                break;
            case R.id.tv_confirm:
                bindingUser();
                break;
        }
    }

    /**
     * The two modes show disjoint sets: skip button, account and name fields and their lines when
     * isMobileBindState is true; phone row, code button, code field and their lines otherwise.
     */
    void bindAccountViewState() {
        mTvSkipDirctly.setVisibility(isMobileBindState ? View.VISIBLE : View.GONE);
        mEtAccountContent.setVisibility(isMobileBindState ? View.VISIBLE : View.GONE);
        mEtUserName.setVisibility(isMobileBindState ? View.VISIBLE : View.GONE);
        mViewLineJobNumber.setVisibility(isMobileBindState ? View.VISIBLE : View.GONE);
        mViewLineUserName.setVisibility(isMobileBindState ? View.VISIBLE : View.GONE);
        mRlMobile.setVisibility(isMobileBindState ? View.GONE : View.VISIBLE);
        mEtMobileContent.setVisibility(isMobileBindState ? View.GONE : View.VISIBLE);
        mTvGetValidation.setVisibility(isMobileBindState ? View.GONE : View.VISIBLE);
        mEtValidationPasswordContent.setVisibility(isMobileBindState ? View.GONE : View.VISIBLE);
        mViewLineUserMobile.setVisibility(isMobileBindState ? View.GONE : View.VISIBLE);
        mViewLineValidation.setVisibility(isMobileBindState ? View.GONE : View.VISIBLE);
    }

    /**
     * Common exit to the home screen: the binding state is saved as done even when reached by
     * skipping, then this activity is finished so back does not return to it.
     */
    void startHomeActivity() {
        KeyBordUtil.hideSoftKeyboard(mEtUserName);
        AppHelper.getInstance().saveAccountBingingState(true);
        StartActivityUtil.startActivity(this, HomeActivity.class);
        StartActivityUtil.finshActivity(this);
    }

    /**
     * 发送验证码
     */
    void sendValidation() {
        if (FormatUtil.isMobileNO(mEtMobileContent.getText().toString()) == false) {
            ToastUitl.showShort("请输入正确手机号");
            return;
        }
        // Disabled before the request so repeated taps cannot send again; it is re-enabled either
        // by a failed send in onSendCodeSucess or when the countdown finishes. The countdown
        // starts alongside the send, not after it succeeds.
        mTvGetValidation.setEnabled(false);
        Map<String, Object> requestBodyParams = new HashMap<>();
        requestBodyParams.put("phone", mEtMobileContent.getText().toString());
        requestBodyParams.put("type", 1);
        mPresenter.sendCode(requestBodyParams);
        mPresenter.verificationCodeCountdown(countDownTime);
    }


    /**
     * 绑定用户
     */
    void bindingUser() {
        Map<String, Object> requestBodyParams = new HashMap<>();
        if (isMobileBindState) {
            // Fields are trimmed here, so whitespace-only input can enable the button yet this
            // returns with no message.
            if (TextUtils.isEmpty(mEtAccountContent.getText().toString().trim()) || TextUtils.isEmpty(mEtUserName.getText().toString().trim())) {
                return;
            }
            requestBodyParams.put("userName", mEtAccountContent.getText().toString().trim());
            requestBodyParams.put("trueName", mEtUserName.getText().toString().trim());
            requestBodyParams.put("loginMethod", "userName");
        } else {
            if (TextUtils.isEmpty(mEtMobileContent.getText().toString().trim()) || TextUtils.isEmpty(mEtValidationPasswordContent.getText().toString().trim())) {
                return;
            }
            // The number is checked again at confirm time because it may have been edited after
            // the code was requested.
            if (FormatUtil.isMobileNO(mEtMobileContent.getText().toString()) == false) {
                ToastUitl.showShort("请输入正确手机号");
                return;
            }
            requestBodyParams.put("userPhone", mEtMobileContent.getText().toString().trim());
            requestBodyParams.put("verifyCode", mEtValidationPasswordContent.getText().toString().trim());
            requestBodyParams.put("loginMethod", "phone");
        }
        // The map becomes a JSON request body; the two modes differ in their keys and in
        // loginMethod, userName or phone.
        mPresenter.bindingUser(JsonUtils.getRequestBody(requestBodyParams));
    }


    @Override
    public void onBindingUserSucess(UserResponse data) {
        // A null user counts as a failed bind and the screen stays open; otherwise the returned
        // user is stored before moving on.
        if (data != null) {
            ToastUitl.showShort("绑定成功");
            AppHelper.getInstance().saveUser(data);
            startHomeActivity();
        } else {
            ToastUitl.showShort("绑定失败");
        }
    }

    @Override
    public void onSendCodeSucess(boolean b) {
        // A failed send undoes the disable done in sendValidation, letting the user try again.
        if (!b) {
            mTvGetValidation.setEnabled(true);
            mTvGetValidation.setText("发送验证码");
        } else {
            ToastUitl.showShort("验证发送成功");
        }
    }

    @Override
    public void onVerificationCodeCountdown(boolean finish, Long value) {
        // While running, each tick replaces the button text with the value, so 42 shows as 42s; on
        // finish the button becomes usable again.
        if (!finish) {
            mTvGetValidation.setText(value + "s");
            return;
        } else {
            mTvGetValidation.setEnabled(true);
            mTvGetValidation.setText("发送验证码");
        }
    }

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

}
