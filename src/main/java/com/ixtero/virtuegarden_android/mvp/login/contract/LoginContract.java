/*
 * Declares the login screen's MVP contract. The view receives the login result, whether a code was
 * sent, and countdown ticks. The model exposes login and code-sending Observables, and the
 * presenter connects the two.
 */
package com.ixtero.virtuegarden_android.mvp.login.contract;

import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface LoginContract {
    interface View extends BaseView {
        void onLoginSucess(UserResponse userResponse);
        void onSendCodeSucess(boolean isSucess);
        /**
         * isOver is false for each tick, which carries the remaining seconds, and true once the
         * countdown has ended, when time is 0.
         */
        void verificationCodeCountdown(boolean isOver, Long time);
    }
    interface Model extends BaseModel {
        Observable<UserResponse> login(RequestBody requestBody);
        Observable<BaseResponse> sendCode(Map<String, Object> params);
    }
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(RequestBody requestBody);
        public abstract void sendCode(Map<String, Object> params);
        public abstract void verificationCodeCountdown(int totalTime);
    }
}
