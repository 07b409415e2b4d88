/*
 * Declares Retrofit endpoints for the material library: collections, search, sharing, moving,
 * deleting, renaming, classification lists, file details, reports, folders, downloads, contact
 * groups, reading points, scoring settings, history and approval tickets. Each address comes from
 * @Url. Most calls are form-encoded: @Field and @FieldMap values are written into an
 * application/x-www-form-urlencoded body, which Retrofit allows only on methods that carry a body.
 * Two methods share the name addAppraiseIntegral; the compiler picks by argument type, so a Map
 * selects the form POST and a String userId selects the GET.
 */
package com.ixtero.virtuegarden_android.control.network.service.datamoudle;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.MaterialIntegralResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.ReadRegulationResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.ScoringConfigurationResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.CreateFolderResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.ExcellentAuthorResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.PhotocopyResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.StarPlateResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.UserUploadFileResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.GroupListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.MailListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.history_record.HistoryRecordResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.ShareDetailResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share.ApprovalDetailResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share.DataInformationResponse;
import com.sollevel.common.basebean.BaseResponse;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 资料模块接口
 */
public interface DataMoudleService {
    /**
     * Each map entry becomes one form field. A null value in the map makes Retrofit throw, so
     * filter the map first.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<CommonListResponse<FileInfoResponse>>>userCollectionList(@Url String url, @FieldMap Map<String,Object> data);
    /**
     * Uses the same form-map rules as the collection list; results come back as one page of
     * FileInfoResponse.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<CommonListResponse<FileInfoResponse>>>searchFileData(@Url String url, @FieldMap Map<String,Object> data );
    /**
     * The share payload is a caller-built RequestBody and is sent as is.
     */
    @POST
    Observable<BaseResponse> share(@Url String url, @Body RequestBody data);
    @FormUrlEncoded
    @POST
    Observable<BaseResponse>batchMove(@Url String url,@Field("folderKey") String folderKey,@Field("materialKeys") String materialKeys);
    /**
     * Fetches the details of one share, identified by the single form field key.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<ShareDetailResponse>>shareDetail(@Url String url,@Field("key")String key);
    /**
     * All keys arrive as one string in the single form field keys.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse> deleteFile(@Url String url,@Field("keys") String keys);
    @FormUrlEncoded
    @PUT
    Observable<BaseResponse> renameFile(@Url String url,@Field("key") String key,@Field("title") String title);
    /**
     * Adds a collection by sending refKey by POST. unCollection below sends the same field to undo
     * it.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse> collection(@Url String url,@Field("refKey") String refKey);
    @FormUrlEncoded
    @HTTP(method = "DELETE",hasBody = true)
    Observable<BaseResponse> unCollection(@Url String url,@Field("refKey") String refKey);
    /**
     * Returns the child classifications under parentKey as a plain list, not a paged one.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<List<StarPlateResponse>>>getSecondClassify(@Url String url,@Field("parentKey")String parentKey);
    /**
     * Fetches one material's details by key.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<FileInfoResponse>>materialInfo(@Url String url, @Field("key") String key);
    /**
     * The report contents come entirely from the field map, under the same null-value rule.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse> report(@Url String url, @FieldMap Map<String,Object> data);
    /**
     * Posts a field map and returns a plain list of PhotocopyResponse.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<List<PhotocopyResponse>>>photocopy(@Url String url, @FieldMap Map<String, Object> data);
    /**
     * A parameterless GET returning a plain list.
     */
    @GET
    Observable<BaseResponse<List<ExcellentAuthorResponse>>>getExcellentAuthor(@Url String url);
    @GET
    Observable<BaseResponse<List<FileInfoResponse>>>getFourMaterialList(@Url String url);
    /**
     * Creates a folder from the field map and returns the created folder in CreateFolderResponse.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<CreateFolderResponse>>saveFolder(@Url String url, @FieldMap Map<String, Object> data);
    /**
     * Returns one page of materials. Paging and filter values go in the form fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<CommonListResponse<FileInfoResponse>>>getMaterialList(@Url String url, @FieldMap Map<String, Object> data);
 /**
  * A parameterless GET returning a list of classifications.
  */
 @GET
    Observable<BaseResponse<List<StarPlateResponse>>>getStarClassify(@Url String url);

 /**
  * Has the same shape as getStarClassify; only the address passed in differs.
  */
 @GET
    Observable<BaseResponse<List<StarPlateResponse>>>getMogamiClassify(@Url String url);

 /**
  * Uses a query map rather than form fields, so Retrofit's null-value rule applies to query
  * parameters here.
  */
 @GET
    Observable<BaseResponse<CommonListResponse<UserUploadFileResponse>>>getTransfer(@Url String url,@QueryMap Map<String,Object> data);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> download(@Url String url,@Field("refKey") String refKey);

    /**
     * The group query is a caller-built body, and the groups come back as a plain list.
     */
    @POST
    Observable<BaseResponse<List<GroupListResponse>>>findUserGroupList(@Url String url,@Body RequestBody data);

    /**
     * Sends the same kind of caller-built body, but the contacts come back paged in
     * CommonListResponse.
     */
    @POST
    Observable<BaseResponse<CommonListResponse<MailListResponse>>>findMailUserList(@Url String url,@Body RequestBody data);

    //阅读积分规则
    @GET
    Observable<BaseResponse<ReadRegulationResponse>>getReadRegulation(@Url String url, @QueryMap Map<String, Object> data);

    //阅读加积分
    @FormUrlEncoded
    @POST
    Observable<BaseResponse> addMaterialIntegral(@Url String url, @FieldMap Map<String, Object> data);

    //评价、推荐加积分
    @FormUrlEncoded
    @POST
    Observable<BaseResponse> addAppraiseIntegral(@Url String url, @FieldMap Map<String, Object> data);

    //获取用户的材料积分
    @GET
    Observable<BaseResponse<MaterialIntegralResponse>>addAppraiseIntegral(@Url String url, @Query("userId") String userId);

    //评分配置
    @GET
    Observable<BaseResponse<List<ScoringConfigurationResponse>>>getScoringConfiguration(@Url String url, @Query("type") String type);

    /**
     * Sends only the id form field; a null id would be left out of the form.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse> knowledgeShareNum(@Url String url, @Field("id") String id);

    /**
     * Returns history records paged, with paging values in the query map.
     */
    @GET
    Observable<BaseResponse<CommonListResponse<HistoryRecordResponse>>>libraryFileHistoryRecord(@Url String url, @QueryMap Map<String, Object> data);

    //我的分享/举报、我的审批列表
    @POST
    Observable<BaseResponse<CommonListResponse<DataInformationResponse>>>getShareDataReportList(@Url String url, @Body RequestBody data);

    //工单详情
    @GET
    Observable<BaseResponse<ApprovalDetailResponse>>approvalDetailInfo(@Url String url, @QueryMap Map<String, Object> data);

    //工单审核
    @POST
    Observable<BaseResponse> verifyApproval(@Url String url, @Body RequestBody data);

    //删除分享/举报工单
    @FormUrlEncoded
    @POST
    Observable<BaseResponse> shareApprovalDel(@Url String url, @FieldMap Map<String, Object> data);

}
