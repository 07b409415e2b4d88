/*
 * report passes the caller's parameter map to the data-module service at the base URL plus
 * COMPLAINT_URL. It returns the bare BaseResponse through RxHelper.defalutHandleResult. Nothing
 * filters null values out of the map here.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.ReportContract;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import java.util.Map;

import rx.Observable;

public class ReportModel extends BasePresenter implements ReportContract.Model {


    @Override
    public Observable<BaseResponse> report(Map<String, Object> params) {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .report(Constants.getBaseUrl() + Constants.DataMoudle.COMPLAINT_URL, params)
                .compose(RxHelper.defalutHandleResult());
    }
}
