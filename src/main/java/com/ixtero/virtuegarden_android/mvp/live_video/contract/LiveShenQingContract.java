/*
 * Declares the Model, View and Presenter for applying to hold a live stream: the model supplies a
 * cover file URL and the scene drop-down choices, and it saves the application from a RequestBody.
 * Each model call is an rx Observable whose result goes to the matching Success callback on the
 * view.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.contract;

import com.ixtero.virtuegarden_android.control.model.livevideo.CoverFileResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveSceneDropDownResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.req.LiveApplyRequest;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 直播-申请
 */
public interface LiveShenQingContract {
    interface Model extends BaseModel {
        Observable<CoverFileResponse> getCoverFileUrl();

        Observable<List<LiveSceneDropDownResponse>> findSceneDropDown();

        Observable<BaseResponse> saveLiveApply(RequestBody requestBody);
    }

    interface View extends BaseView {

        void onGetCoverFileUrlSuccess(CoverFileResponse data);

        void onFindSceneDropDownSuccess(List<LiveSceneDropDownResponse> data);

        void onSaveLiveApplySuccess(BaseResponse baseResponse);
    }

    abstract class Presenter extends BasePresenter<LiveShenQingContract.View, LiveShenQingContract.Model> {
        public abstract void getCoverFileUrl();
        public abstract void findSceneDropDown();
        /**
         * The presenter takes a typed LiveApplyRequest plus a separate coverImgUrl, while
         * Model.saveLiveApply takes a RequestBody, so the implementing presenter has to combine
         * the two into that body before calling the model.
         */
        public abstract void saveLiveApply(LiveApplyRequest request,String coverImgUrl);
    }
}
