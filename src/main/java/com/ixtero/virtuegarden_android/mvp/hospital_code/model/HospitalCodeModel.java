/*
 * Implements the hospital model with the common API service. It builds URLs from
 * Constants.STANDARD_EDITION rather than from the Constants.getBaseUrl() used by the other models.
 */
package com.ixtero.virtuegarden_android.mvp.hospital_code.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.common.AdressDomainResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.hospital_code.contract.HospitalCodeContract;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.baserx.RxSchedulers;

import okhttp3.ResponseBody;

import rx.Observable;

public class HospitalCodeModel implements HospitalCodeContract.Model {
    @Override
    public Observable<AdressDomainResponse> getHospitalByCode(String postCode) {
        return ApiManager.getInstance().getCommonApiService()
                .getHospitalByCode(Constants.STANDARD_EDITION + Constants.Common.GET_HOSPITAL_BY_CODE, postCode)
                .compose(RxHelper.handleResult());
    }

    /**
     * Only RxSchedulers.io_main() is applied, with no result handling, so the raw ResponseBody
     * reaches the presenter unchanged. The view is left to read and close it.
     */
    @Override
    public Observable<ResponseBody> getUserHospital(String postCode) {
        return ApiManager.getInstance().getCommonApiService()
                .getUserHospital(Constants.STANDARD_EDITION + Constants.Common.GET_USER_HOSPITAL, postCode)
                .compose(RxSchedulers.io_main());
    }
}
