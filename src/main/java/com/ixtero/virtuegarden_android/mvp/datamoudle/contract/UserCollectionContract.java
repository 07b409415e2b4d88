/*
 * Declares the fetch of the my-collections list. collectionList sends a key-value map to the Model
 * and yields a CommonListResponse of FileInfoResponse, the type the View's onCollectionSucess
 * takes.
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
 * Describe: 我的收藏
 **/

public interface UserCollectionContract {

    interface View extends BaseView {
        //获取收藏列表成功
        void onCollectionSucess(CommonListResponse<FileInfoResponse> responE);
    }

    /**
     * The element type is the same FileInfoResponse that the search and filter contracts list.
     */
    interface Model extends BaseModel {
        //获取收藏列表
        Observable<CommonListResponse<FileInfoResponse>> collectionList(Map<String, Object> maps);
    }

    abstract class Presenter extends BasePresenter<UserCollectionContract.View, UserCollectionContract.Model> {
        //获取收藏列表
        public abstract void collectionList(Map<String, Object> maps);
    }
}
