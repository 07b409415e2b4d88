/*
 * Declares the Model, View and Presenter for the list of live applications awaiting approval:
 * findApplyList pages LiveApprvovalResponse items using a RequestBody filter, and liveFlowApproval
 * posts an approval as another RequestBody.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.contract;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveApprvovalResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import okhttp3.RequestBody;

import rx.Observable;

public interface LiveApprovalContract {

    interface Model extends BaseModel {

        Observable<CommonListResponse<LiveApprvovalResponse>> findApplyList(RequestBody body);

        Observable<BaseResponse> liveFlowApproval(RequestBody requestBody);
    }

    interface View extends BaseView {

        void onFindApplyListSuccess(CommonListResponse<LiveApprvovalResponse> data);

        /**
         * Only the BaseResponse comes back, not the item that was approved, so the screen has to
         * remember which entry it acted on.
         */
        void onLiveFlowApprovalSuccess(BaseResponse baseResponse);
    }

    abstract class Presenter extends BasePresenter<LiveApprovalContract.View, LiveApprovalContract.Model> {
        public abstract void findApplyList(RequestBody body);
        public abstract void liveFlowApproval(RequestBody requestBody);
    }
}
