/*
 * Declares the MVP contract for a paged list of releases. The model offers a news list and a
 * teaching list query, both emitting a CommonListResponse of LatestReleaseResponse, and the view
 * receives a response of that type.
 */
package com.ixtero.virtuegarden_android.mvp.portal.contract;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.portal.LatestReleaseResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;

import java.util.Map;

import rx.Observable;

public interface AnnoumcementContract {
    interface View extends BaseView{
        void onIndexNewListSucess(CommonListResponse<LatestReleaseResponse> indexNewList);
    }
    interface Model extends BaseModel{
        Observable<CommonListResponse<LatestReleaseResponse>> getNewsList(Map<String, Object> params);
        /**
         * Emits the same type as getNewsList, so the result of either query fits
         * onIndexNewListSucess.
         */
        Observable<CommonListResponse<LatestReleaseResponse>> queryTeachingList(Map<String, Object> params);
    }
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getNewsList(Map<String, Object> params);
        public abstract void queryTeachingList(Map<String, Object> params);
    }
}
