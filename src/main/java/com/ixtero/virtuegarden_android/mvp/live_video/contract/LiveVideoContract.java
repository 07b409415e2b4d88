/*
 * Declares the Model, View and Presenter for the general live-video screen, which covers paged
 * live and playback lists, search, sign-up, registration, stream configuration, the user's own
 * live video, video details and the banner. Model methods return rx Observables, and each
 * presenter method hands its result to a View callback of the same result type.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.contract;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoConfigResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoPlayResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import okhttp3.RequestBody;

import rx.Observable;

public interface LiveVideoContract {

    interface Model extends BaseModel {
        /**
         * Paging arguments come in the order limit, page, status; the presenter's matching method
         * keeps that order but calls the third argument type.
         */
        Observable<CommonListResponse<LiveVideoResponse>> liveVideoList(int limit, int page, int status);

        Observable<BaseResponse> signUp(String s);

        /**
         * Both arguments are plain Strings whose meaning is set by the caller; the result arrives
         * at the view through onLiveVideoConfig.
         */
        Observable<LiveVideoConfigResponse> liveVideoConfig(String i, String k);

        Observable<BaseResponse> registration(String s);

        Observable<CommonListResponse<LiveVideoResponse>> backPlayLiveVideo(int limit, int page, int status);

        /**
         * Takes no arguments and returns a single LiveVideoResponse rather than a list, so it
         * reaches the view through onUserLiveVideo, not through a list callback.
         */
        Observable<LiveVideoResponse> userLiveVideo();

        Observable<LiveVideoPlayResponse> liveVideoDetails(String s);

        Observable<CommonListResponse<LiveVideoResponse>> searchLiveVideo(RequestBody body);

        Observable<CommonListResponse<LiveVideoResponse>> banner(RequestBody body);
    }

    interface View extends BaseView {
        void onSuccess(CommonListResponse<LiveVideoResponse> liveVideoResponse);
        /**
         * This is the only View in these contracts that has an error callback, and it carries a
         * numeric code with the message.
         */
        void onError(int code ,String msg);

        void onLiveVideoConfig(LiveVideoConfigResponse liveVideoConfigResponse);

        void onRegistration(BaseResponse liveVideoConfigResponse);

        void onBackPlayLiveVideo(CommonListResponse<LiveVideoResponse> liveVideoResponse);

        void onUserLiveVideo(LiveVideoResponse liveVideoResponse);

        void onLiveVideoDetails(LiveVideoPlayResponse liveVideoResponse);

        void onSearchLiveVideo(CommonListResponse<LiveVideoResponse> liveVideoResponse);
    }

    /**
     * The generic arguments are the View and Model nested in this interface, so this presenter is
     * bound to LiveVideoContract types only.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void liveVideoList(int limit, int page, int type);

        public abstract void searchLiveVideo(RequestBody requestBody);

        public abstract void backPlayLiveVideo(int limit, int page, int type);

        public abstract void signUp(String s);

        public abstract void registration(String s);

        public abstract void liveVideoConfig(String s, String k);

        public abstract void userLiveVideo();

        public abstract void liveVideoDetails(String s);

        public abstract void banner(RequestBody s);

    }
}
