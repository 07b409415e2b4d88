/*
 * Backs the live application form: it loads the scene drop-down options and the default cover
 * file, then saves the filled-in application. The two lookups take no input and return typed
 * results through handleResult. The save posts the caller's body and returns a BaseResponse
 * through defalutHandleResult. Every URL is rebuilt from Constants.getBaseUrl() on each call.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.livevideo.CoverFileResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveSceneDropDownResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveShenQingContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class LiveShenQingodel implements LiveShenQingContract.Model {
    /**
     * The body is sent as given, so the form fields must already be in it.
     */
    @Override
    public Observable<BaseResponse> saveLiveApply(RequestBody body) {
        String url = Constants.getBaseUrl() + "lives/live/apply/saveLiveApply";
        return ApiManager.getInstance().getLiveVideoService().saveLiveApply(url , body)
                .compose(RxHelper.defalutHandleResult());
    }

    @Override
    public Observable<List<LiveSceneDropDownResponse>> findSceneDropDown() {
        String url = Constants.getBaseUrl() + "lives/app/findSceneDropDown";
        return ApiManager.getInstance().getLiveVideoService().findSceneDropDown(url)
                .compose(RxHelper.handleResult());
    }

    /**
     * Calls the service's getDefaultLiveCover method with the getCoverFileUrl path and no other
     * argument.
     */
    @Override
    public Observable<CoverFileResponse> getCoverFileUrl() {
        String url = Constants.getBaseUrl()+"lives/live/apply/getCoverFileUrl";
        return ApiManager.getInstance().getLiveVideoService().getDefaultLiveCover(url)
                .compose(RxHelper.handleResult());
    }
}
