/*
 * Builds the library home data from four network requests. Each of the first four methods gets the
 * data-module service from the shared ApiManager instance. It joins Constants.getBaseUrl() with
 * its own DataMoudle path and passes the call through RxHelper.handleResult to get a typed list.
 * getMergeDataMoudleHome calls all four and zips them into one DataMoudleListResponse, so a caller
 * subscribes once and gets every section together.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.DataMoudleListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.ExcellentAuthorResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.StarPlateResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.DataMoudleMainContract;
import com.sollevel.common.baserx.RxHelper;

import java.util.List;

import rx.Observable;
import rx.functions.Func4;

/**
 * 资料库界面
 */

public class DataMoudleMainModel implements DataMoudleMainContract.Model {


    /**
     * SelectedPlateModel.getMogamiClassify sends the same request to the same URL; here the
     * resulting list fills the mogami classify slot of the merged response.
     */
    @Override
    public Observable<List<StarPlateResponse>> getMogamiClassify() {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .getMogamiClassify(Constants.getBaseUrl() + Constants.DataMoudle.MOGAMIC_CLASSIFY_URL)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<List<FileInfoResponse>> getFourMaterialList() {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .getFourMaterialList(Constants.getBaseUrl() + Constants.DataMoudle.MATERIAL_FOUR_MATERIAL_LIST_URL)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<List<ExcellentAuthorResponse>> getExcellentAuthor() {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .getExcellentAuthor(Constants.getBaseUrl() + Constants.DataMoudle.MATERIAL_EXCELLENT_AUTHOR_URL)
                .compose(RxHelper.handleResult());
    }


    @Override
    public Observable<List<StarPlateResponse>> getStarClassify() {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .getStarClassify(Constants.getBaseUrl() + Constants.DataMoudle.STAR_CLASSSIFY_URL)
                .compose(RxHelper.handleResult());
    }

    /**
     * Observable.zip waits for one item from each of the four sources before it calls the
     * combiner. An error from any one source ends the merged stream with that error, so one
     * failing request leaves the caller with no home data at all.
     */
    @Override
    public Observable<DataMoudleListResponse> getMergeDataMoudleHome() {

        return Observable.zip(getMogamiClassify(), getFourMaterialList(), getExcellentAuthor(), getStarClassify(), new Func4<List<StarPlateResponse>, List<FileInfoResponse>, List<ExcellentAuthorResponse>, List<StarPlateResponse>, DataMoudleListResponse>() {
            // Parameter order follows the order of the zip sources. The first and fourth lists
            // share the type List<StarPlateResponse>, so swapping getMogamiClassify and
            // getStarClassify in the zip call would still compile but put each list in the other's
            // slot.
            @Override
            public DataMoudleListResponse call(List<StarPlateResponse> starPlateResponses, List<FileInfoResponse> materialResponses, List<ExcellentAuthorResponse> authorResponses, List<StarPlateResponse> starPlateResponses2) {

                DataMoudleListResponse response = new DataMoudleListResponse();

                response.setMogamiClassifyList(starPlateResponses);
                response.setFourMaterialList(materialResponses);
                response.setGexcellentAuthorList(authorResponses);
                response.setStarClassifyList(starPlateResponses2);
                return response;
            }
        });
    }
}
