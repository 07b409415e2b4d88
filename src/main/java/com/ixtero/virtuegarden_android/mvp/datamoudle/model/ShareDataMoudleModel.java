/*
 * Makes two share requests. shareDetail sends a token to the base URL plus SHARE_DETAIL_URL and
 * yields a ShareDetailResponse through RxHelper.handleResult. share sends a caller-built
 * RequestBody to LIBRARY_APP_SHARE_URL and returns a bare BaseResponse through
 * RxHelper.defalutHandleResult. The two methods keep no shared state, so they can be called in any
 * order.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.ShareDetailResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.ShareDataMoudleContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import okhttp3.RequestBody;

import rx.Observable;

public class ShareDataMoudleModel implements ShareDataMoudleContract.Model {

    @Override
    public Observable<ShareDetailResponse> shareDetail(String token) {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .shareDetail(Constants.getBaseUrl() + Constants.DataMoudle.SHARE_DETAIL_URL, token)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<BaseResponse> share(RequestBody body) {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .share(Constants.getBaseUrl() + Constants.DataMoudle.LIBRARY_APP_SHARE_URL,body)
                .compose(RxHelper.defalutHandleResult());
    }

}
