/*
 * Defines the MVP contract for the password recovery and change screens: the presenter asks the
 * model to send a verification code, reset a password or update a password, and reports each
 * outcome to the view. It also runs a local countdown that the view shows while a code is pending.
 * Model calls return Observables that the presenter subscribes to.
 */
package com.ixtero.virtuegarden_android.mvp.forget_password.contract;

import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface ForgetPasswordContract {

    /**
     * A view only needs to override onVerifyPwd if it triggers a password change, because the
     * default body does nothing.
     */
    interface View extends BaseView {
        void onSendCodeSucess(boolean isSend);

        void onRestPassword(BaseResponse baseResponse);

        /**
         * @param isComplete 是否倒计时完毕
         **/
        void verificationCodeCountdown(boolean isComplete, Long index);

        /**
         * 修改密码结果，失败时为 null
         */
        default void onVerifyPwd(BaseResponse baseResponse) {}
    }


    interface Model extends BaseModel {

        Observable<BaseResponse> sendCode(Map<String, Object> params);

        Observable<BaseResponse> restPassword(RequestBody params);

        Observable<BaseResponse> updatePassword(RequestBody params);
    }


    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 发送验证码
         **/
        public abstract void sendCode(Map<String, Object> params);

        /**
         * 验证码倒计时
         **/
        public abstract void verificationCodeCountdown(int time);

        /**
         * 重置密码
         **/
        public abstract void restPassword(RequestBody params);

        /**
         * 修改密码
         **/
        public abstract void onVerifyPwd(RequestBody params);
    }


}
