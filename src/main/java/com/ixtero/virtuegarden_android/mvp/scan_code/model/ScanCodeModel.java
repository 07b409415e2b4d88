/*
 * Model that sends the scan-code verification map to the common API service and returns the
 * response as an observable.
 */
package com.ixtero.virtuegarden_android.mvp.scan_code.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.scan_code.contract.ScanCodeContract;
import com.sollevel.common.baserx.RxSchedulers;

import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class ScanCodeModel implements ScanCodeContract.Model {
    @Override
    public Observable<ResponseBody> verifyUnityQT(Map<String, Object> body) {
        // The URL is rebuilt on each call from Constants.getBaseUrl() plus VERIFY_UNITY_QT. Only
        // RxSchedulers.io_main() is composed, not RxHelper.handleResult() as in
        // TeachingCenterModel, so the observable emits the ResponseBody type.
        return ApiManager.getInstance().getCommonApiService().verifyUnityQT(Constants.getBaseUrl() + Constants.Common.VERIFY_UNITY_QT,body).compose(RxSchedulers.io_main());
    }
}
