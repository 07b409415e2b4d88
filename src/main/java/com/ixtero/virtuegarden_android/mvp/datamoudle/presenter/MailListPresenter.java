/*
 * Fetches mail users by sending a caller-built okhttp RequestBody through mModel.findMailUserList,
 * then hands the result to onFindMailUserListSucess. Unlike GroupListPresenter, the result arrives
 * wrapped in CommonListResponse rather than as a bare list. The subscription goes to mRxManage,
 * and a failure calls no view method.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.presenter;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.MailListResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.MailListContract;
import com.sollevel.common.baserx.RxSubscriber;

import okhttp3.RequestBody;

public class MailListPresenter extends MailListContract.Presenter {
    @Override
    public void findMailUserList(RequestBody requestBody) {
        mRxManage.add(mModel.findMailUserList(requestBody).subscribe(new RxSubscriber<CommonListResponse<MailListResponse>>(mContext,false) {
            @Override
            protected void _onNext(CommonListResponse<MailListResponse> response) {
                mView.onFindMailUserListSucess(response);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
