/*
 * Builds the three account-security requests through the user API service. Each request goes to
 * Constants.getBaseUrl() plus an endpoint path, and each applies a shared RxHelper transformer
 * before returning the observable. The Presenter subscribes to these observables; this class only
 * assembles them.
 */
package com.ixtero.virtuegarden_android.mvp.account_security.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.account_security.contract.AccountSecurityContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class AccountSecurityModel implements AccountSecurityContract.Model {
    @Override
    public Observable<BaseResponse> verifyPhone(String content) {
        // The endpoint path for this request is written inline, while the other two paths come
        // from Constants.User; the phone content is passed through unchanged.
        return ApiManager.getInstance()
                .getUserApiService()
                .verifyPhone(Constants.getBaseUrl() + "common/app/verifyPhone", content)
                .compose(RxHelper.defalutHandleResult());
    }

    @Override
    public Observable<BaseResponse> sendCode(Map<String, Object> params) {
        // The params map goes straight to the service call, with no JSON body built here.
        return ApiManager.getInstance()
                .getUserApiService()
                .sendCode(Constants.getBaseUrl() + Constants.User.SEND_CODE, params)
                .compose(RxHelper.defalutHandleResult());
    }

    @Override
    public Observable<UserResponse> bindingUser(RequestBody body) {
        // This method uses RxHelper.handleResult instead of defalutHandleResult, which matches its
        // UserResponse return type rather than BaseResponse.
        return ApiManager.getInstance()
                .getUserApiService()
                .bindingUser(Constants.getBaseUrl() + Constants.User.BINDING_USER_URL, body)
                .compose(RxHelper.handleResult());
    }
}
