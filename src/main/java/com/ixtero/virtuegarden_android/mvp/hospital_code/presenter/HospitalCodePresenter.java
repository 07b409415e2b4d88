/*
 * Subscribes to the two hospital lookups and hands each result straight to the view, keeping the
 * subscriptions in mRxManage.
 */
package com.ixtero.virtuegarden_android.mvp.hospital_code.presenter;

import com.ixtero.virtuegarden_android.control.model.common.AdressDomainResponse;
import com.ixtero.virtuegarden_android.mvp.hospital_code.contract.HospitalCodeContract;
import com.sollevel.common.baserx.RxSubscriber;

import okhttp3.ResponseBody;

public class HospitalCodePresenter extends HospitalCodeContract.Presenter {
    @Override
    public void getHospitalByCode(String postCode) {
        mRxManage.add(mModel.getHospitalByCode(postCode)
                .subscribe(new RxSubscriber<AdressDomainResponse>(mContext, true) {
                    @Override
                    protected void _onNext(AdressDomainResponse response) {
                        mView.onHospitalByCodeSucess(response);
                    }

                    // Errors produce no view callback, so the view hears nothing when this lookup
                    // fails.
                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }

    /**
     * The argument is named userName here but postCode in the contract, and it is passed to the
     * model unchanged. As with the domain lookup, a failure gives the view no callback.
     */
    @Override
    public void getUserHospital(String userName) {
        mRxManage.add(mModel.getUserHospital(userName)
                .subscribe(new RxSubscriber<ResponseBody>(mContext, true) {
                    @Override
                    protected void _onNext(ResponseBody responseBody) {
                        mView.onUserHospitalSucess(responseBody);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }
}
