/*
 * Gathers the live-video home screen's requests: the index list by page, page size and teacher id,
 * the current user's own live, one live's details, streaming room config, search and banner lists,
 * registration and sign. Each method joins a path to Constants.getBaseUrl(), calls one ApiManager
 * live-video service method, and composes handleResult for typed results or defalutHandleResult
 * for BaseResponse results. Several methods share an endpoint: liveVideoList and backPlayLiveVideo
 * both hit findAppIndex with the same arguments, and searchLiveVideo and banner both hit
 * findAllLiveList.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoConfigResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoPlayResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveVideoContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class LiveVideoModel implements LiveVideoContract.Model{
    /**
     * page, pageSize and teacherId pass through unchanged with no range checks here, so the server
     * sees whatever paging the caller chose.
     */
    @Override
    public Observable<CommonListResponse<LiveVideoResponse>> liveVideoList(int page, int pageSize , int teacherId) {
        String url  = Constants.getBaseUrl()+"lives/app/findAppIndex";
        return ApiManager.getInstance().getLiveVideoService()
                .getLiveVideoHome(url ,page , pageSize, teacherId)
                .compose(RxHelper.handleResult());
    }

    /**
     * Sends only the URL, unlike the list calls.
     */
    @Override
    public Observable<LiveVideoResponse> userLiveVideo() {
        String url  = Constants.getBaseUrl()+"lives/app/findMyLive";
        return ApiManager.getInstance().getLiveVideoService()
                .getUserLiveVideo(url).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<LiveVideoPlayResponse> liveVideoDetails(String liveId) {
        String url  = Constants.getBaseUrl()+"lives/live/apply/findLiveDetails";
        return ApiManager.getInstance().getLiveVideoService()
                .getLiveVideoDetails(url ,liveId)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<LiveVideoConfigResponse> liveVideoConfig(String userId, String roomId) {
        String url = Constants.getBaseUrl()+"lives/common/queryUserZegoConfig";
        return ApiManager.getInstance().getLiveVideoService()
                .getLiveVideoConfig(url ,roomId)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<CommonListResponse<LiveVideoResponse>> searchLiveVideo(RequestBody body) {
        String url  = Constants.getBaseUrl()+"lives/app/findAllLiveList";
        return ApiManager.getInstance().getLiveVideoService().getSearchLiveVideo(url ,body)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<BaseResponse> registration(String liveKey) {
        String url  = Constants.getBaseUrl()+"lives/live/student/registration";
        Map<String, Object> map = new HashMap<>();
        map.put("liveKey", liveKey);
        return ApiManager.getInstance().getLiveVideoService()
                .registration(url ,liveKey)
                .compose(RxHelper.defalutHandleResult());
    }

    /**
     * Uses the same URL as searchLiveVideo but goes through the service's banner method, so the
     * caller's body decides which lives come back.
     */
    @Override
    public Observable<CommonListResponse<LiveVideoResponse>> banner(RequestBody body) {
        String url  = Constants.getBaseUrl()+"lives/app/findAllLiveList";
        return ApiManager.getInstance().getLiveVideoService().banner(url , body)
                .compose(RxHelper.handleResult());
    }

    /**
     * Goes through the service's registration method with the updateSign path, so the liveKey is
     * sent the way registration sends it.
     */
    @Override
    public Observable<BaseResponse> signUp(String liveKey) {
        String url  = Constants.getBaseUrl()+"lives/live/student/updateSign";
        return ApiManager.getInstance().getLiveVideoService().registration(url ,liveKey)
                .compose(RxHelper.defalutHandleResult());
    }

    /**
     * Sends the same request as liveVideoList, so any difference in results comes only from the
     * page, pageSize and teacherId the caller passes.
     */
    @Override
    public Observable<CommonListResponse<LiveVideoResponse>> backPlayLiveVideo(int page, int pageSize , int teacherId) {
        String url  = Constants.getBaseUrl()+"lives/app/findAppIndex";
        return ApiManager.getInstance().getLiveVideoService()
                .getLiveVideoHome(url ,page , pageSize, teacherId)
                .compose(RxHelper.handleResult());
    }
}
