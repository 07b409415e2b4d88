/*
 * Declares the Retrofit call that fetches the home page banner list from a caller-supplied URL.
 */
package com.ixtero.virtuegarden_android.control.network.service.home;

import com.ixtero.virtuegarden_android.control.model.home.main.HomeBannerResponse;
import com.sollevel.common.basebean.BaseResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

import rx.Observable;

public interface HomeApiService {

    /**
     * Retrofit adds this fixed isPublicParams header to this request only.
     */
    @Headers({"isPublicParams: isPublicParams"})
    @GET
    Observable<BaseResponse<List<HomeBannerResponse>>> getIndexImageList(@Url String url);//获取首页banner列表


}
