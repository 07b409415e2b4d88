/*
 * Loads a page of collected files. The caller's map goes unchanged to mModel.collectionList, and
 * the CommonListResponse<FileInfoResponse> arrives at the view's onCollectionSucess.
 * MaterialInfoPresenter's view uses that same name for a BaseResponse. The subscription is added
 * to mRxManage, and a failed load calls no view method.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.presenter;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.UserCollectionContract;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;

/**
 * Presenter for the user's collected files; collectionList(map) lists them, while
 * MaterialInfoPresenter.collection changes one.
 */
public class UserCollectionPresenter extends UserCollectionContract.Presenter {
    @Override
    public void collectionList(Map<String, Object> map) {
        mRxManage.add(mModel.collectionList(map).subscribe(new RxSubscriber<CommonListResponse<FileInfoResponse>>(mContext,false) {
            @Override
            protected void _onNext(CommonListResponse<FileInfoResponse> response) {
                mView.onCollectionSucess(response);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
