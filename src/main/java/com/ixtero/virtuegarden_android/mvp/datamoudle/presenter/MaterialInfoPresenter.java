/*
 * Serves one material's screen with three independent requests. materialInfo loads a
 * FileInfoResponse by id. collection sends a status for that id and returns a BaseResponse.
 * photocopy sends a map and returns a list of PhotocopyResponse. Each call subscribes on its own
 * and adds its subscription to mRxManage. None depends on another having run, and failures call no
 * view method.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.presenter;

import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.PhotocopyResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.MaterialInfoContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.List;
import java.util.Map;

public class MaterialInfoPresenter extends MaterialInfoContract.Presenter {
    @Override
    public void materialInfo(String materialId) {
        mRxManage.add(mModel.materialInfo(materialId).subscribe(new RxSubscriber<FileInfoResponse>(mContext,false) {
            @Override
            protected void _onNext(FileInfoResponse response) {
                mView.onMaterialInfoSucess(response);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    /**
     * The int status goes to mModel untouched; this method does no range or value check of its
     * own.
     */
    @Override
    public void collection(String materialId, int status) {
        mRxManage.add(mModel.collection(materialId, status).subscribe(new RxSubscriber<BaseResponse>(mContext,false) {
            @Override
            protected void _onNext(BaseResponse response) {
                mView.onCollectionSucess(response);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    /**
     * This is the only method here whose second RxSubscriber argument comes from the caller, as
     * showDialog; materialInfo and collection always pass false.
     */
    @Override
    public void photocopy(Map<String, Object> map, boolean showDialog) {
        mRxManage.add(mModel.photocopy(map).subscribe(new RxSubscriber<List<PhotocopyResponse>>(mContext,showDialog) {
            @Override
            protected void _onNext(List<PhotocopyResponse> photocopyResponses) {
                mView.onPhotocopySucess(photocopyResponses);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
