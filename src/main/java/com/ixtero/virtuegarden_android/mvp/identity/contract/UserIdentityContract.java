/*
 * Declares the MVP contract for choosing a user identity: the model fetches the user's identities
 * grouped into display categories and changes the active role. The presenter reports the list, or
 * the result of the change, to the view.
 */
package com.ixtero.virtuegarden_android.mvp.identity.contract;

import com.ixtero.virtuegarden_android.control.model.teaching_center.UserIdentityParentBean;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface UserIdentityContract {

    interface View extends BaseView {
        void onUserIdentityListSucess(List<UserIdentityParentBean> identityParentBeans);

        void onChangeUserRole(BaseResponse baseResponse);
    }

    interface Model extends BaseModel {
        Observable<List<UserIdentityParentBean>> getUserIdentityList();

        Observable<BaseResponse> changeUserRole(Map<String, Object> params);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUserIdentityList();

        public abstract void changeUserRole(Map<String, Object> params);
    }

}
