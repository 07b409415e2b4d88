/*
 * Loads a page of UserUploadFileResponse records through mModel.getTransfer, passing the caller's
 * map through unchanged. The CommonListResponse then goes to the view's onTransferSucess. The
 * subscription is added to mRxManage, and on failure nothing reaches the view.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.presenter;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.UserUploadFileResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.MyUploadContract;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;

public class MyUploadPresenter extends MyUploadContract.Presenter {
    @Override
    public void getTransfer(Map<String, Object> map) {
        mRxManage.add(mModel.getTransfer(map).subscribe(new RxSubscriber<CommonListResponse<UserUploadFileResponse>>(mContext,false) {
            @Override
            protected void _onNext(CommonListResponse<UserUploadFileResponse> response) {
                mView.onTransferSucess(response);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
