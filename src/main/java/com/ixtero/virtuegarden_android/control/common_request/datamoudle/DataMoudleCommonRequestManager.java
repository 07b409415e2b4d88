/*
 * Fires a download request through the data-module API service without returning anything to the
 * caller.
 */
package com.ixtero.virtuegarden_android.control.common_request.datamoudle;

import com.ixtero.virtuegarden_android.app.App;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.sollevel.common.baserx.RxSchedulers;
import com.sollevel.common.baserx.RxSubscriber;

import okhttp3.ResponseBody;

public class DataMoudleCommonRequestManager {

    public static void download(String url) {
        try {
            // The call targets the base URL plus the transfer path, with the caller's url as the
            // second argument, and is subscribed at once using the application context, so it does
            // not depend on any Activity. Both callbacks are empty, so the body and any error are
            // dropped, and an exception while building the call ends in the empty catch.
            ApiManager.getInstance().getDataMoudleService().download(Constants.getBaseUrl() + Constants.DataMoudle.TRANSFER_DOWNLOAD_URL, url)
                    .compose(RxSchedulers.io_main()).subscribe(new
                                                                       RxSubscriber<ResponseBody>(App.getInstance().getApplicationContext(), false) {
                                                                           @Override
                                                                           protected void _onNext(ResponseBody responseBody) {
                                                                           }

                                                                           @Override
                                                                           protected void _onError(String message) {
                                                                           }
                                                                       });
        } catch (Exception e) {
        }
    }
}
