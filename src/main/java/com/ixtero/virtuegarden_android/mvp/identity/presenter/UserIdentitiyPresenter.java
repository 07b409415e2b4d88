/*
 * Fetches the user's identity list and submits role changes, each by subscribing to the matching
 * model Observable and handing the emitted value to the view's callback. Each subscription is
 * added to mRxManage, which is inherited from the base presenter along with mModel, mView and
 * mContext.
 */
package com.ixtero.virtuegarden_android.mvp.identity.presenter;

import com.ixtero.virtuegarden_android.control.model.teaching_center.UserIdentityParentBean;
import com.ixtero.virtuegarden_android.mvp.identity.contract.UserIdentityContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.List;
import java.util.Map;

public class UserIdentitiyPresenter extends UserIdentityContract.Presenter {
    @Override
    public void getUserIdentityList() {
        // On failure _onError runs and the view gets no callback, so onUserIdentityListSucess
        // fires only when a list is delivered.
        mRxManage.add(mModel.getUserIdentityList().subscribe(new RxSubscriber<List<UserIdentityParentBean>>(mContext, true) {
            @Override
            protected void _onNext(List<UserIdentityParentBean> userIdentityParentBean) {
                mView.onUserIdentityListSucess(userIdentityParentBean);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void changeUserRole(Map<String, Object> params) {
        mRxManage.add(mModel.changeUserRole(params).subscribe(new RxSubscriber<BaseResponse>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                mView.onChangeUserRole(baseResponse);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
