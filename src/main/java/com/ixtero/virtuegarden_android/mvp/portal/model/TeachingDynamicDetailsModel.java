/*
 * Fetches one teaching release's detail from the portal API service and composes
 * RxHelper.handleResult onto the call.
 */
package com.ixtero.virtuegarden_android.mvp.portal.model;

import com.ixtero.virtuegarden_android.control.model.portal.LatestReleaseResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.control.network.service.portal.PortalApiService;
import com.ixtero.virtuegarden_android.mvp.portal.contract.TeachingdynamicDetailsContract;
import com.sollevel.common.baserx.RxHelper;

import java.util.Map;

import rx.Observable;

public class TeachingDynamicDetailsModel implements TeachingdynamicDetailsContract.Model {


    @Override
    public Observable<LatestReleaseResponse> getTeachingDetail(String id,Map<String, Object> param) {
        // The id is passed as the service's first argument, where the other portal models pass
        // Constants.getBaseUrl() plus a path; no base URL is added here.
        return ApiManager.getInstance().getApiService(PortalApiService.class).getTeachingDetail(id,param).compose(RxHelper.handleResult());
    }
}
