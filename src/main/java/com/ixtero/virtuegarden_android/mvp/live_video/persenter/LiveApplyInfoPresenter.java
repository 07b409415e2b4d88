/*
 * Fetches one live application by its id and submits an approval decision for it, forwarding each
 * successful response to the view. Both calls add their subscription to mRxManage, and neither
 * error handler tells the view anything, so a failed request produces no callback.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.persenter;

import com.ixtero.virtuegarden_android.control.model.livevideo.LiveApplyInfoResponse;
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveApplyInfoContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import okhttp3.RequestBody;

public class LiveApplyInfoPresenter extends LiveApplyInfoContract.Presenter {


    @Override
    public void findApplyById(String applyId) {
        // The id is passed to the model unchanged; the response object goes to the view as
        // received.
        mRxManage.add(mModel.findApplyById(applyId).subscribe(new RxSubscriber<LiveApplyInfoResponse>(mContext,false) {
            @Override
            protected void _onNext(LiveApplyInfoResponse response) {
                mView.onFindApplyByIdSuccess(response);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void liveFlowApproval(RequestBody requestBody) {
        // The caller builds the whole approval body; this method only forwards it and relays the
        // BaseResponse, here with the flag set to true.
        mRxManage.add(mModel.liveFlowApproval(requestBody).subscribe(new RxSubscriber<BaseResponse>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse response) {
                mView.onLiveFlowApprovalSuccess(response);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
