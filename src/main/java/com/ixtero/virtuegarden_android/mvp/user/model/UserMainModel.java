/*
 * Fetches user info and yearly integral from the user API service, each as its own Observable
 * passed through RxHelper.handleResult.
 */
package com.ixtero.virtuegarden_android.mvp.user.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.user.UserIntegralResponse;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.user.contract.UserMainContract;
import com.sollevel.common.baserx.RxHelper;

import rx.Observable;

public class UserMainModel implements UserMainContract.Model {

    @Override
    public Observable<UserResponse> queryUserInfo() {
        // Unlike the other models here, the URL comes from Constants.getUrl with a relative path
        // rather than getBaseUrl plus a constant, and the typed handleResult is used in place of
        // defalutHandleResult.
        return ApiManager.getInstance().getUserApiService().queryUserInfo(Constants.getUrl("common/app/userInfo")).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<UserIntegralResponse> queryUserIntegralByYear() {
        return ApiManager.getInstance().getUserApiService().queryUserIntegralByYear(Constants.getUrl("cpd/blend/queryUserIntegralByYear")).compose(RxHelper.handleResult());
    }


}
