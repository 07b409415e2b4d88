/*
 * Model that issues the teaching centre's four requests through the common API service. Each
 * method builds its full URL from Constants.getBaseUrl() plus an endpoint constant and composes
 * RxHelper.handleResult(), so all four share the same result handling.
 */
package com.ixtero.virtuegarden_android.mvp.teaching_center.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.UseAppPermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserAppModlePermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserApplyApprovalPageResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserNoticeResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.teaching_center.contract.TeachingCenterContract;
import com.sollevel.common.baserx.RxHelper;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class TeachingCenterModel implements TeachingCenterContract.Model {

    @Override
    public Observable<List<UserAppModlePermissionsResponse>> findRoleAppModuleList() {
        // The URL is made from the base URL plus FIND_ROLE_APP_MODULE_lIST_URL, and no body is
        // sent.
        return ApiManager.getInstance().getCommonApiService().findRoleAppModuleList(Constants.getBaseUrl() + Constants.Common.FIND_ROLE_APP_MODULE_lIST_URL).compose(RxHelper.handleResult());

    }

    @Override
    public Observable<List<UseAppPermissionsResponse>> findAppModules() {
        // Same pattern with FIND_APP_MODULES and no body.
        return ApiManager.getInstance().getCommonApiService().findAppModules(Constants.getBaseUrl() + Constants.Common.FIND_APP_MODULES).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<CommonListResponse<UserNoticeResponse>> getUserNoticePageList(Map<String, Object> jsonBody) {
        // The jsonBody map is passed to the service unchanged alongside the URL.
        return ApiManager.getInstance().getCommonApiService().getUserNoticePageList(Constants.getBaseUrl() + Constants.Common.GET_USER_NOTICE_PAGE_LIST, jsonBody).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<CommonListResponse<UserApplyApprovalPageResponse>> queryUserChangeApplyApprovalPage(RequestBody requestBody) {
        // The RequestBody is passed through as given, so its content and media type come from the
        // caller.
        return ApiManager.getInstance().getCommonApiService().queryUserChangeApplyApprovalPage(Constants.getBaseUrl() + Constants.Common.USER_APPLY_APPROVAL_PAGE,requestBody).compose(RxHelper.handleResult());

    }
}
