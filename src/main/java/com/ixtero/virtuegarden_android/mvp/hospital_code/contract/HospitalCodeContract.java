/*
 * Declares the MVP contract for looking up a hospital: the presenter passes a string to one of two
 * model queries and forwards the result to the view. The domain lookup yields a parsed
 * AdressDomainResponse, while the user lookup yields a raw ResponseBody that the view must read
 * itself.
 */
package com.ixtero.virtuegarden_android.mvp.hospital_code.contract;

import com.ixtero.virtuegarden_android.control.model.common.AdressDomainResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;

import okhttp3.ResponseBody;

import rx.Observable;

public interface HospitalCodeContract {

    interface View extends BaseView {
        void onHospitalByCodeSucess(AdressDomainResponse response);

        void onUserHospitalSucess(ResponseBody responseBody);
    }

    interface Model extends BaseModel {
        Observable<AdressDomainResponse> getHospitalByCode(String postCode);

        Observable<ResponseBody> getUserHospital(String postCode);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getHospitalByCode(String postCode);

        public abstract void getUserHospital(String postCode);
    }
}
