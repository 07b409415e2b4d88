/*
 * Declares the folder screen of the personal data module: listing the files in a folder, deleting,
 * renaming, batch moving, and a second delete call, each keyed by a folderId. The Model returns
 * Observables, with the list wrapped in CommonListResponse and the four edits as plain
 * BaseResponse. Each call has a matching View success callback and a Presenter method with the
 * same parameters.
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
 * Describe: 个人模块过滤资料
 **/

public interface PersonDataMoudleFilterContract {

    interface View extends BaseView {
        //获取我的资料
        void onMaterialListSucess(CommonListResponse<FileInfoResponse> responE);

        //删除文件
        void onDeleteFileSucess(BaseResponse responE);

        //重命名文件
        void onRenameFileSucess(BaseResponse responE);

        //移动文件
        void onBatchMoveSucess(BaseResponse responE);

        //删除文件
        void onDelFileSucess(BaseResponse responE);
    }

    /**
     * The two delete calls send different things: deleteFile takes a body string, while delFile
     * takes only the folderId. batchMove passes its targets as a single ids string.
     */
    interface Model extends BaseModel {
        //获取我的资料
        Observable<CommonListResponse<FileInfoResponse>> getMaterialList(String folderId, Map<String, Object> maps);

        //删除文件
        Observable<BaseResponse> deleteFile(String folderId, String body);

        //重命名文件
        Observable<BaseResponse> renameFile(String folderId, String body);

        //移动文件
        Observable<BaseResponse> batchMove(String folderId, String ids);

        //删除文件
        Observable<BaseResponse> delFile(String folderId);
    }

    abstract class Presenter extends BasePresenter<PersonDataMoudleFilterContract.View, PersonDataMoudleFilterContract.Model> {
        //获取我的资料
        public abstract void getMaterialList(String folderId, Map<String, Object> maps);

        //删除文件
        public abstract void deleteFile(String folderId, String body);

        //重命名文件
        public abstract void renameFile(String folderId, String body);

        //移动文件
        public abstract void batchMove(String folderId, String ids);

        //删除文件
        public abstract void delFile(String folderId);
    }
}
