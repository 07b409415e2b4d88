/*
 * Loads a list of live applications from a caller-built request body and submits an approval,
 * forwarding each successful response to the view. Subscriptions go into mRxManage, and failures
 * are dropped without a view callback.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.persenter;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveApprvovalResponse;
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveApprovalContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import okhttp3.RequestBody;

public class LiveApprovalPresenter extends LiveApprovalContract.Presenter {


    @Override
    public void findApplyList(RequestBody requestBody) {
        // The paged response is handed over unchanged; an empty list is not replaced with a
        // placeholder here.
        mRxManage.add(mModel.findApplyList(requestBody).subscribe(new RxSubscriber<CommonListResponse<LiveApprvovalResponse>>(mContext,false) {
            @Override
            protected void _onNext(CommonListResponse<LiveApprvovalResponse> liveApprvovalResponse) {
                mView.onFindApplyListSuccess(liveApprvovalResponse);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void liveFlowApproval(RequestBody requestBody) {
        // Calls the same model method as LiveApplyInfoPresenter.liveFlowApproval, but passes false
        // as the flag where that one passes true.
        mRxManage.add(mModel.liveFlowApproval(requestBody).subscribe(new RxSubscriber<BaseResponse>(mContext,false) {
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
