/*
 * Declares the three roles of the account-binding screen. The Model's two calls return rx
 * Observables of the bind and send-code responses. BasePresenter types the Presenter by this View
 * and Model, and the View receives the results. The presenter also owns a verification-code
 * countdown, and its ticks reach the view through onVerificationCodeCountdown.
 */
package com.ixtero.virtuegarden_android.mvp.account_binding.contract;

import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Describe: 绑定账号
 **/

public interface AccountBindingContract {

    /**
     * These are the callbacks the presenter fires. On each tick, onVerificationCodeCountdown gets
     * finish as false with the remaining seconds. When the countdown ends, it gets finish as true
     * with 0.
     */
    interface View extends BaseView {
        //绑定账号成功
        void onBindingUserSucess(UserResponse data);

        //发送验证码成功
        void onSendCodeSucess(boolean state);

        //验证码倒计时
        void onVerificationCodeCountdown(boolean finish, Long num);
    }

    interface Model extends BaseModel {
        //绑定用户
        Observable<UserResponse> bindingUser(RequestBody requestBody);

        //发送验证码
        Observable<BaseResponse> sendCode(Map<String, Object> maps);
    }

    /**
     * verificationCodeCountdown takes a count in seconds and makes no Model call, unlike the other
     * two methods.
     */
    abstract class Presenter extends BasePresenter<AccountBindingContract.View, AccountBindingContract.Model> {
        //绑定用户
        public abstract void bindingUser(RequestBody requestBody);

        //发送验证码
        public abstract void sendCode(Map<String, Object> maps);

        //验证码倒计时
        public abstract void verificationCodeCountdown(int num);
    }
}
