/*
 * Declares the Model, View and Presenter for the live-video detail page: the presenter loads the
 * video details, registers, fetches the AgoraConfigResponse by id, marks attendance through
 * updateSign and changes an application status. Each model call returns an rx Observable whose
 * result goes to the matching view callback.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.contract;

import com.ixtero.virtuegarden_android.control.model.livevideo.AgoraConfigResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoPlayResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import rx.Observable;

/**
 * 直播详情 契约类
 */
public interface LiveVidoDetailContract {
    interface Model extends BaseModel {

        Observable<LiveVideoPlayResponse> liveVideoDetails(String s);

        Observable<BaseResponse> registration(String s);

        /**
         * Takes two Strings, argId and applyStatus, in that order; both the Model and the
         * Presenter use this same order.
         */
        Observable<BaseResponse> updateApplyStatus(String argId,String applyStatus);

        Observable<AgoraConfigResponse> getGgoraConfig(String id);

        Observable<BaseResponse> updateSign(String id);
    }
    /**
     * Every callback here is for success only; this View declares no error callback, so failures
     * have no channel through this contract.
     */
    interface View extends BaseView {

        void onLiveVideoDetailsSucess(LiveVideoPlayResponse liveVideoResponse);

        void onRegistrationSucess(BaseResponse liveVideoConfigResponse);

        void onUpdateApplyStatusSucess(BaseResponse response);

        void onGetGgoraConfig(AgoraConfigResponse response);

        void onUpdateSignSucess(BaseResponse liveVideoConfigResponse);
    }

    abstract class Presenter extends BasePresenter<LiveVidoDetailContract.View, LiveVidoDetailContract.Model> {
        public abstract void liveVideoDetails(String s);

        public abstract void registration(String s);

        public abstract void getGgoraConfig(String id);

        //更新直播人员报到状态
        public abstract void updateSign(String id);

        //更新申请状态
        public abstract void updateApplyStatus(String argId,String applyStatus);
    }
}
