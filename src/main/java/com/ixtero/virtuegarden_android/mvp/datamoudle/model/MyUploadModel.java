/*
 * getTransfer sends the parameter map unchanged to the base URL plus TRANSFER_URL, and
 * RxHelper.handleResult yields a CommonListResponse of UserUploadFileResponse. Unlike the search
 * and filter models, this model does not remove null values from the map.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.UserUploadFileResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.MyUploadContract;
import com.sollevel.common.baserx.RxHelper;

import java.util.Map;

import rx.Observable;

public class MyUploadModel implements MyUploadContract.Model {


    @Override
    public Observable<CommonListResponse<UserUploadFileResponse>> getTransfer(Map<String, Object> params) {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .getTransfer(Constants.getBaseUrl() + Constants.DataMoudle.TRANSFER_URL, params)
                .compose(RxHelper.handleResult());
    }

}
