/*
 * Backs a public file-list screen. getMaterialList loads a page of files for a planId and filter
 * map, while renameFile and delFile each change one file. Each call subscribes an RxSubscriber to
 * the stream from mModel and adds the subscription to mRxManage. Each result goes to one view
 * callback.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.presenter;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.PublicDataMoudleFilterContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;

public class PublicDataMoudleFilterPresenter extends PublicDataMoudleFilterContract.Presenter {

    @Override
    public void getMaterialList(String planId, Map<String, Object> map) {
        mRxManage.add(mModel.getMaterialList(planId,map).subscribe(new RxSubscriber<CommonListResponse<FileInfoResponse>>(mContext,false) {
            @Override
            protected void _onNext(CommonListResponse<FileInfoResponse> response) {
                mView.onMaterialListSucess(response);
            }

            @Override
            protected void _onError(String message) {
                // Unlike the other calls, a failed list load still reaches the view.
                // onMaterialListSucess receives a newly constructed CommonListResponse, so the
                // view's success path also runs after an error. It must handle whatever defaults
                // that object carries.
                mView.onMaterialListSucess(new CommonListResponse<FileInfoResponse>());
            }
        }));
    }

    @Override
    public void renameFile(String fileId, String name) {
        // Rename and delete pass true as the RxSubscriber's second argument, while the list load
        // passes false; their failures call no view method.
        mRxManage.add(mModel.renameFile(fileId, name).subscribe(new RxSubscriber<BaseResponse>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse response) {
                mView.onRenameFileSucess(response);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void delFile(String fileId) {
        mRxManage.add(mModel.delFile(fileId).subscribe(new RxSubscriber<BaseResponse>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse response) {
                mView.onDelFileSucess(response);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
