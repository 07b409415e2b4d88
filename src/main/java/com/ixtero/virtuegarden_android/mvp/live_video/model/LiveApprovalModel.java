/*
 * Supplies the approval screen's data: a list of live applications fetched with a request body,
 * and the approval post. Both are built as Observables against URLs joined to
 * Constants.getBaseUrl() at call time.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveApprvovalResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveApprovalContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import okhttp3.RequestBody;

import rx.Observable;

public class LiveApprovalModel implements LiveApprovalContract.Model{
    /**
     * The list call wraps its entries in CommonListResponse and is composed with handleResult,
     * unlike the approval call below.
     */
    @Override
    public Observable<CommonListResponse<LiveApprvovalResponse>> findApplyList(RequestBody body) {
        String url = Constants.getBaseUrl()+"lives/live/apply/findAppApplyList";
        return ApiManager.getInstance().getLiveVideoService().findApplyList(url , body)
                .compose(RxHelper.handleResult());
    }

    /**
     * Forwards the body unchanged to the flow approval path that LiveApplyInfoModel also uses,
     * returning only a BaseResponse.
     */
    @Override
    public Observable<BaseResponse> liveFlowApproval(RequestBody body) {
        String url = Constants.getBaseUrl()+"lives/live/apply/flow/approval";
        return ApiManager.getInstance().getLiveVideoService().liveFlowApproval(url , body)
                .compose(RxHelper.defalutHandleResult());
    }
}
