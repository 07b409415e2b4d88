/*
 * Serves the live detail screen: it loads a live's details, registers for it, fetches Agora
 * settings for a user, and reports a live's status change or a student sign by channel name. Each
 * method builds an absolute URL from Constants.getBaseUrl(), calls the matching ApiManager
 * live-video service method and composes an RxHelper transformer. Calls that return data use
 * handleResult, and status-only calls use defalutHandleResult. The class keeps no fields, so no
 * call depends on state left by another.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.livevideo.AgoraConfigResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoPlayResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveVidoDetailContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class LiveVideoDetailModel implements LiveVidoDetailContract.Model{
    /**
     * Uses the same details path and service method as LiveVideoModel.liveVideoDetails.
     */
    @Override
    public Observable<LiveVideoPlayResponse> liveVideoDetails(String liveId) {
        String url  = Constants.getBaseUrl()+"lives/live/apply/findLiveDetails";
        return ApiManager.getInstance().getLiveVideoService()
                .getLiveVideoDetails(url ,liveId)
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
     * The user id is the only argument, so the returned config is chosen by user rather than by
     * channel.
     */
    @Override
    public Observable<AgoraConfigResponse> getGgoraConfig(String userId) {
        String url = Constants.getBaseUrl()+"lives/common/agora/queryAgoraConfig";
        return ApiManager.getInstance().getLiveVideoService().getGgoraConfig(url , userId)
                .compose(RxHelper.handleResult());
    }

    /**
     * Both strings are forwarded as given, with no check on liveStatus here.
     */
    @Override
    public Observable<BaseResponse> updateApplyStatus(String channelName, String liveStatus) {
        String url = Constants.getBaseUrl() + "lives/live/apply/updateApplyStatus";
        return ApiManager.getInstance().getLiveVideoService().updateApplyStatus(url , channelName , liveStatus)
                .compose(RxHelper.defalutHandleResult());
    }

    @Override
    public Observable<BaseResponse> updateSign(String channelName) {
        String url = Constants.getBaseUrl() + "lives/live/student/updateSign";
        return ApiManager.getInstance().getLiveVideoService().updateSign(url , channelName)
                .compose(RxHelper.defalutHandleResult());
    }
}
