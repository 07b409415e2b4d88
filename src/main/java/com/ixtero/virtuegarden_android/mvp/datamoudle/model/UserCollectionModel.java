/*
 * collectionList sends the parameter map to the base URL plus COLLECTION_LIST_URL through the
 * service's userCollectionList call. RxHelper.handleResult turns the reply into a
 * CommonListResponse of FileInfoResponse.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.UserCollectionContract;
import com.sollevel.common.baserx.RxHelper;

import java.util.Map;

import rx.Observable;

public class UserCollectionModel implements UserCollectionContract.Model {


    /**
     * Lists the user's collected files. Collecting and uncollecting are handled in
     * MaterialInfoModel.collection.
     */
    @Override
    public Observable<CommonListResponse<FileInfoResponse>> collectionList(Map<String, Object> params) {
        // The map is passed on untouched, so null values are not removed here as they are in the
        // filter and search models.
        return ApiManager.getInstance()
                .getDataMoudleService()
                .userCollectionList(Constants.getBaseUrl() + Constants.DataMoudle.COLLECTION_LIST_URL, params)
                .compose(RxHelper.handleResult());
    }
}
