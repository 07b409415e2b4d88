/*
 * Drives the shared data screen: it subscribes to the model's report list and share deletion
 * Observables, keeps each subscription in mRxManage, and routes a success to the View's matching
 * callback. Errors reach _onError, which calls nothing on the View.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.presenter;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share.DataInformationResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.UserShareDataContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;

import okhttp3.RequestBody;

public class UserShaerDataPresenter extends UserShareDataContract.Presenter{
    @Override
    public void getShareDataReportList(String url, RequestBody requestBody) {
        // The list request passes false as the second RxSubscriber argument, while the deletion
        // below passes true.
        mRxManage.add(mModel.getShareDataReportList(url, requestBody).subscribe(new RxSubscriber<CommonListResponse<DataInformationResponse>>(mContext, false) {
            @Override
            protected void _onNext(CommonListResponse<DataInformationResponse> data) {
                mView.onShareDataReportListSucess(data);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void shareApprovalDel(String url, Map<String, Object> requestBody) {
        // The deletion's BaseResponse is handed to the View as is; nothing here refreshes the
        // list.
        mRxManage.add(mModel.shareApprovalDel(url, requestBody).subscribe(new RxSubscriber<BaseResponse>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse datas) {
                mView.onShareApprovalDelSucess(datas);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
