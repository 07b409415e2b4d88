/*
 * Fetches the full live list from the same findAllLiveList path that LiveAllModel and
 * LiveVideoModel use. It also registers a student for a live by its key. Each call joins a path to
 * Constants.getBaseUrl() and returns the ApiManager service Observable with an RxHelper
 * transformer composed on.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveMainContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class LiveMainModel implements LiveMainContract.Model{
    /**
     * The body is forwarded as the caller built it, through the same service method as the search
     * call.
     */
    @Override
    public Observable<CommonListResponse<LiveVideoResponse>> getLiveAllList(RequestBody body) {
        String url = Constants.getBaseUrl()+"lives/app/findAllLiveList";
        return ApiManager.getInstance().getLiveVideoService().getSearchLiveVideo(url , body)
                .compose(RxHelper.handleResult());
    }

    /**
     * The key goes to the service as its sole data argument, alongside the URL.
     */
    @Override
    public Observable<BaseResponse> registration(String liveKey) {
        String url = Constants.getBaseUrl()+"lives/live/student/registration";
        Map<String, Object> map = new HashMap<>();
        map.put("liveKey", liveKey);
        return ApiManager.getInstance().getLiveVideoService().registration(url , liveKey)
                .compose(RxHelper.defalutHandleResult());
    }
}
