/*
 * Declares the three calls of the file detail screen: fetching one file by id, loading its
 * photocopy list from a key-value map, and marking it collected with an int type. The element type
 * of each Model Observable matches the View callback it feeds, and each Presenter method returns
 * nothing.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.contract;

import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.PhotocopyResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Describe: 资料详情
 **/

public interface MaterialInfoContract {

    interface View extends BaseView {
        //资料详情
        void onMaterialInfoSucess(FileInfoResponse responE);

        //影印
        void onPhotocopySucess(List<PhotocopyResponse> data);

        //收藏
        void onCollectionSucess(BaseResponse responE);
    }

    interface Model extends BaseModel {
        //资料详情
        Observable<FileInfoResponse> materialInfo(String materialId);

        //影印
        Observable<List<PhotocopyResponse>> photocopy(Map<String, Object> maps);

        //收藏
        Observable<BaseResponse> collection(String materialId, int type);
    }

    /**
     * The Presenter's photocopy takes an extra isRefresh flag that the Model call lacks, so the
     * flag is handled on the presenter side. collection has the same parameters as its Model call.
     */
    abstract class Presenter extends BasePresenter<MaterialInfoContract.View, MaterialInfoContract.Model> {
        //资料详情
        public abstract void materialInfo(String materialId);

        //影印
        public abstract void photocopy(Map<String, Object> maps, boolean isRefresh);

        //收藏
        public abstract void collection(String materialId, int type);
    }
}
