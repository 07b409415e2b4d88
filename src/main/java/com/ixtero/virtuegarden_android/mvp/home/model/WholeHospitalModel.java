/*
 * Forwards a caller-built RequestBody unchanged to the teacher service from the ApiManager
 * singleton, targeting the queryActivityByTimeInterval path resolved by Constants.getUrl. It then
 * composes RxHelper.handleResult onto the result. It matches HomeMainModel's method of the same
 * name step for step.
 */
package com.ixtero.virtuegarden_android.mvp.home.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.home.main.ActivityByTimeIntervalResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.home.contract.WholeHospitalContract;
import com.sollevel.common.baserx.RxHelper;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class WholeHospitalModel implements WholeHospitalContract.Model {
    @Override
    public Observable<List<ActivityByTimeIntervalResponse>> queryActivityByTimeInterval(RequestBody requestBody) {
        return ApiManager
                .getInstance()
                .getTeacherApiService()
                .queryActivityByTimeInterval(Constants.getUrl("teachingActivity/blend/queryActivityByTimeInterval"),requestBody)
                .compose(RxHelper.handleResult());
    }
}
