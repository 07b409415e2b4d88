/*
 * Runs the two user main queries separately, each with its own subscription added to mRxManage and
 * its own view callback on success. The two results can therefore arrive in either order, and
 * neither waits for the other.
 */
package com.ixtero.virtuegarden_android.mvp.user.presenter;

import com.ixtero.virtuegarden_android.control.model.user.UserIntegralResponse;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.mvp.user.contract.UserMainContract;
import com.sollevel.common.baserx.RxSubscriber;

public class UserMainPresenter extends UserMainContract.Presenter {
    @Override
    public void queryUserIntegralByYear() {
        // The RxSubscriber's second argument is false for both queries, and failures reach only
        // the empty _onError.
        mRxManage.add(mModel.queryUserIntegralByYear().subscribe(new RxSubscriber<UserIntegralResponse>(mContext,false) {
            @Override
            protected void _onNext(UserIntegralResponse liveResponse) {
                mView.onUserIntegralSucess(liveResponse);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void queryUserInfo() {
        mRxManage.add(mModel.queryUserInfo().subscribe(new RxSubscriber<UserResponse>(mContext,false) {
            @Override
            protected void _onNext(UserResponse liveResponse) {
                mView.onQueryUserInfoSucess(liveResponse);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
