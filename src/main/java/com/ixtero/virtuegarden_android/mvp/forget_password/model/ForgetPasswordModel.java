/*
 * Implements the password contract's model by calling the user API service at
 * Constants.getBaseUrl() plus a per-endpoint path. Each method returns an Observable of
 * BaseResponse for the presenter to subscribe to.
 */
package com.ixtero.virtuegarden_android.mvp.forget_password.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.forget_password.contract.ForgetPasswordContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class ForgetPasswordModel implements ForgetPasswordContract.Model {
    /**
     * sendCode takes a parameter map, while the two password calls take a prepared RequestBody.
     */
    @Override
    public Observable<BaseResponse> sendCode(Map<String, Object> params) {
        return ApiManager.getInstance().getUserApiService()
                .sendCode(Constants.getBaseUrl() + Constants.User.SEND_CODE, params)
                .compose(RxHelper.defalutHandleResult());
    }

    @Override
    public Observable<BaseResponse> restPassword(RequestBody params) {
        return ApiManager.getInstance().getUserApiService()
                .resetPwd(Constants.getBaseUrl() + Constants.User.REST_PASSWROD, params)
                .compose(RxHelper.defalutHandleResult());
    }

    /**
     * This method backs the presenter's onVerifyPwd, not restPassword, and uses a different
     * service method and endpoint path from the reset call.
     */
    @Override
    public Observable<BaseResponse> updatePassword(RequestBody params) {
        return ApiManager.getInstance().getUserApiService()
                .updatePwd(Constants.getBaseUrl() + Constants.User.UPDATE_PASSWROD, params)
                .compose(RxHelper.defalutHandleResult());
    }
}
