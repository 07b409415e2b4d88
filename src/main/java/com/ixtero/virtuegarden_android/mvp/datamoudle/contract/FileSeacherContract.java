/*
 * Declares the file search flow. The Model's searchFileContent takes the query as a key-value map
 * and returns an Observable of a CommonListResponse of FileInfoResponse. The View's
 * onSearchFileContentSucess accepts that same type.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.contract;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;

import java.util.Map;

import rx.Observable;

/**
 * Describe: 资料搜索
 **/

public interface FileSeacherContract {

    interface View extends BaseView {
        //搜索资料成功
        void onSearchFileContentSucess(CommonListResponse<FileInfoResponse> data);
    }

    /**
     * The search result comes wrapped in CommonListResponse rather than as a bare List.
     */
    interface Model extends BaseModel {
        //搜索资料
        Observable<CommonListResponse<FileInfoResponse>> searchFileContent(Map<String, Object> maps);
    }

    abstract class Presenter extends BasePresenter<FileSeacherContract.View, FileSeacherContract.Model> {
        //搜索资料
        public abstract void searchFileContent(Map<String, Object> maps);
    }
}
