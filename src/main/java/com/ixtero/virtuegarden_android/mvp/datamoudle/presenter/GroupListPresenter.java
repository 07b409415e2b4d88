/*
 * Fetches a group list by sending an okhttp RequestBody through mModel.findUserGroupList, then
 * forwards the List<GroupListResponse> to the view. The caller builds the body, and this presenter
 * neither reads nor changes it. The subscription goes to mRxManage, and failures call no view
 * method.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.presenter;

import com.ixtero.virtuegarden_android.control.model.datamoudle.share.GroupListResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.GroupListContract;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.List;

import okhttp3.RequestBody;

public class GroupListPresenter extends GroupListContract.Presenter {
    @Override
    public void findUserGroupList(RequestBody requestBody) {
        mRxManage.add(mModel.findUserGroupList(requestBody).subscribe(new RxSubscriber<List<GroupListResponse>>(mContext,false) {
            @Override
            protected void _onNext(List<GroupListResponse> groupListResponses) {
                mView.onFindUserGroupListSucess(groupListResponses);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
