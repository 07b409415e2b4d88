/*
 * Declares Retrofit endpoints for shared app features: role switching, hospital lookup by code,
 * module permissions, notices, scan-code checks, file upload, version checks, feedback, device
 * binding, to-do lists and messages. Every method takes its address through @Url, so the caller
 * supplies the full or relative address on each call and no path is fixed here. Nothing is sent
 * until the returned rx Observable is subscribed. Most replies are decoded into BaseResponse
 * wrappers; the ResponseBody ones come back undecoded for the subscriber to read and close.
 */
package com.ixtero.virtuegarden_android.control.network.service.common;

import com.ixtero.virtuegarden_android.control.checkversion.VerssionResponse;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.AdressDomainResponse;
import com.ixtero.virtuegarden_android.control.model.common.CommonlyUserPermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.FileResultResponse;
import com.ixtero.virtuegarden_android.control.model.common.ReleaseListTodoResponse;
import com.ixtero.virtuegarden_android.control.model.common.ScanCodeResultResponse;
import com.ixtero.virtuegarden_android.control.model.common.UploadResultResponse;
import com.ixtero.virtuegarden_android.control.model.common.UseAppPermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserAppModlePermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserApplyApprovalPageResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserNoticeResponse;
import com.ixtero.virtuegarden_android.control.model.home.main.HomeUnreadMessageResponse;
import com.ixtero.virtuegarden_android.control.model.home.mesg.StudyMesgResponse;
import com.ixtero.virtuegarden_android.control.model.teaching_center.UserIdentityResponse;
import com.sollevel.common.basebean.BaseResponse;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 通用 Api 服务
 */
public interface CommonApiService {
    /**
     * Each query-map entry becomes a query parameter. Retrofit throws an IllegalArgumentException
     * for a null map, key or value, so callers must drop empty entries before calling.
     */
    @GET
    Observable<BaseResponse> changeUserRole(@Url String url, @QueryMap Map<String,Object> data);
    /**
     * Sends the custom header isPublicParams with the value isPublicParams. The reply is left as a
     * raw ResponseBody instead of going through a converter.
     */
    @GET
    @Headers("isPublicParams: isPublicParams")
    Observable<ResponseBody> getLoginHospitalByCode(@Url String url,@Query("code") String code);
    /**
     * Uses the same header name as the call above but a different value, so anything inspecting
     * isPublicParams can tell the two requests apart. A null code is left out of the query rather
     * than sent.
     */
    @Headers("isPublicParams: is_intercept _login_failure")
    @GET
    Observable<ResponseBody> getUserHospital(@Url String url, @Query("code") String code);
    /**
     * A plain GET whose only input is the address. The module permission list arrives inside
     * BaseResponse.
     */
    @GET
    Observable<BaseResponse<List<UseAppPermissionsResponse>>> findAppModules(@Url String url);
    /**
     * A POST with no body parameter. Retrofit sends an empty request body for it.
     */
    @POST
    Observable<BaseResponse<List<UserAppModlePermissionsResponse>>> findRoleAppModuleList(@Url String url);
    @GET
    Observable<BaseResponse<List<UserIdentityResponse>>> getUserIdentityList(@Url String url);

    /**
     * Returns one page of notices wrapped in CommonListResponse. Paging and filter values travel
     * in the query map.
     */
    @GET
    Observable<BaseResponse<CommonListResponse<UserNoticeResponse>>> getUserNoticePageList(@Url String url, @QueryMap Map<String,Object> data);

    @POST
    Observable<BaseResponse<CommonListResponse<UserApplyApprovalPageResponse>>> queryUserChangeApplyApprovalPage(@Url String url, @Body RequestBody data);

    /**
     * The map values become query parameters, and the decoded scan result comes back in
     * BaseResponse.
     */
    @GET
    Observable<BaseResponse<ScanCodeResultResponse>> verifyNewbornQT(@Url String url,@QueryMap Map<String,Object> data);
    /**
     * Takes the same kind of query map as the call above but returns the raw body without
     * decoding.
     */
    @GET
    Observable<ResponseBody> verifyUnityQT(@Url String url, @QueryMap Map<String,Object> data);

    @Multipart
    @POST
    Observable<BaseResponse<FileResultResponse>> uploadFile(@Url String url, @PartMap Map<String, RequestBody> params);

    /**
     * 资料库上传任务：multipart 请求体由调用方构建（可带进度），响应整体解析为 UploadResultResponse
     */
    @POST
    Observable<UploadResultResponse> uploadTaskFile(@Url String url, @Body RequestBody body);

    /**
     * Looks up the hospital domain by code, carrying the isPublicParams header.
     */
    @GET
    @Headers("isPublicParams: isPublicParams")
    Observable<BaseResponse<AdressDomainResponse>> getHospitalByCode(@Url String url,@Query("code") String code);

    /**
     * A null appCode or platform is omitted from the query instead of being sent as an empty
     * value.
     */
    @GET
    @Headers("isPublicParams: isPublicParams")
    Observable<BaseResponse<VerssionResponse>> checkAppVersion(@Url String url,@Query("appCode") String appCode,@Query("platform") String platform);

    @POST
    Observable<BaseResponse> addAppDownLoadRecord(@Url String url, @Body RequestBody data);

    @POST
    Observable<BaseResponse> createFeedback(@Url String url, @Body RequestBody data);

    @POST
    Observable<BaseResponse> userBindingDevice(@Url String url, @Body RequestBody data);

    /**
     * The unread-message counts come back inside one HomeUnreadMessageResponse.
     */
    @GET
    Observable<BaseResponse<HomeUnreadMessageResponse>> getAllUnReadMessageCount(@Url String url);

    /**
     * Has no body parameter, so Retrofit sends this POST with an empty body.
     */
    @POST
    Observable<BaseResponse<CommonlyUserPermissionsResponse>> findRoleAppModuleUsuallyList(@Url String url);

    /**
     * Returns one page of to-do items. Paging values go inside the caller-built body, not the URL.
     */
    @POST
    Observable<BaseResponse<CommonListResponse<ReleaseListTodoResponse>>> queryNeedDealtPageList(@Url String url, @Body RequestBody data);

    /**
     * pageNo and pageSize are primitive ints, so both are always sent, including a value of 0.
     */
    @GET
    Observable<BaseResponse<CommonListResponse<StudyMesgResponse>>> findUserPlanMessageList(@Url String url, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Marks all of the user's messages read. The call sends no parameters besides the address.
     */
    @GET
    Observable<BaseResponse> updateUserAllMessageRead(@Url String url);

    /**
     * A null messageId is dropped from the query, so the request would then go out with no id.
     */
    @GET
    Observable<BaseResponse> updateUserMessageRead(@Url String url, @Query("messageId") String messageId);

    /**
     * Deletes one message by messageId, using the same query rules as the read call above.
     */
    @GET
    Observable<BaseResponse> delUserMessageInfo(@Url String url, @Query("messageId") String messageId);

    //文档在线预览地址
    @GET
    Observable<BaseResponse<String>> getPreviewUrl(@Url String url, @Query("url") String fileUrl);

}
