/*
 * Declares a one-call MVP contract for fetching activities within a time interval. The caller
 * supplies a ready RequestBody, which passes through the Presenter to the Model. The Model's
 * RxJava 1 Observable emits a list that reaches the View in onActivityByTimeIntervalSucess. Unlike
 * the map-based contracts, no conversion of parameters sits between Presenter and Model here.
 */
package com.ixtero.virtuegarden_android.mvp.home.contract;

import com.ixtero.virtuegarden_android.control.model.home.main.ActivityByTimeIntervalResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import rx.Observable;

public interface WholeHospitalContract {
    //============================================================================//
    interface View extends BaseView {

        void onActivityByTimeIntervalSucess(List<ActivityByTimeIntervalResponse> activityByTimeIntervalResponse);

    }

    interface Model extends BaseModel {
        Observable<List<ActivityByTimeIntervalResponse>> queryActivityByTimeInterval(@Body RequestBody requestBody);

    }

    //============================================================================//
    abstract class Presenter extends BasePresenter<WholeHospitalContract.View, WholeHospitalContract.Model> {
        public abstract void queryActivityByTimeInterval(@Body RequestBody requestBody);
    }
}
