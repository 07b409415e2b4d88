/*
 * Declares the fetch of the my-uploads list. getTransfer sends a key-value map to the Model and
 * yields a CommonListResponse of UserUploadFileResponse, the type the View's onTransferSucess
 * takes.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.contract;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.UserUploadFileResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;

import java.util.Map;

import rx.Observable;

/**
 * Describe: 我上传的
 **/

public interface MyUploadContract {

    interface View extends BaseView {
        //获取我上传列表成功
        void onTransferSucess(CommonListResponse<UserUploadFileResponse> responE);
    }

    /**
     * The Presenter method has the same name and parameter but returns nothing, so results reach
     * the screen only through the View callback.
     */
    interface Model extends BaseModel {
        //获取我上传列表
        Observable<CommonListResponse<UserUploadFileResponse>> getTransfer(Map<String, Object> maps);
    }

    abstract class Presenter extends BasePresenter<MyUploadContract.View, MyUploadContract.Model> {
        //获取我上传列表
        public abstract void getTransfer(Map<String, Object> maps);
    }
}
