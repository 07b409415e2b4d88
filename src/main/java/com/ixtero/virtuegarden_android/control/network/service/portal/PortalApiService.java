/*
 * Declares Retrofit GET endpoints for the portal: latest releases, banner images, teaching and
 * news lists, a teaching detail, and index content images. Every method sends the custom header
 * isPublicParams with the value isPublicParams and takes its address from @Url. Both list and
 * paged shapes come back inside BaseResponse.
 */
package com.ixtero.virtuegarden_android.control.network.service.portal;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.portal.LatestReleaseResponse;
import com.ixtero.virtuegarden_android.control.model.portal.PortalBannerResponse;
import com.sollevel.common.basebean.BaseResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 门户服务Api
 */
public interface PortalApiService {


    /**
     * Returns a plain list. The query map may not hold null keys or values.
     */
    @Headers("isPublicParams: isPublicParams")
    @GET
    Observable<BaseResponse<List<LatestReleaseResponse>>> getIndexNewList(@Url String url, @QueryMap Map<String,Object> data);
    @Headers("isPublicParams: isPublicParams")
    @GET
    Observable<BaseResponse<List<PortalBannerResponse>>> getIndexImageList(@Url String url);

    /**
     * Returns a paged CommonListResponse, unlike the plain lists above.
     */
    @Headers("isPublicParams: isPublicParams")
    @GET
    Observable<BaseResponse<CommonListResponse<LatestReleaseResponse>>> queryTeachingList(@Url String url, @QueryMap Map<String,Object> data);

    @Headers("isPublicParams: isPublicParams")
    @GET
    Observable<BaseResponse<CommonListResponse<LatestReleaseResponse>>> getNewsList(@Url String url, @QueryMap Map<String,Object> data);

    /**
     * encoded = true puts the map's keys and values into the query exactly as given, so any
     * reserved characters must already be percent-encoded by the caller.
     */
    @Headers("isPublicParams: isPublicParams")
    @GET
    Observable<BaseResponse<LatestReleaseResponse>> getTeachingDetail(@Url String url,@QueryMap(encoded = true) Map<String, Object> data);


    /**
     * Returns a plain list of content image entries.
     */
    @Headers("isPublicParams: isPublicParams")
    @GET
    Observable<BaseResponse<List<LatestReleaseResponse>>> getIndexContentImages(@Url String url,@QueryMap Map<String,Object> data);
}
