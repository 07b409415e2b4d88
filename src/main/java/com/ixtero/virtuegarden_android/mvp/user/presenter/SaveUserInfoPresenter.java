/*
 * Sends the given request body through the model, keeps the subscription in mRxManage, and calls
 * saveUserInfoSucess when a response arrives; on error the view receives no call.
 */
package com.ixtero.virtuegarden_android.mvp.user.presenter;

import com.ixtero.virtuegarden_android.mvp.user.contract.SaveUserInfoContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import okhttp3.RequestBody;

public class SaveUserInfoPresenter extends SaveUserInfoContract.Presenter {
    @Override
    public void saveUserInfo(RequestBody queryMap) {

        mRxManage.add(mModel.saveUserInfo(queryMap).subscribe(new RxSubscriber<BaseResponse>(mContext,false) {
            @Override
            protected void _onNext(BaseResponse liveResponse) {
                mView.saveUserInfoSucess(liveResponse);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
