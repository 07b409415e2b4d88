/*
 * Builds each login request URL by appending a path constant to Constants.getBaseUrl(), then calls
 * the user API service obtained from the ApiManager singleton.
 */
package com.ixtero.virtuegarden_android.mvp.login.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.login.contract.LoginContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<UserResponse> login(RequestBody requestBody) {
        return ApiManager.getInstance().getUserApiService().login(Constants.getBaseUrl()+Constants.User.LOGIN_URL, requestBody).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<BaseResponse> sendCode(Map<String, Object> params) {
        // Unlike login, this composes RxHelper.defalutHandleResult, so the emitted type stays
        // BaseResponse, while login's handleResult yields a UserResponse.
        return ApiManager.getInstance().getUserApiService().sendCode(Constants.getBaseUrl()+Constants.User.SEND_CODE, params).compose(RxHelper.defalutHandleResult());
    }
}
