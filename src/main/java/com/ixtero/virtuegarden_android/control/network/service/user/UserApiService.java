/*
 * Declares Retrofit endpoints for login and the user account: login, verification codes, password
 * reset and change, profile fetch and save, logout, binding, yearly points and a phone check. Only
 * login, sendCode and resetPwd carry the isPublicParams header. Each address comes from @Url.
 */
package com.ixtero.virtuegarden_android.control.network.service.user;

import com.ixtero.virtuegarden_android.control.model.user.UserIntegralResponse;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.sollevel.common.basebean.BaseResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 登录服务 Api
 */
public interface UserApiService {

    /**
     * Login posts a caller-built body and decodes the user into BaseResponse.
     */
    @Headers("isPublicParams: isPublicParams")
    @POST
    Observable<BaseResponse<UserResponse>> login(@Url String url, @Body RequestBody data);
    @FormUrlEncoded
    @Headers("isPublicParams: isPublicParams")
    @POST("")
    Observable<BaseResponse> sendCode(@Url String url,@FieldMap Map<String,Object> data);
    @POST("")
    @Headers("isPublicParams: isPublicParams")
    Observable<BaseResponse> resetPwd(@Url String url,@Body RequestBody data);
    @GET
    Observable<BaseResponse<UserResponse>> userInfo(@Url String url);
    /**
     * Logout is a GET that sends nothing but the address.
     */
    @GET
    Observable<BaseResponse> logOut(@Url String url);

    @POST
    Observable<BaseResponse<UserResponse>> bindingUser(@Url String url, @Body RequestBody data);

    @GET
    Observable<BaseResponse<UserResponse>> queryUserInfo(@Url String url);

    @GET
    Observable<BaseResponse<UserIntegralResponse>> queryUserIntegralByYear(@Url String url);

    @POST
    Observable<BaseResponse> saveUserInfo(@Url String url, @Body RequestBody data);

    /**
     * A null userPhone is dropped from the query.
     */
    @GET
    Observable<BaseResponse> verifyPhone(@Url String url, @Query("userPhone") String userPhone);

    //修改密码
    @POST
    Observable<BaseResponse> updatePwd(@Url String url, @Body RequestBody data);
}
