/*
 * Declares the fetch of a user's group list. The request goes in as an okhttp RequestBody, and the
 * Model's Observable yields a List of GroupListResponse, the type the View's callback takes.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.contract;

import com.ixtero.virtuegarden_android.control.model.datamoudle.share.GroupListResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Describe: 群列表
 **/

public interface GroupListContract {

    interface View extends BaseView {
        //获取用户群列表成功
        void onFindUserGroupListSucess(List<GroupListResponse> data);
    }

    /**
     * Unlike the map-based contracts in this package, this call takes a body that the caller has
     * already built.
     */
    interface Model extends BaseModel {
        //获取用户群列表
        Observable<List<GroupListResponse>> findUserGroupList(RequestBody requestBody);
    }

    abstract class Presenter extends BasePresenter<GroupListContract.View, GroupListContract.Model> {
        //获取用户群列表
        public abstract void findUserGroupList(RequestBody requestBody);
    }
}
