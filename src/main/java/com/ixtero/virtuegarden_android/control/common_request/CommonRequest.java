/*
 * Builds the two shared network calls as RxJava Observables for callers to subscribe to.
 */
package com.ixtero.virtuegarden_android.control.common_request;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.baserx.RxSchedulers;

import okhttp3.ResponseBody;

import rx.Observable;

public class CommonRequest {

    /**
     * 获取用户信息
     */
    public static Observable<UserResponse> getUserInfo() {
        // Joins the base URL with the user-info path and applies RxHelper.handleResult to the
        // reply.
        return ApiManager.getInstance().getUserApiService().userInfo(Constants.getBaseUrl() + Constants.User.GET_USER_INFO)
                .compose(RxHelper.handleResult());
    }

    public static Observable<ResponseBody> getHospitalByCode() {
        // Passes the hospital path constant without the base URL prefix, plus the fixed CODE
        // value, and returns the raw ResponseBody.
        return ApiManager.getInstance().getCommonApiService().getLoginHospitalByCode(Constants.Common.GET_HOSPITAL_BY_CODE1, Constants.CODE).
                compose(RxSchedulers.io_main());
    }
}
