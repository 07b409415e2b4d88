/*
 * Builds the approval detail requests from the data module service on the ApiManager singleton.
 * Each Observable is composed with an RxHelper transformer and returned for the presenter to
 * subscribe to.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.model;

import com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share.ApprovalDetailResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.AppproDetailContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class ApproDetailModel implements AppproDetailContract.Model {

    @Override
    public Observable<ApprovalDetailResponse> shareApprovalDel(String url, Map<String, Object> requestBody) {
        // Calls the service's approvalDetailInfo, not its shareApprovalDel, and composes with
        // handleResult, as is done wherever a typed payload is expected.
        return ApiManager.getInstance().getDataMoudleService().approvalDetailInfo(url, requestBody)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<BaseResponse> verifyApproval(String url, RequestBody requestBody) {
        return ApiManager.getInstance().getDataMoudleService().verifyApproval(url, requestBody)
                .compose(RxHelper.defalutHandleResult());
    }

    @Override
    public Observable<BaseResponse> delShareInfo(String url, Map<String, Object> requestBody) {
        // The deletion goes through the service's shareApprovalDel endpoint, the same one
        // UserShareDataModel uses.
        return ApiManager.getInstance().getDataMoudleService().shareApprovalDel(url, requestBody)
                .compose(RxHelper.defalutHandleResult());
    }
}
