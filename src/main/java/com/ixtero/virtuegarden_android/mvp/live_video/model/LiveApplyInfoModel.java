/*
 * Wraps two live-application endpoints: fetching one application record by id, and posting an
 * approval. Each builds an Observable from the base URL and the ApiManager live-video service.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveApplyInfoResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveApplyInfoContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import okhttp3.RequestBody;

import rx.Observable;

public class LiveApplyInfoModel implements LiveApplyInfoContract.Model{
    /**
     * The id string is passed straight to the service, and handleResult is composed on to yield
     * the typed record.
     */
    @Override
    public Observable<LiveApplyInfoResponse> findApplyById(String liveVideo) {
        String url = Constants.getBaseUrl()+"lives/live/apply/findApplyById";
        return ApiManager.getInstance().getLiveVideoService().findApplyById(url , liveVideo)
                .compose(RxHelper.handleResult());
    }

    /**
     * Uses the same approval path and transformer as LiveApprovalModel, and forwards the body
     * unchanged.
     */
    @Override
    public Observable<BaseResponse> liveFlowApproval(RequestBody body) {
        String url = Constants.getBaseUrl()+"lives/live/apply/flow/approval";
        return ApiManager.getInstance().getLiveVideoService().liveFlowApproval(url , body)
                .compose(RxHelper.defalutHandleResult());
    }
}
