/*
 * This is the first step of changing the bound phone number. It checks the typed number locally,
 * then asks the presenter whether that number is already bound. The answer comes back in
 * onVerifyPhoneSucess. If the number is free, that callback requests a verification code and opens
 * ChangeMobileVerificationActivity with the number. The result of the code request arrives
 * separately in onSendCodeSucess as a toast. onBindingUserSucess does nothing here, because
 * binding finishes on the next screen.
 */
package com.ixtero.virtuegarden_android.ui.user.account_security;

import android.content.Intent;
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
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.FormatUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.color.AppThemeUIUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description  账号安全设置->绑定手机_1
 */
public class ChangeMobileActivity extends BaseActivity<AccountSecurityPresenter, AccountSecurityModel> implements AccountSecurityContract.View {

    @BindView(R.id.tv_mobile_des)
    TextView tv_mobile_des;
    @BindView(R.id.et_mobile_content)
    AppCompatEditText et_mobile_content;
    @BindView(R.id.bt_commit)
    ShapeTextView bt_commit;

    @Override
    public int getLayoutId() {
        return R.layout.user_change_mobile_activity;
    }

    @Override
    public void initPresenter() {
        // This makes the presenter report to this screen through the AccountSecurityContract.View
        // callbacks. It must run before any mPresenter call.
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
        // The themed color is set first, and intoBackground then redraws the button's background
        // with it. That order keeps the new color from being skipped.
        bt_commit.setSolidColor(AppThemeUIUtil.getInstance().getThemeUICorlorPirmary());
        bt_commit.intoBackground();
        // If the stored user has a phone number, the hint ends with that number. Otherwise only
        // the general hint is shown.
        String mobileDes = !TextUtils.isEmpty(AppHelper.getInstance().getUser().getUserPhone())
                ? "更换手机号后，下次登录可使用新手机号登录，当前手机号： "+AppHelper.getInstance().getUser().getUserPhone()
                : "更换手机号后，下次登录可使用新手机号登录";
        tv_mobile_des.setText(mobileDes);
        bt_commit.setText("下一步");
    }

    @Override
    public void initData() {
    }


    @OnClick({R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            // The commit button is the only wired id. The empty default is never reached.
            case R.id.bt_commit:
                changeMobile();
                break;
            default:
        }
    }


    /**
     * 更换手机号
     */
    private void changeMobile() {

        // Empty input stops with a prompt before the format check runs.
        if (TextUtils.isEmpty(et_mobile_content.getText().toString())
                || TextUtils.isEmpty(et_mobile_content.getText().toString())) {
            ToastUitl.showShort("请输入手机号");
            return;
        }

        // Text that FormatUtil.isMobileNO rejects stops with a different prompt, and no request is
        // sent.
        if (!FormatUtil.isMobileNO(et_mobile_content.getText().toString())) {
            ToastUitl.showShort("请输入正确手机号");
            return;
        }

        // This returns right away. The bound-or-free answer arrives later in onVerifyPhoneSucess.
        mPresenter.verifyPhone(et_mobile_content.getText().toString());



    }


    /**
     * 进入验证码页面
     */
    private void startNextMobile(){
        Intent intent = new Intent();
        // ChangeMobileVerificationActivity reads this "mobile" extra in its initView, so the key
        // must match there.
        intent.putExtra("mobile", et_mobile_content.getText().toString());
        StartActivityUtil.startResultActivity(this, ChangeMobileVerificationActivity.class,intent);
    }

      /**
       * The format is checked again because this reads the field afresh when the callback runs,
       * not the value checked before the request.
       */
      void sendValidation() {
        if (!FormatUtil.isMobileNO(et_mobile_content.getText().toString())) {
            ToastUitl.showShort("请输入正确手机号");
            return;
        }
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("phone", et_mobile_content.getText().toString());
        requestData.put("type", 1);//1:绑定传1
        mPresenter.sendCode(requestData);
    }




    @Override
    public void onVerifyPhoneSucess(BaseResponse baseResponse) {
        // A non-null data must be a Boolean, or the cast throws. For example, true ends with the
        // "already bound" toast, while false or null goes on to the code request.
        if ( baseResponse.data!=null&&(boolean)baseResponse.data) {
            ToastUitl.showShort("手机号已绑定");
        } else {//需要验证
            // The code request is fired and the next screen opens at once, without waiting for
            // onSendCodeSucess. Its toast may appear after the new screen shows.
            sendValidation();
            startNextMobile();
        }
    }


    @Override
    public void onBindingUserSucess(UserResponse UserResponse) {

    }

    @Override
    public void onSendCodeSucess(boolean isSuces) {
        // This reports only whether the code request succeeded. It neither blocks nor undoes the
        // screen change above.
        if (isSuces) {
            ToastUitl.showShort("验证码发送成功");
        } else {
            ToastUitl.showShort("验证码发送失败");
        }
    }

}
