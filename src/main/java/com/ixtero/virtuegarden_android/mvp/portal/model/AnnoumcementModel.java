/*
 * Fetches the news list and the teaching list from the portal API service. Each call uses an
 * absolute URL of Constants.getBaseUrl() plus a path constant, passes the caller's parameter Map
 * through, and composes RxHelper.handleResult onto the result.
 */
package com.ixtero.virtuegarden_android.mvp.portal.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.portal.LatestReleaseResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.control.network.service.portal.PortalApiService;
import com.ixtero.virtuegarden_android.mvp.portal.contract.AnnoumcementContract;
import com.sollevel.common.baserx.RxHelper;

import java.util.Map;

import rx.Observable;

public class AnnoumcementModel implements AnnoumcementContract.Model {
    @Override
    public Observable<CommonListResponse<LatestReleaseResponse>> getNewsList(Map<String, Object> params) {
        // Looks the service up through ApiManager on every call rather than keeping it in a field,
        // so the model holds no state of its own.
        return ApiManager.getInstance().getApiService(PortalApiService.class).getNewsList(Constants.getBaseUrl()+Constants.Portal.GET_PORTAL_INDEX_NEWS_LIST_URL, params).compose(RxHelper.handleResult());

    }

    @Override
    public Observable<CommonListResponse<LatestReleaseResponse>> queryTeachingList(Map<String, Object> params) {
        return ApiManager.getInstance().getApiService(PortalApiService.class).queryTeachingList(Constants.getBaseUrl()+Constants.Portal.GET_QUERY_TECAHING_LIST_URL, params).compose(RxHelper.handleResult());
    }
}
