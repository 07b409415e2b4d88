/*
 * Supplies the two shared data requests, each built from the ApiManager singleton's data module
 * service and composed with an RxHelper transformer before the presenter subscribes.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.model;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share.DataInformationResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.UserShareDataContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class UserShareDataModel implements UserShareDataContract.Model {

    @Override
    public Observable<CommonListResponse<DataInformationResponse>> getShareDataReportList(String url, RequestBody requestBody) {
        // Uses handleResult because the list of DataInformationResponse is a typed payload.
        return ApiManager.getInstance().getDataMoudleService().getShareDataReportList(url, requestBody)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<BaseResponse> shareApprovalDel(String url, Map<String, Object> requestBody) {
        // Uses defalutHandleResult to match the untyped BaseResponse of a deletion;
        // ApproDetailModel.delShareInfo calls the same endpoint.
        return ApiManager.getInstance().getDataMoudleService().shareApprovalDel(url, requestBody)
                .compose(RxHelper.defalutHandleResult());
    }
}
