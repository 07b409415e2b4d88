/*
 * Contract for the teaching centre screen, declaring four model requests: role app modules, app
 * modules, paged user notices and paged change-apply approvals. Each request has one presenter
 * entry point and one view success callback. The notice query takes a map body, while the approval
 * query takes a prebuilt RequestBody, so callers build those two inputs differently.
 */
package com.ixtero.virtuegarden_android.mvp.teaching_center.contract;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.UseAppPermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserAppModlePermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserApplyApprovalPageResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserNoticeResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface TeachingCenterContract {

    interface Model extends BaseModel {
        /**
         * Takes no arguments, so the request is defined by its URL alone.
         */
        Observable<List<UserAppModlePermissionsResponse>> findRoleAppModuleList();

        Observable<List<UseAppPermissionsResponse>> findAppModules();

        Observable<CommonListResponse<UserNoticeResponse>> getUserNoticePageList(Map<String, Object> jsonBody);

        /**
         * Unlike getUserNoticePageList, this takes an already built OkHttp RequestBody instead of
         * a map.
         */
        Observable<CommonListResponse<UserApplyApprovalPageResponse>> queryUserChangeApplyApprovalPage(RequestBody requestBody);
    }

    interface View extends BaseView {
        void onUserNoticePageSucess(CommonListResponse<UserNoticeResponse> data);

        void onApplyApprovalPageSucess(CommonListResponse<UserApplyApprovalPageResponse> data); // 返回申请审签页面

        void onFindRoleAppModuleListSucess(List<UserAppModlePermissionsResponse> data);

        void onFindAppModulesSucess(List<UseAppPermissionsResponse> data);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getUserNoticePageList(Map<String, Object> params);


        /**
         * Takes no arguments, like the matching model method.
         */
        public abstract void findRoleAppModuleList();

        public abstract void findAppModules();

        public abstract void queryUserChangeApplyApprovalPage(RequestBody body);


    }
}
