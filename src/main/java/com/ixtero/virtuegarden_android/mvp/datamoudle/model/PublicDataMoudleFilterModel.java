/*
 * Backs a public file list. getMaterialList fetches files from a caller-supplied URL, and
 * renameFile and delFile act on one file at the base URL plus RENAME_FILE_URL or DELETE_FILE_URL.
 * These three methods make the same calls as their namesakes in PersonDataMoudleFilterModel. This
 * model has no batch move and no delete that takes several ids.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.PublicDataMoudleFilterContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import java.util.Map;

import rx.Observable;

/**
 * 公开资料
 */
public class PublicDataMoudleFilterModel implements PublicDataMoudleFilterContract.Model {


    @Override
    public Observable<CommonListResponse<FileInfoResponse>> getMaterialList(String url, Map<String, Object> params) {
        // Changes the passed map by removing null values so they are never sent; an unmodifiable
        // map makes removeIf throw UnsupportedOperationException. The url is not prefixed with the
        // base URL.
        params.values().removeIf(java.util.Objects::isNull);
        return ApiManager.getInstance()
                .getDataMoudleService()
                .getMaterialList(url, params)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<BaseResponse> renameFile(String fileId, String name) {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .renameFile(Constants.getBaseUrl() + Constants.DataMoudle.RENAME_FILE_URL, fileId, name)
                .compose(RxHelper.defalutHandleResult());
    }

    @Override
    public Observable<BaseResponse> delFile(String fileId) {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .deleteFile(Constants.getBaseUrl() + Constants.DataMoudle.DELETE_FILE_URL, fileId)
                .compose(RxHelper.defalutHandleResult());
    }
}
