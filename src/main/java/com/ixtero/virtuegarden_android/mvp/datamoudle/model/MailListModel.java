/*
 * Requests the mail user list. A caller-built RequestBody goes unchanged to the base URL plus
 * FIND_MAIN_USER_LIST_URL, and RxHelper.handleResult yields a CommonListResponse of
 * MailListResponse. Unlike the map-based models, nothing is filtered here, so the body must
 * already hold exactly the fields to send.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.MailListResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.MailListContract;
import com.sollevel.common.baserx.RxHelper;

import okhttp3.RequestBody;

import rx.Observable;

public class MailListModel implements MailListContract.Model {


    @Override
    public Observable<CommonListResponse<MailListResponse>> findMailUserList(RequestBody body) {
        return ApiManager.getInstance()
                .getDataMoudleService()
                .findMailUserList(Constants.getBaseUrl() + Constants.DataMoudle.FIND_MAIN_USER_LIST_URL,body)
                .compose(RxHelper.handleResult());
    }
}
