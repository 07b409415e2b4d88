/*
 * Declares the Retrofit endpoints for live video: listing, searching and replaying streams,
 * reading stream details and configuration, and submitting, approving and updating live
 * applications. Every method takes its full address through @Url, so the caller supplies both base
 * URL and path, and each returns an RxJava 1 Observable that performs the request when subscribed.
 * Typed payloads arrive inside BaseResponse, with paged results further wrapped in
 * CommonListResponse; methods returning a raw BaseResponse carry no typed data. POST methods send
 * a RequestBody the caller has already built, while GET methods pass their arguments as query
 * parameters.
 */
package com.ixtero.virtuegarden_android.control.network.service;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.AgoraConfigResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.CoverFileResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveApplyInfoResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveApprvovalResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveSceneDropDownResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoConfigResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoPlayResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse;
import com.sollevel.common.basebean.BaseResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface LiveVideoService {


    //获取用户直播视频
    @GET
    Observable<BaseResponse<LiveVideoResponse>> getUserLiveVideo(@Url String url);

    //获取直播视频配置
    @GET
    Observable<BaseResponse<LiveVideoConfigResponse>> getLiveVideoConfig(@Url String url, @Query("liveCode") String liveCode);

    //获取多直播视头部视频
    @GET
    Observable<BaseResponse<CommonListResponse<LiveVideoResponse>>> getLiveVideoHome(@Url String url, @Query("applyStatus") int applyStatus, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //获取全部直播列表
    @POST
    Observable<BaseResponse<CommonListResponse<LiveVideoResponse>>> getLiveAllList(@Url String url, @Body RequestBody requestBody);

    //获取直播回放
    @POST
    Observable<BaseResponse<CommonListResponse<LiveVideoResponse>>> getBackPlayLiveVideo(@Url String url, @Body RequestBody requestBody);

    //获取视频详情
    @GET
    Observable<BaseResponse<LiveVideoPlayResponse>> getLiveVideoDetails(@Url String url, @Query("liveCode") String liveCode);

    //获取视频详情，额外传liveKey
    @GET
    Observable<BaseResponse<LiveVideoPlayResponse>> getLiveVideoDetails(@Url String url,@Query("liveCode") String liveCode,@Query("liveKey") String liveKey);


    //获取直播申请
    @GET
    Observable<BaseResponse<LiveApplyInfoResponse>> findApplyById(@Url String url, @Query("liveKey") String liveKey);

    //视频列表搜索
    @POST
    Observable<BaseResponse<CommonListResponse<LiveVideoResponse>>> getSearchLiveVideo(@Url String url , @Body RequestBody requestBody);


    //保存直播申请
    @POST
    Observable<BaseResponse> saveLiveApply(@Url String url, @Body RequestBody requestBody);

    //直播审批
    @POST
    Observable<BaseResponse> liveFlowApproval(@Url String url, @Body RequestBody requestBody);

    //获取直播场景下拉列表
    @GET
    Observable<BaseResponse<List<LiveSceneDropDownResponse>>> findSceneDropDown(@Url String url);

    //获取Agora配置
    @GET
    Observable<BaseResponse<AgoraConfigResponse>> getGgoraConfig(@Url String url, @Query("liveCode") String liveCode);

    //获取默认直播封面
    @GET
    Observable<BaseResponse<CoverFileResponse>> getDefaultLiveCover(@Url String url);


    //修改申请状态
    @GET
    Observable<BaseResponse> updateApplyStatus(@Url String url, @Query("liveKey") String liveKey, @Query("applyStatus") String applyStatus);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse> registration(@Url String url, @Field("liveKey") String liveKey);

    //获取直播申请列表
    @POST
    Observable<BaseResponse<CommonListResponse<LiveApprvovalResponse>>> findApplyList(@Url String url, @Body RequestBody requestBody);

    //多直播视头部视频
    @POST
    Observable<BaseResponse<CommonListResponse<LiveVideoResponse>>> banner(@Url String url, @Body RequestBody requestBody);

    /**
     * Passes liveKey as a query parameter and returns an untyped BaseResponse, so no payload type
     * is parsed for this call.
     */
    @GET
    Observable<BaseResponse> updateSign(@Url String url, @Query("liveKey") String liveKey);


}
