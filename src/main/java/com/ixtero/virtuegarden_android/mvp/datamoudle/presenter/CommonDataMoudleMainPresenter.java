/*
 * Sends a create-folder request and passes the server's CreateFolderResponse to the view.
 * saveFolder hands the caller's map unchanged to mModel, subscribes an RxSubscriber to the
 * resulting stream and adds that subscription to mRxManage. _onError is empty, so only a
 * successful result reaches the view.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.presenter;

import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.CreateFolderResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.CommonDataMoudleMainContract;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;

public class CommonDataMoudleMainPresenter extends CommonDataMoudleMainContract.Presenter {
    @Override
    public void saveFolder(Map<String, Object> map) {
        mRxManage.add(mModel.saveFolder(map).subscribe(new RxSubscriber<CreateFolderResponse>(mContext,false) {
            @Override
            protected void _onNext(CreateFolderResponse response) {
                mView.onSaveFolderSucess(response);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
