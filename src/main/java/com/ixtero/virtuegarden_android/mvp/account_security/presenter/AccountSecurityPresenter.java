/*
 * Runs each account-security request through the Model and forwards the outcome to the View. It
 * uses the mModel, mView, mContext and mRxManage fields inherited from BasePresenter. Every
 * subscription is added to mRxManage, so the base presenter's manager holds it. Each request's
 * RxSubscriber is built with the context and the flag true.
 */
package com.ixtero.virtuegarden_android.mvp.account_security.presenter;

import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.mvp.account_security.contract.AccountSecurityContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;

import okhttp3.RequestBody;

public class AccountSecurityPresenter extends AccountSecurityContract.Presenter {
    @Override
    public void verifyPhone(String phone) {
        mRxManage.add(mModel.verifyPhone(phone).subscribe(new RxSubscriber<BaseResponse>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                mView.onVerifyPhoneSucess(baseResponse);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void sendCode(Map<String, Object> params) {
        mRxManage.add(mModel.sendCode(params).subscribe(new RxSubscriber<BaseResponse>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                // The response body is discarded; the View is only told that the code request
                // succeeded.
                mView.onSendCodeSucess(true);
            }

            @Override
            protected void _onError(String message) {
                // Of the three requests, only sendCode reports failure to the View, as false.
                mView.onSendCodeSucess(false);
            }
        }));
    }

    @Override
    public void bindingUser(RequestBody body) {
        mRxManage.add(mModel.bindingUser(body)
                .subscribe(new RxSubscriber<UserResponse>(mContext,true) {
                    @Override
                    protected void _onNext(UserResponse userResponse) {
                        mView.onBindingUserSucess(userResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }
}
