/*
 * Supplies the announcement notice list. It asks the ApiManager singleton for CommonApiService and
 * resolves the GET_USER_NOTICE_PAGE_LIST path via Constants.getUrl. It then passes the parameter
 * map through unchanged and composes RxHelper.handleResult onto the returned Observable. It
 * repeats HomeMainModel's getUserNoticePageList step for step.
 */
package com.ixtero.virtuegarden_android.mvp.home.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserNoticeResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.control.network.service.common.CommonApiService;
import com.ixtero.virtuegarden_android.mvp.home.contract.MainAnnouncementContract;
import com.sollevel.common.baserx.RxHelper;

import java.util.Map;

import rx.Observable;

public class MainAnnouncementModel implements MainAnnouncementContract.Model {

    @Override
    public Observable<CommonListResponse<UserNoticeResponse>> getUserNoticePageList(Map<String, Object> paramenters) {
        return ApiManager
                .getInstance()
                .getApiService(CommonApiService.class)
                .getUserNoticePageList(Constants.getUrl(Constants.Common.GET_USER_NOTICE_PAGE_LIST), paramenters)
                .compose(RxHelper.handleResult());
    }
}
