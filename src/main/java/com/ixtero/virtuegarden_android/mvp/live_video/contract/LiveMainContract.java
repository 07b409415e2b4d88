/*
 * Declares the Model, View and Presenter for the live-stream main screen, which shows a video
 * list, the current user's live videos and a banner, and lets the user send a registration
 * identified by one String.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.contract;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 实况直播
 */
public interface LiveMainContract {
    /**
     * The model exposes only one list query, getLiveAllList, while the presenter has three list
     * requests; their view callbacks all take the same CommonListResponse<LiveVideoResponse> type,
     * so the RequestBody sent is what tells the three lists apart.
     */
    interface Model extends BaseModel {
        Observable<CommonListResponse<LiveVideoResponse>> getLiveAllList(RequestBody body);

        Observable<BaseResponse> registration(String s);
    }

    interface View extends BaseView {
        void onLiveVideoListSucess(CommonListResponse<LiveVideoResponse> response);
        void onCurrentUserLiveVideoSucess(CommonListResponse<LiveVideoResponse> response);

        void onRegistrationSucess(BaseResponse response);

        void onBannerSucess(CommonListResponse<LiveVideoResponse> response);
    }

    abstract class Presenter extends BasePresenter<LiveMainContract.View, LiveMainContract.Model> {
        public abstract void liveVideoList(RequestBody body);

        public abstract void getCurrentUserLiveVideo(RequestBody body);

        public abstract void banner(RequestBody body);

        public abstract void registration(String s);

    }
}
