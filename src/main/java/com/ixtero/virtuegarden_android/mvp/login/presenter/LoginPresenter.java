/*
 * Drives login, verification-code sending and the resend countdown for the view. login and
 * sendCode subscribe to the model's Observables and forward results to mView, while the countdown
 * is built locally from a one-second interval. Each subscription is registered with the inherited
 * mRxManage.
 */
package com.ixtero.virtuegarden_android.mvp.login.presenter;

import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.mvp.login.contract.LoginContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends LoginContract.Presenter {
    @Override
    public void login(RequestBody requestBody) {
        // A loading text is passed to RxSubscriber here instead of the boolean flag used by
        // sendCode; on error the view is not called.
        mRxManage.add(mModel.login(requestBody).subscribe(new RxSubscriber<UserResponse>(mContext, "登录中...") {
            @Override
            protected void _onNext(UserResponse userResponse) {
                mView.onLoginSucess(userResponse);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void sendCode(Map<String, Object> params) {
        mRxManage.add(mModel.sendCode(params).subscribe(new RxSubscriber<BaseResponse>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                mView.onSendCodeSucess(true);
            }

            @Override
            protected void _onError(String message) {
                // Reporting false on failure lets the view react when no code was sent.
                mView.onSendCodeSucess(false);
            }
        }));
    }

    @Override
    public void verificationCodeCountdown(int totalTime) {
        // Emits totalTime, totalTime - 1, ..., 0 once per second
        mRxManage.add(Observable.interval(1, TimeUnit.SECONDS)
                .map(aLong -> totalTime - aLong)
                .take(totalTime + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // Runs right after the final tick of 0, so the view sees time 0 twice:
                        // first with isOver false, then here with true.
                        mView.verificationCodeCountdown(true, 0L);
                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.verificationCodeCountdown(true, 0L);
                    }
                    @Override
                    public void onNext(Long time) {
                        mView.verificationCodeCountdown(false, time);
                    }
                }));
    }
}
