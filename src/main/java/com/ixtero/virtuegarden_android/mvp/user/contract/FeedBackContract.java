/*
 * Declares the feedback submission triad. The model returns an Observable of BaseResponse for a
 * field map plus a list of strings, the presenter takes the same two arguments, and the view
 * receives the response on success.
 */
package com.ixtero.virtuegarden_android.mvp.user.contract;

import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface FeedBackContract {

    interface Model extends BaseModel {
        Observable<BaseResponse> createFeedback(Map<String, Object> queryMap, List<String> list);

    }

    interface View extends BaseView {

        void onCreateFeedbackSucess(BaseResponse liveResponse);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void createFeedback(Map<String, Object> queryMap, List<String> list);

    }
}
