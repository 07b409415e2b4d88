/*
 * Declares two Retrofit calls for teaching: checking a rotation scan code through query
 * parameters, and fetching activities within a time interval from a caller-built request body.
 */
package com.ixtero.virtuegarden_android.control.network.service.teacher;

import com.ixtero.virtuegarden_android.control.model.home.main.ActivityByTimeIntervalResponse;
import com.ixtero.virtuegarden_android.control.model.teaching_center.PractRotateQTResponse;
import com.sollevel.common.basebean.BaseResponse;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface TeacherApiService {
    @GET
    Observable<BaseResponse<PractRotateQTResponse>> verifyPractRotateQT(@Url String url, @QueryMap Map<String,Object> data);

    /**
     * The body is sent unchanged, so the caller encodes the interval bounds.
     */
    @POST
    Observable<BaseResponse<List<ActivityByTimeIntervalResponse>>> queryActivityByTimeInterval(@Url String url, @Body RequestBody data);
}
