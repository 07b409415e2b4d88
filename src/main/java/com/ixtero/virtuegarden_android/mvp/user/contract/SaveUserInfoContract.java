/*
 * Declares the profile-save triad. The caller builds the request as an OkHttp RequestBody, which
 * passes unchanged through presenter and model, and the view is given the BaseResponse on success.
 */
package com.ixtero.virtuegarden_android.mvp.user.contract;

import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import okhttp3.RequestBody;

import rx.Observable;

public interface SaveUserInfoContract {

    interface Model extends BaseModel {

        Observable<BaseResponse> saveUserInfo(RequestBody queryMap);
    }

    interface View extends BaseView {

        void saveUserInfoSucess(BaseResponse liveResponse);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void saveUserInfo(RequestBody queryMap);

    }
}
