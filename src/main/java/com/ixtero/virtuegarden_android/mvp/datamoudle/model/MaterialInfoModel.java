/*
 * Makes three independent requests on the data-module service: the detail of one file by id,
 * collecting or uncollecting that file, and a list from PHOTOCOPY_LIST_URL built from a parameter
 * map. Typed results go through RxHelper.handleResult. The collect toggle returns a bare
 * BaseResponse and goes through RxHelper.defalutHandleResult instead.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.PhotocopyResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.control.network.service.datamoudle.DataMoudleService;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.MaterialInfoContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class MaterialInfoModel implements MaterialInfoContract.Model {


    @Override
    public Observable<FileInfoResponse> materialInfo(String fileId) {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .materialInfo(Constants.getBaseUrl() + Constants.DataMoudle.MATERIAL_INFO_URL,fileId)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<BaseResponse> collection(String fileId, int type) {
        DataMoudleService service = ApiManager.getInstance()
                .getDataMoudleService();
        // A type of 0 calls service.collection, and any other value calls service.unCollection;
        // for example, type 1 uncollects. Both calls use the same COLLECTION_URL, so only the
        // service method chosen tells the two actions apart.
        return (type == 0 ? service
                .collection(Constants.getBaseUrl() + Constants.DataMoudle.COLLECTION_URL, fileId)
                : service.unCollection(Constants.getBaseUrl() + Constants.DataMoudle.COLLECTION_URL, fileId))
                .compose(RxHelper.defalutHandleResult());

    }

    @Override
    public Observable<List<PhotocopyResponse>> photocopy(Map<String, Object> params) {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .photocopy(Constants.getBaseUrl() + Constants.DataMoudle.PHOTOCOPY_LIST_URL,params)
                .compose(RxHelper.handleResult());
    }
}
