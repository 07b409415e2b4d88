/*
 * Declares the Model, View and Presenter types for the past-live list: the model returns each
 * result as an rx Observable, and the presenter delivers it to the matching Sucess callback on the
 * view.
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
 * 往期直播
 */
public interface LiveAllContract {
    interface Model extends BaseModel {
        Observable<CommonListResponse<LiveVideoResponse>> getLiveAllList(RequestBody body);

        Observable<BaseResponse> registration(String s);
    }

    interface View extends BaseView {
        void onLiveVideoListSucess(CommonListResponse<LiveVideoResponse> response);
        void onRegistrationSucess(BaseResponse response);
    }

    abstract class Presenter extends BasePresenter<LiveAllContract.View, LiveAllContract.Model> {
        /**
         * Named liveVideoList here but paired with the model's getLiveAllList; the untyped
         * RequestBody means its fields are set by the caller.
         */
        public abstract void liveVideoList(RequestBody body);
        public abstract void registration(String s);
    }
}
