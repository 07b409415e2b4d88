/*
 * Runs the approval detail requests. Each method subscribes an RxSubscriber to the model's
 * Observable, adds the subscription to mRxManage, and on success passes the result to the matching
 * View callback. mModel, mView, mContext and mRxManage come from BasePresenter and must be set
 * before any method here is called.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.presenter;

import com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share.ApprovalDetailResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.AppproDetailContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;

import okhttp3.RequestBody;

public class ApprovalPresenter extends AppproDetailContract.Presenter {
    @Override
    public void verifyApproval(String url, RequestBody requestBody) {
        // Passes true as the second RxSubscriber argument, as delShareInfo does; shareApprovalDel
        // passes false.
        mRxManage.add(mModel.verifyApproval(url, requestBody).subscribe(new RxSubscriber<BaseResponse>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse datas) {
                mView.onVerifyApprovalSucess(datas);
            }

            // A failure reaches only _onError, which makes no View call, so the View gets no
            // callback on error.
            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void shareApprovalDel(String url, Map<String, Object> requestBody) {
        mRxManage.add(mModel.shareApprovalDel(url, requestBody).subscribe(new RxSubscriber<ApprovalDetailResponse>(mContext, false) {
            @Override
            protected void _onNext(ApprovalDetailResponse data) {
                mView.onShareApprovalDelSucess(data);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void delShareInfo(String url, Map<String, Object> requestBody) {
        mRxManage.add(mModel.delShareInfo(url, requestBody).subscribe(new RxSubscriber<BaseResponse>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse data) {
                mView.onDelShareInfoSucess(data);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
