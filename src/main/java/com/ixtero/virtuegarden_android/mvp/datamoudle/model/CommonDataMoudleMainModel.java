/*
 * Sends the caller's parameter map to the data-module service's saveFolder request at
 * Constants.getBaseUrl() plus SAVE_FOLDER_URL. The reply passes through RxHelper.handleResult, so
 * the caller receives an Observable of CreateFolderResponse and subscribes to it.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.CreateFolderResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.CommonDataMoudleMainContract;
import com.sollevel.common.baserx.RxHelper;

import java.util.Map;

import rx.Observable;

/**
 * 常用
 */

public class CommonDataMoudleMainModel implements CommonDataMoudleMainContract.Model {


    @Override
    public Observable<CreateFolderResponse> saveFolder(Map<String, Object> params) {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .saveFolder(Constants.getBaseUrl() + Constants.DataMoudle.SAVE_FOLDER_URL, params)
                .compose(RxHelper.handleResult());
    }
}
