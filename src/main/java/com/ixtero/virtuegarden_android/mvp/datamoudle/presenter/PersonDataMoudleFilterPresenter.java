/*
 * Issues a file-list screen's server calls. getMaterialList loads a page of files for a planId and
 * filter map. deleteFile, batchMove, renameFile and delFile change files, and each reports a
 * BaseResponse to its own view callback. Every call builds its stream in mModel, subscribes an
 * RxSubscriber and adds the subscription to mRxManage. The calls share no state here, so reloading
 * the list after a change is left to the view, and a failure of any call reaches no view method.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.presenter;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.PersonDataMoudleFilterContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;

public class PersonDataMoudleFilterPresenter extends PersonDataMoudleFilterContract.Presenter {
    @Override
    public void deleteFile(String planId, String folderId) {
        // The four changing calls pass true as the RxSubscriber's second argument (the flag
        // MaterialInfoPresenter.photocopy names showDialog), while getMaterialList passes false.
        mRxManage.add(mModel.deleteFile(planId, folderId).subscribe(new RxSubscriber<BaseResponse>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse response) {
                mView.onDeleteFileSucess(response);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void batchMove(String planId, String folderId) {
        mRxManage.add(mModel.batchMove(planId, folderId).subscribe(new RxSubscriber<BaseResponse>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse response) {
                mView.onBatchMoveSucess(response);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void getMaterialList(String planId, Map<String, Object> map) {
        mRxManage.add(mModel.getMaterialList(planId, map).subscribe(new RxSubscriber<CommonListResponse<FileInfoResponse>>(mContext,false) {
            @Override
            protected void _onNext(CommonListResponse<FileInfoResponse> response) {
                mView.onMaterialListSucess(response);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void renameFile(String fileId, String name) {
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
        // delFile takes a single fileId, whereas deleteFile takes a planId and a folderId. They
        // call different mModel methods and report to different callbacks, onDelFileSucess versus
        // onDeleteFileSucess.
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
