/*
 * Backs a personal file list with one list query and four file operations on the data-module
 * service. getMaterialList and deleteFile take a full URL from the caller. batchMove, renameFile
 * and delFile build their URL from Constants.getBaseUrl() and a fixed DataMoudle path. The list
 * result goes through RxHelper.handleResult, and every operation returns a BaseResponse through
 * RxHelper.defalutHandleResult.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.PersonDataMoudleFilterContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import java.util.Map;

import rx.Observable;

/**
 * 个人信息
 */
public class PersonDataMoudleFilterModel implements PersonDataMoudleFilterContract.Model {


    @Override
    public Observable<CommonListResponse<FileInfoResponse>> getMaterialList(String url, Map<String, Object> params) {
        // Null-valued entries are removed from the caller's own map before sending, so the map
        // must be modifiable. The url is used as given, without the base URL prefix.
        params.values().removeIf(java.util.Objects::isNull);
        return ApiManager.getInstance()
                .getDataMoudleService()
                .getMaterialList(url, params)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<BaseResponse> deleteFile(String url, String ids) {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .deleteFile(url, ids)
                .compose(RxHelper.defalutHandleResult());
    }

    @Override
    public Observable<BaseResponse> batchMove(String ids, String newDirId) {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .batchMove(Constants.getBaseUrl() + Constants.DataMoudle.BATCH_MOVE_URL, ids, newDirId)
                .compose(RxHelper.defalutHandleResult());
    }

    @Override
    public Observable<BaseResponse> renameFile(String fileId, String name) {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .renameFile(Constants.getBaseUrl() + Constants.DataMoudle.RENAME_FILE_URL, fileId, name)
                .compose(RxHelper.defalutHandleResult());
    }

    /**
     * Calls the same service deleteFile method as deleteFile above, but with a single fileId
     * instead of ids and the fixed DELETE_FILE_URL instead of a caller-supplied url.
     */
    @Override
    public Observable<BaseResponse> delFile(String fileId) {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .deleteFile(Constants.getBaseUrl() + Constants.DataMoudle.DELETE_FILE_URL, fileId)
                .compose(RxHelper.defalutHandleResult());
    }


}
