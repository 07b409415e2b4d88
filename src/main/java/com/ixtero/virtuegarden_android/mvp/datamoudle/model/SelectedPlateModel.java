/*
 * Loads two classify lists, both returned as List of StarPlateResponse through
 * RxHelper.handleResult. getMogamiClassify makes the same request to MOGAMIC_CLASSIFY_URL as
 * DataMoudleMainModel does. getSecondClassify loads the list at GET_SECOND_CLASSIFY_URL for one
 * classifyId. The two calls share no state.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.StarPlateResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.SelectedPlateContract;
import com.sollevel.common.baserx.RxHelper;

import java.util.List;

import rx.Observable;

public class SelectedPlateModel implements SelectedPlateContract.Model {


    @Override
    public Observable<List<StarPlateResponse>> getMogamiClassify() {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .getMogamiClassify(Constants.getBaseUrl() + Constants.DataMoudle.MOGAMIC_CLASSIFY_URL)
                .compose(RxHelper.handleResult());
    }

    /**
     * classifyId goes to the service unchanged; there is no null or empty check here.
     */
    @Override
    public Observable<List<StarPlateResponse>> getSecondClassify(String classifyId) {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .getSecondClassify(Constants.getBaseUrl() + Constants.DataMoudle.GET_SECOND_CLASSIFY_URL, classifyId)
                .compose(RxHelper.handleResult());
    }
}
