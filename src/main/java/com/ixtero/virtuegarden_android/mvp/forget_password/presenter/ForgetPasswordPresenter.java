/*
 * Drives the password flows: each network method subscribes to the matching model Observable,
 * registers the subscription with mRxManage, and turns success or failure into a single view
 * callback. The countdown needs no network and is built from an Rx interval timer. Its values are
 * delivered on the Android main thread, so the view can update widgets directly.
 */
package com.ixtero.virtuegarden_android.mvp.forget_password.presenter;

import com.ixtero.virtuegarden_android.mvp.forget_password.contract.ForgetPasswordContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPasswordPresenter extends ForgetPasswordContract.Presenter {

    /**
     * Any success reports true whatever the response contains, and any error reports false and
     * discards the error message.
     */
    @Override
    public void sendCode(Map<String, Object> params) {
        mRxManage.add(mModel.sendCode(params)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse response) {
                        mView.onSendCodeSucess(true);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.onSendCodeSucess(false);
                    }
                }));
    }

    /**
     * Counts down from time to 0, one value per second, with the first value after one second. For
     * example, time 60 emits 60, 59 ... 0 over 61 seconds, then onCompleted reports (true, 0), so
     * the view sees 0 twice. time must not be negative, because take rejects a negative count.
     * Each call starts an independent timer, and nothing here cancels an earlier one.
     */
    @Override
    public void verificationCodeCountdown(int time) {
        mRxManage.add(Observable.interval(1, TimeUnit.SECONDS)
                .map(aLong -> time - aLong)
                .take(time + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        mView.verificationCodeCountdown(true, 0L);
                    }

                    // An error ends the countdown in the same way as normal completion.
                    @Override
                    public void onError(Throwable e) {
                        mView.verificationCodeCountdown(true, 0L);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mView.verificationCodeCountdown(false, aLong);
                    }
                }));
    }

    @Override
    public void restPassword(RequestBody params) {
        mRxManage.add(mModel.restPassword(params)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse response) {
                        mView.onRestPassword(response);
                    }

                    // A null response tells the view that the reset failed.
                    @Override
                    protected void _onError(String message) {
                        mView.onRestPassword(null);
                    }
                }));
    }

    @Override
    public void onVerifyPwd(RequestBody params) {
        mRxManage.add(mModel.updatePassword(params)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse response) {
                        mView.onVerifyPwd(response);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.onVerifyPwd(null);
                    }
                }));
    }
}
