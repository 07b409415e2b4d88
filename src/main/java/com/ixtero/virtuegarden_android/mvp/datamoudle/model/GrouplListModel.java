/*
 * Fetches a group list. findUserGroupList passes a prebuilt OkHttp RequestBody unchanged to the
 * service's findUserGroupList call at the base URL plus FIND_USER_GROUP_LIST_URL, and
 * RxHelper.handleResult turns the reply into a List of GroupListResponse. The caller is
 * responsible for building and encoding the body.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.GroupListResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.GroupListContract;
import com.sollevel.common.baserx.RxHelper;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class GrouplListModel implements GroupListContract.Model {


    @Override
    public Observable<List<GroupListResponse>> findUserGroupList(RequestBody body) {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .findUserGroupList(Constants.getBaseUrl() + Constants.DataMoudle.FIND_USER_GROUP_LIST_URL,body)
                .compose(RxHelper.handleResult());
    }
}
