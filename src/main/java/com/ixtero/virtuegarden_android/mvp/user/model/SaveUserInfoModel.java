/*
 * Posts a prepared request body to the base URL joined with the save-user-info path and applies
 * RxHelper.defalutHandleResult, returning the resulting BaseResponse Observable without building
 * or checking the body here.
 */
package com.ixtero.virtuegarden_android.mvp.user.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.user.contract.SaveUserInfoContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import okhttp3.RequestBody;

import rx.Observable;

public class SaveUserInfoModel implements SaveUserInfoContract.Model {

    @Override
    public Observable<BaseResponse> saveUserInfo(RequestBody queryMap) {
        return ApiManager.getInstance().getUserApiService()
                .saveUserInfo(Constants.getBaseUrl()+Constants.User.SAVE_USER_INFO_URL,queryMap).compose(RxHelper.defalutHandleResult());
    }
}
