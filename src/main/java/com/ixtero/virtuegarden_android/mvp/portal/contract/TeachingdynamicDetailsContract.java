/*
 * Declares the MVP contract for loading one teaching release's detail by id plus request
 * parameters, and for handing the single LatestReleaseResponse to the view.
 */
package com.ixtero.virtuegarden_android.mvp.portal.contract;

import com.ixtero.virtuegarden_android.control.model.portal.LatestReleaseResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;

import java.util.Map;

import rx.Observable;

public interface TeachingdynamicDetailsContract {
    interface View extends BaseView {
        void onTeachingDetailSucess(LatestReleaseResponse teachingDetail);
    }

    interface Model extends BaseModel {
        /**
         * Emits a single item for the given id, not a list.
         */
        Observable<LatestReleaseResponse> getTeachingDetail(String id,Map<String, Object> param);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTeachingDetail(String id,Map<String, Object> param);
    }
}
