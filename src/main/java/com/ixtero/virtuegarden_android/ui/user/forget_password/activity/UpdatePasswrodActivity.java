/*
 * Lets the signed-in user change their password: it shows the current user's name in the account
 * field, keeps the confirm button enabled and tinted only while all three password fields hold
 * text, and on confirm checks the input before passing RSA-encrypted old and new passwords to the
 * presenter. Icons beside each password field switch that field between masked and plain text
 * through CommonViewUtil. The presenter's result returns through onVerifyPwd, which on success
 * hides the keyboard and opens the login screen. The other contract callbacks serve the
 * forgot-password flow and do nothing here.
 */
package com.ixtero.virtuegarden_android.ui.user.forget_password.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;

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
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.sollevel.common.base.BaseActivity;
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
 * The type parameters tie this screen to the forgot-password presenter and model, whose inherited
 * instances mPresenter and mModel are used below.
 */
public class UpdatePasswrodActivity extends BaseActivity<ForgetPasswordPresenter, ForgetPasswordModel> implements ForgetPasswordContract.View {


    @BindView(R.id.et_account_content)
    AppCompatEditText mEtAccountContent;
    @BindView(R.id.et_old_password_content)
    AppCompatEditText mEtOldPassword;
    @BindView(R.id.img_old_password_state)
    AppCompatImageView mImgOldPasswordState;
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

    @Override
    public int getLayoutId() {
        return R.layout.user_update_password_activity;
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public void initPresenter() {
        // Wiring this activity in as the view is what lets the presenter call back into
        // onVerifyPwd after the request completes.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Requires a signed-in user: if getUser returned null, the getUserName call here would
        // throw.
        mEtAccountContent.setText(AppHelper.getInstance().getUser().getUserName());

        // One shared watcher on the three password fields, so an edit to any of them re-evaluates
        // the confirm button. The account field is not watched because it plays no part in
        // enabling the button.
        mEtOldPassword.addTextChangedListener(mTextWatcher);
        mEtPasswordContent.addTextChangedListener(mTextWatcher);
        mEtConfrimPasswordContent.addTextChangedListener(mTextWatcher);


        // All three fields start masked, and the state icons toggle them from here on.
        mEtOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEtPasswordContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEtConfrimPasswordContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }


    @Override
    public void initData() {

    }

    @OnClick({R.id.img_old_password_state, R.id.img_password_state, R.id.img_confrim_password_state, R.id.tv_confirm})
    public void onClick(View view) {
        // The binding class sends clicks from these four views here, and any other id falls
        // through without effect.
        switch (view.getId()) {
            case R.id.img_old_password_state:
                CommonViewUtil.setDefaultEtPasswrodVisableState(mEtOldPassword, mImgOldPasswordState);
                break;
            case R.id.img_password_state:
                CommonViewUtil.setDefaultEtPasswrodVisableState(mEtPasswordContent, mImgPasswordState);
                break;
            case R.id.img_confrim_password_state:
                CommonViewUtil.setDefaultEtPasswrodVisableState(mEtConfrimPasswordContent, mImgConfrimPasswordState);
                break;
            case R.id.tv_confirm:
                verifyPwd();
                break;
        }
    }

    /**
     * Only afterTextChanged acts, so the button state is computed from each field's final text
     * after every edit.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateBtConfirmView();
        }
    };

    /**
     * Enables confirm only when old, new and confirm fields are all non-empty. For example, old
     * "a", new "" and confirm "b" leave it disabled and grey (color_D8D8D8), and filling the new
     * field switches it to the theme's primary color.
     */
    void updateBtConfirmView() {
        boolean isEnableView = false;
        if (!TextUtils.isEmpty(mEtOldPassword.getText().toString())
                && !TextUtils.isEmpty(mEtPasswordContent.getText().toString()) && !TextUtils.isEmpty(mEtConfrimPasswordContent.getText().toString())) {
            isEnableView = true;
        } else {
            isEnableView = false;
        }
        mTvConfirm.setEnabled(isEnableView);
        mTvConfirm.setSolidColor(isEnableView ? AppThemeUIUtil.getInstance().getThemeUICorlorPirmary() : ContextCompat.getColor(this, R.color.color_D8D8D8));
        // Applies the solid color set above to the button's background, so the tint takes effect.
        mTvConfirm.intoBackground();
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure with a toast: old password
     * present, new password strong enough, new and confirm equal, and only then does it send the
     * request.
     */
    void verifyPwd(){
        String oldPwd = mEtOldPassword.getText().toString();
        String pwdContent = mEtPasswordContent.getText().toString();
        String confirmPwdContent = mEtConfrimPasswordContent.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUitl.showShort("请输入旧密码");
            return;
        }
        // 新密码至少8位，且需包含大小写字母、数字、特殊字符

        boolean isErrorVisable = true;
        // Length counts characters, so "Ab1!" (4) fails here whatever it contains. "Abc123!x" (8)
        // passes this test and still has to satisfy FormatUtil.isContainAll.
        boolean isLength = mEtPasswordContent.getText().toString().length() >= 8;
        if (!(isLength && FormatUtil.isContainAll(mEtPasswordContent.getText().toString()))) {
            isErrorVisable = false;
        }
        Log.d(mTagActivityName, "包含大小写字母、数字、特殊字符串........isErrorVisable====" + isErrorVisable);
        // A failed strength check shows the password rule and returns here.
        if (!isErrorVisable) {
            ToastUitl.showShort("新密码至少8位，且需包含大小写字母、数字、特殊字符");
            return;
        }
        // Equality is tested only after the strength check, so a weak new password reports the
        // strength rule even when the two entries also differ.
        if (!pwdContent.equals(confirmPwdContent)){
            ToastUitl.showShort("两次密码不一致");
            return;
        }
        if (isErrorVisable) {
            // Both values are encrypted with the same public key, parsed from the key string on
            // each call. getBytes() uses the platform default charset, which is UTF-8 on Android.
            Map<String,Object> map = new HashMap<>();
            map.put("oldPwd",RSAUtil.encryptDataByPublicKey(oldPwd.getBytes(), RSAUtil.keyStrToPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCkpWFMIAkzLp+hg7tRDv1qSe+3AlYPYXfxgnVGwlPXwBEwUSfpw+kkw3Z6Q0WMfHQmjxxdsSkaK6WcAmdWzpNgeShPINlD5ru9lpBr3O6tOaKDiAJM11U47KsXIX55J8iYwde1hd8MNkApkienfNHP0ToCi873Hd8xPkxWXpZSQwIDAQAB")));
            map.put("newPwd",RSAUtil.encryptDataByPublicKey(pwdContent.getBytes(), RSAUtil.keyStrToPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCkpWFMIAkzLp+hg7tRDv1qSe+3AlYPYXfxgnVGwlPXwBEwUSfpw+kkw3Z6Q0WMfHQmjxxdsSkaK6WcAmdWzpNgeShPINlD5ru9lpBr3O6tOaKDiAJM11U47KsXIX55J8iYwde1hd8MNkApkienfNHP0ToCi873Hd8xPkxWXpZSQwIDAQAB")));
            // The map is turned into a JSON request body, and the outcome comes back
            // asynchronously through onVerifyPwd.
            mPresenter.onVerifyPwd(JsonUtils.getRequestBody(map));
        }
    }

    /**
     * Required by ForgetPasswordContract.View but unused on this screen.
     */
    @Override
    public void onSendCodeSucess(boolean isSuccess) {

    }

    @Override
    public void verificationCodeCountdown(boolean isOneMinute, Long valiteCodeTime) {

    }

    @Override
    public void onVerifyPwd(BaseResponse response) {
        // A null response is treated like a failed one and shows the failure toast.
        if (response != null && response.isSuccess()) {
            ToastUitl.showShort("密码修改成功");
            KeyBordUtil.hideSoftKeyboard(mEtConfrimPasswordContent);
            // After a successful change the user is sent to the login screen, and the keyboard is
            // hidden first so it does not stay open over it.
            AppHelper.getInstance().startLoginActivity();
        }else {
            ToastUitl.showShort("密码修改失败");
        }
    }

    @Override
    public void onRestPassword(BaseResponse response) {

    }
}
