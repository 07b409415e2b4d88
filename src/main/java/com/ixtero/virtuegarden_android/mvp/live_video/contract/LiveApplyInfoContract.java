/*
 * Declares the Model, View and Presenter for a single live-stream application: findApplyById loads
 * a LiveApplyInfoResponse by its String id, and liveFlowApproval submits an approval step as a
 * caller-built RequestBody. Each model call returns an rx Observable, whose success result the
 * presenter hands to the matching Success callback on the view.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.contract;

import com.ixtero.virtuegarden_android.control.model.livevideo.LiveApplyInfoResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import okhttp3.RequestBody;

import rx.Observable;

public interface LiveApplyInfoContract {
    interface Model extends BaseModel {

        Observable<LiveApplyInfoResponse> findApplyById(String id);

        Observable<BaseResponse> liveFlowApproval(RequestBody requestBody);
    }

    interface View extends BaseView {

        void onFindApplyByIdSuccess(LiveApplyInfoResponse data);

        void onLiveFlowApprovalSuccess(BaseResponse baseResponse);
    }

    abstract class Presenter extends BasePresenter<LiveApplyInfoContract.View, LiveApplyInfoContract.Model> {
        public abstract void findApplyById(String id);
        public abstract void liveFlowApproval(RequestBody requestBody);
    }
}
