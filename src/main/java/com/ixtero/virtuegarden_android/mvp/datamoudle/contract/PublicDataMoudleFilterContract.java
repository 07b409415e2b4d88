/*
 * Declares the public filter screen: listing the files for a folderId with a key-value map of
 * options, deleting by folderId, and renaming with a body string. The Model returns Observables,
 * with the list wrapped in CommonListResponse and the edits as BaseResponse. Each is matched by a
 * View success callback and a Presenter method with the same parameters.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.contract;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import java.util.Map;

import rx.Observable;

/**
 * Describe: 筛选资料
 **/

public interface PublicDataMoudleFilterContract {

    interface View extends BaseView {
        //获取资料
        void onMaterialListSucess(CommonListResponse<FileInfoResponse> responE);

        //删除文件
        void onDelFileSucess(BaseResponse responE);

        //重命名文件
        void onRenameFileSucess(BaseResponse responE);
    }

    /**
     * These three signatures match the same-named ones in the personal filter contract, which adds
     * deleteFile and batchMove.
     */
    interface Model extends BaseModel {
        //获取资料
        Observable<CommonListResponse<FileInfoResponse>> getMaterialList(String folderId, Map<String, Object> maps);

        //删除文件
        Observable<BaseResponse> delFile(String folderId);

        //重命名文件
        Observable<BaseResponse> renameFile(String folderId, String body);
    }

    abstract class Presenter extends BasePresenter<PublicDataMoudleFilterContract.View, PublicDataMoudleFilterContract.Model> {
        //获取资料
        public abstract void getMaterialList(String folderId, Map<String, Object> maps);

        //删除文件
        public abstract void delFile(String folderId);

        //重命名文件
        public abstract void renameFile(String folderId, String body);
    }
}
