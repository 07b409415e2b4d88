/*
 * Drives the account-binding screen. Each request subscribes to the model's Observable and
 * forwards the outcome to the view. A one-second timer counts down the wait for a verification
 * code. Every subscription is added to the inherited mRxManage, and mModel, mView and mContext
 * also come from BasePresenter.
 */
package com.ixtero.virtuegarden_android.mvp.account_binding.presenter;

import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.mvp.account_binding.contract.AccountBindingContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe: 绑定账号
 **/

public class AccountBindingPresenter extends AccountBindingContract.Presenter {

    @Override
    public void bindingUser(RequestBody requestBody) {
        // The subscription is kept in mRxManage alongside the others, and the bound user data is
        // handed to onBindingUserSucess as received.
        mRxManage.add(mModel.bindingUser(requestBody).subscribe(new RxSubscriber<UserResponse>(mContext, true) {
            @Override
            protected void _onNext(UserResponse data) {
                mView.onBindingUserSucess(data);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void sendCode(Map<String, Object> maps) {
        // The view learns the outcome either way: _onNext reports true and _onError reports false,
        // through the same onSendCodeSucess callback.
        mRxManage.add(mModel.sendCode(maps).subscribe(new RxSubscriber<BaseResponse>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                mView.onSendCodeSucess(true);
            }

            @Override
            protected void _onError(String message) {
                mView.onSendCodeSucess(false);
            }
        }));
    }

    @Override
    public void verificationCodeCountdown(int num) {
        // Counts down from num to 0, one value per second. interval emits 0, 1, 2 and so on,
        // starting after the first second. map turns each value into num minus that value, and
        // take(num + 1) stops after the value 0. For num = 3, the view sees 3, 2, 1 and 0 at 1 s
        // through 4 s, and then onCompleted reports the finish. For num = 0, only 0 is emitted.
        // observeOn runs every view callback on the Android main thread.
        mRxManage.add(Observable.interval(1, TimeUnit.SECONDS)
                .map(aLong -> (num - aLong))
                .take(num + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // Completion and error end the countdown the same way: the view is told
                        // the countdown finished, with 0 as the value.
                        mView.onVerificationCodeCountdown(true, 0L);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onVerificationCodeCountdown(true, 0L);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mView.onVerificationCodeCountdown(false, aLong);
                    }
                }));
    }
}
