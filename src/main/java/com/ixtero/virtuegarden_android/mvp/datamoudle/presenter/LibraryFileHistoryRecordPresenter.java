/*
 * Loads a library file's history record list and forwards the successful response to the View. The
 * subscription is kept in mRxManage, inherited from BasePresenter.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.presenter;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.LibraryFileHistoryRecordContract;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;

public class LibraryFileHistoryRecordPresenter extends LibraryFileHistoryRecordContract.Presenter {

    @Override
    public void libraryFileHistoryRecord(String url, Map<String, Object> requestBody) {
        // Subscribes with the raw CommonListResponse type to match the View callback, which drops
        // the HistoryRecordResponse element type.
        mRxManage.add(mModel.libraryFileHistoryRecord(url, requestBody).subscribe(new RxSubscriber<CommonListResponse>(mContext, true) {
            @Override
            protected void _onNext(CommonListResponse data) {
                mView.onLibraryFileHistoryRecordSucess(data);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

}
