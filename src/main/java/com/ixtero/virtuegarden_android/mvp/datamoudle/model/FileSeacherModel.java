/*
 * Runs a file-content search. searchFileContent removes null values from the caller's parameter
 * map and sends the map to the base URL plus SEARCH_CONTENT_URL. It returns a CommonListResponse
 * of FileInfoResponse after RxHelper.handleResult.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.FileSeacherContract;
import com.sollevel.common.baserx.RxHelper;

import java.util.Map;

import rx.Observable;

public class FileSeacherModel implements FileSeacherContract.Model {


    @Override
    public Observable<CommonListResponse<FileInfoResponse>> searchFileContent(Map<String, Object> params) {
        // Entries are removed in place, so the caller's own map also loses its null-valued keys.
        // The map must be modifiable, or removeIf throws UnsupportedOperationException.
        params.values().removeIf(java.util.Objects::isNull);
        return ApiManager.getInstance()
                .getDataMoudleService()
                .searchFileData(Constants.getBaseUrl() + Constants.DataMoudle.SEARCH_CONTENT_URL, params)
                .compose(RxHelper.handleResult());
    }

}
