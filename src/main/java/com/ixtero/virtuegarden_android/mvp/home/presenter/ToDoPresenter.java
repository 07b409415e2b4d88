/*
 * To-do list presenter: queryNeedDealtPageList passes the params map unchanged to the model, and a
 * successful CommonListResponse of ReleaseListTodoResponse items goes to the view's
 * onQueryNeedDealtPageListSucess. The empty _onError means a failed request makes no view call at
 * all.
 */
package com.ixtero.virtuegarden_android.mvp.home.presenter;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.ReleaseListTodoResponse;
import com.ixtero.virtuegarden_android.mvp.home.contract.ToDoListContract;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;

public class ToDoPresenter extends ToDoListContract.Presenter {

    @Override
    public void queryNeedDealtPageList(Map<String, Object> params) {
        mRxManage.add(mModel.queryNeedDealtPageList(params).subscribe(new RxSubscriber<CommonListResponse<ReleaseListTodoResponse>>(mContext, false) {
            @Override
            protected void _onNext(CommonListResponse<ReleaseListTodoResponse> data) {
                mView.onQueryNeedDealtPageListSucess(data);
            }


            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
