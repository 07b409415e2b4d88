/*
 * Defines the MVP contract for the account-security screen. The Model returns Rx observables for
 * three requests: phone verification, sending a code, and binding a user. The Presenter subscribes
 * to these requests, and the View receives their results.
 */
package com.ixtero.virtuegarden_android.mvp.account_security.contract;

import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface AccountSecurityContract {
    interface View extends BaseView {

        void onVerifyPhoneSucess(BaseResponse baseResponse);

        /**
         * Receives true when the code request succeeded and false when it failed.
         */
        void onSendCodeSucess(boolean success);

        /**
         * Receives the parsed user returned by the binding request.
         */
        void onBindingUserSucess(UserResponse userResponse);
    }

    interface Model extends BaseModel {

        Observable<BaseResponse> verifyPhone(String content);

        Observable<BaseResponse> sendCode(Map<String, Object> params);

        /**
         * Takes a prepared request body rather than a map, unlike sendCode.
         */
        Observable<UserResponse> bindingUser(RequestBody body);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void verifyPhone(String phone);

        public abstract void sendCode(Map<String, Object> params);

        public abstract void bindingUser(RequestBody body);
    }
}
