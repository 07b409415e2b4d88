/*
 * Forwards four teaching-center data requests from the contract's presenter to its model and
 * passes each successful result to the view through a matching callback. Every method subscribes
 * to the model's observable with an RxSubscriber and registers that subscription with mRxManage,
 * so the shared mView, mModel, mContext and mRxManage must be set before any call. On failure the
 * view gets no callback, since every _onError body is empty.
 */
package com.ixtero.virtuegarden_android.mvp.teaching_center.presenter;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.UseAppPermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserAppModlePermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserApplyApprovalPageResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserNoticeResponse;
import com.ixtero.virtuegarden_android.mvp.teaching_center.contract.TeachingCenterContract;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class TeachingCenterPresenter extends TeachingCenterContract.Presenter {


    @Override
    public void findRoleAppModuleList() {
        // The model's list of role modules is handed to the view unchanged on success.
        mRxManage.add(mModel.findRoleAppModuleList().subscribe(new RxSubscriber<List<UserAppModlePermissionsResponse>>(mContext,false) {
            @Override
            protected void _onNext(List<UserAppModlePermissionsResponse> data) {
                mView.onFindRoleAppModuleListSucess(data);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void findAppModules() {
        mRxManage.add(mModel.findAppModules().subscribe(new RxSubscriber<List<UseAppPermissionsResponse>>(mContext,false) {
            @Override
            protected void _onNext(List<UseAppPermissionsResponse> data) {
                mView.onFindAppModulesSucess(data);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void getUserNoticePageList(Map<String, Object> map) {
        // The query parameters in map go straight to the model, and the CommonListResponse wrapper
        // reaches the view as is.
        mRxManage.add(mModel.getUserNoticePageList(map).subscribe(new RxSubscriber<CommonListResponse<UserNoticeResponse>>(mContext,false) {
            @Override
            protected void _onNext(CommonListResponse<UserNoticeResponse> data) {
                mView.onUserNoticePageSucess(data);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void queryUserChangeApplyApprovalPage(RequestBody requestBody) {
        // Unlike the notice query, this one takes a ready-built RequestBody, so the caller must
        // serialize its query before calling.
        mRxManage.add(mModel.queryUserChangeApplyApprovalPage(requestBody).subscribe(new RxSubscriber<CommonListResponse<UserApplyApprovalPageResponse>>(mContext,false) {
            @Override
            protected void _onNext(CommonListResponse<UserApplyApprovalPageResponse> data) {
                mView.onApplyApprovalPageSucess(data);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
