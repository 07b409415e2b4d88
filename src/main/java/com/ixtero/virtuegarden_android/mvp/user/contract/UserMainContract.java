/*
 * Declares the user main screen triad with two independent queries, user info and yearly integral,
 * each with its own typed response and its own view callback. The presenter base is parameterised
 * with these View and Model interfaces, so implementations work against exactly these methods.
 */
package com.ixtero.virtuegarden_android.mvp.user.contract;

import com.ixtero.virtuegarden_android.control.model.user.UserIntegralResponse;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;

import rx.Observable;

public interface UserMainContract {

    interface Model extends BaseModel {
        Observable<UserResponse> queryUserInfo();
        Observable<UserIntegralResponse> queryUserIntegralByYear();
    }

    interface View extends BaseView {

        void onQueryUserInfoSucess(UserResponse userResponse);
        void onUserIntegralSucess(UserIntegralResponse userResponse);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void queryUserInfo();
        public abstract void queryUserIntegralByYear();
    }
}
