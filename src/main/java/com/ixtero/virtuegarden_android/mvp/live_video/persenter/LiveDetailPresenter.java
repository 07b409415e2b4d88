/*
 * Drives the live video detail screen: it loads a video's details, registers for it, fetches Agora
 * configuration for a room, and updates an application's status and sign state. Every call
 * subscribes to a model observable and keeps the subscription in mRxManage. getGgoraConfig and
 * updateApplyStatus report failure by calling their success callback with null, so those view
 * methods must accept a null response. The other three calls only log failures or ignore them.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.persenter;

import android.util.Log;

import com.ixtero.virtuegarden_android.control.model.livevideo.AgoraConfigResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoPlayResponse;
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveVidoDetailContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

public class LiveDetailPresenter extends LiveVidoDetailContract.Presenter {
    @Override
    public void liveVideoDetails(String id) {
        // The details response goes to the view unchanged; errors are only logged.
        mRxManage.add(mModel.liveVideoDetails(id).subscribe(new RxSubscriber<LiveVideoPlayResponse>(mContext, "请求中...", false) {
            @Override
            protected void _onNext(LiveVideoPlayResponse stringResponseBaseResponse) {
                mView.onLiveVideoDetailsSucess(stringResponseBaseResponse);
            }

            @Override
            protected void _onError(String message) {
                Log.d("http", message);
            }
        }));
    }

    @Override
    public void registration(String id) {
        // Unlike registration in LiveAllPresenter and LiveMainPresenter, this one passes false as
        // the flag.
        mRxManage.add(mModel.registration(id).subscribe(new RxSubscriber<BaseResponse>(mContext, "请求中...", false) {
            @Override
            protected void _onNext(BaseResponse userBeanBaseResponse) {
                mView.onRegistrationSucess(userBeanBaseResponse);
            }

            @Override
            protected void _onError(String message) {
                Log.d("http", message);
            }
        }));
    }

    @Override
    public void getGgoraConfig(String roomId) {
        // The room id goes to the model as given; the view receives either the config or, on
        // error, null.
        mRxManage.add(mModel.getGgoraConfig(roomId).subscribe(new RxSubscriber<AgoraConfigResponse>(mContext,true) {
            @Override
            protected void _onNext(AgoraConfigResponse response) {
                mView.onGetGgoraConfig(response);
            }

            @Override
            protected void _onError(String message) {
                // Null here is the only failure signal the view gets, since the error message is
                // discarded.
                mView.onGetGgoraConfig(null);
            }
        }));
    }

    @Override
    public void updateApplyStatus(String applyId, String applyStatus) {
        // Both arguments are passed through as strings; success and failure reach the same view
        // method, with null meaning failure.
        mRxManage.add(mModel.updateApplyStatus(applyId,applyStatus).subscribe(new RxSubscriber<BaseResponse>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse response) {
               mView.onUpdateApplyStatusSucess(response);
            }

            @Override
            protected void _onError(String message) {
                mView.onUpdateApplyStatusSucess(null);
            }
        }));
    }

    @Override
    public void updateSign(String applyId) {
        // Only success reaches the view; on error nothing is called.
        mRxManage.add(mModel.updateSign(applyId).subscribe(new RxSubscriber<BaseResponse>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse response) {
                mView.onUpdateSignSucess(response);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
