/*
 * Runs a file-content search. The caller's query map goes unchanged to mModel.searchFileContent,
 * and the resulting CommonListResponse<FileInfoResponse> is handed to the view through
 * onSearchFileContentSucess. The subscription is added to mRxManage, and a failed search calls no
 * view method.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.presenter;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.FileSeacherContract;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;

public class FileSeacherPresenter extends FileSeacherContract.Presenter {
    @Override
    public void searchFileContent(Map<String, Object> map) {
        mRxManage.add(mModel.searchFileContent(map).subscribe(new RxSubscriber<CommonListResponse<FileInfoResponse>>(mContext,false) {
            @Override
            protected void _onNext(CommonListResponse<FileInfoResponse> response) {
                mView.onSearchFileContentSucess(response);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
