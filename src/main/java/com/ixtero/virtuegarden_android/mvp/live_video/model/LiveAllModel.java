/*
 * Builds absolute endpoint URLs from Constants.getBaseUrl() and hands them to the live-video
 * service from ApiManager. Each returned stream gets an RxHelper transformer composed on before it
 * goes back to the contract's caller. The two calls are independent and share no state.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveAllContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class LiveAllModel implements LiveAllContract.Model{

    /**
     * The caller's prepared request body is sent unchanged, so any filter fields must already be
     * in it.
     */
    @Override
    public Observable<CommonListResponse<LiveVideoResponse>> getLiveAllList(RequestBody body) {
        String url = Constants.getBaseUrl()+"lives/app/findAllLiveList";
        return ApiManager.getInstance().getLiveVideoService().getSearchLiveVideo(url , body)
                .compose(RxHelper.handleResult());
    }

    /**
     * Typed list results above use handleResult, while this BaseResponse stream uses
     * defalutHandleResult.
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
