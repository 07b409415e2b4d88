/*
 * Turns the two account-binding requests into rx Observables. Each calls the user API service from
 * ApiManager with a full URL, made by joining the base URL to a path constant. Each result then
 * passes through an RxHelper transformer.
 */
package com.ixtero.virtuegarden_android.mvp.account_binding.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.account_binding.contract.AccountBindingContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Describe: 绑定账号
 **/

public class AccountBindingModel implements AccountBindingContract.Model {

    @Override
    public Observable<UserResponse> bindingUser(RequestBody requestBody) {
        // compose keeps the stream typed as UserResponse, which is the type the presenter hands to
        // the view's bind callback.
        return ApiManager.getInstance().getUserApiService()
                .bindingUser(Constants.getBaseUrl() + Constants.User.BINDING_USER_URL, requestBody)
                .compose(RxHelper.<UserResponse>handleResult());
    }

    @Override
    public Observable<BaseResponse> sendCode(Map<String, Object> maps) {
        // sendCode uses defalutHandleResult instead, and the stream stays a BaseResponse. Its
        // caller only uses whether the call succeeded or failed.
        return ApiManager.getInstance().getUserApiService()
                .sendCode(Constants.getBaseUrl() + Constants.User.SEND_CODE, maps)
                .compose(RxHelper.<BaseResponse>defalutHandleResult());
    }
}
