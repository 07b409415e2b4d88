/*
 * Loads the portal home data: banner images, news and content images. Each call goes to the portal
 * API service from ApiManager with Constants.getBaseUrl() joined to a per-endpoint path, and
 * composes RxHelper.handleResult.
 */
package com.ixtero.virtuegarden_android.mvp.portal.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.portal.LatestReleaseResponse;
import com.ixtero.virtuegarden_android.control.model.portal.PortalBannerResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.control.network.service.portal.PortalApiService;
import com.ixtero.virtuegarden_android.mvp.portal.contract.PortalMainContract;
import com.sollevel.common.baserx.RxHelper;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class PortalMainModel implements PortalMainContract.Model {

    @Override
    public Observable<List<PortalBannerResponse>> getIndexImageList() {
        // The banner request sends only the URL, while the other two also forward the caller's
        // parameter Map unchanged.
        return ApiManager.getInstance().getApiService(PortalApiService.class).getIndexImageList(Constants.getBaseUrl()+Constants.Portal.GET_INDEX_IMAGE_LIST_URL).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<List<LatestReleaseResponse>> getIndexNewList(Map<String, Object> param) {
        return ApiManager.getInstance().getApiService(PortalApiService.class).getIndexNewList(Constants.getBaseUrl()+Constants.Portal.GET_INDEX_NEW_LIST_URL,param).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<List<LatestReleaseResponse>> getIndexContentImages(Map<String, Object> param) {
        // Emits a list of LatestReleaseResponse, the same element type as the news list.
        return ApiManager.getInstance().getApiService(PortalApiService.class).getIndexContentImages(Constants.getBaseUrl()+Constants.Portal.GET_INDEX_CONTENT_IMGES_URL,param).compose(RxHelper.handleResult());
    }

}
