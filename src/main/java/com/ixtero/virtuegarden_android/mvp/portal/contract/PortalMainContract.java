/*
 * Declares the portal home screen's MVP contract: banner images, content images and a news list,
 * each fetched by a model Observable and delivered to its own view callback.
 */
package com.ixtero.virtuegarden_android.mvp.portal.contract;

import com.ixtero.virtuegarden_android.control.model.portal.LatestReleaseResponse;
import com.ixtero.virtuegarden_android.control.model.portal.PortalBannerResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface PortalMainContract {

    interface View extends BaseView {
        void onIndexImageListSucess(List<PortalBannerResponse> indexImageList);
        void onIndexContentImageSucess(List<LatestReleaseResponse> indexContentImage);
        void onIndexNewListSucess(List<LatestReleaseResponse> indexNewList);
    }

    interface Model extends BaseModel {
        /**
         * Takes no parameters, unlike the other two queries, which accept a Map of request
         * parameters.
         */
        Observable<List<PortalBannerResponse>> getIndexImageList();
        Observable<List<LatestReleaseResponse>> getIndexContentImages(Map<String, Object> param);
        Observable<List<LatestReleaseResponse>> getIndexNewList(Map<String, Object> params);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getIndexImageList();
        public abstract void getIndexContentImages(Map<String, Object> param);
        public abstract void getIndexNewList(Map<String, Object> param);
        /**
         * getAnnouncement has no counterpart Observable in Model and no dedicated callback in
         * View.
         */
        public abstract void getAnnouncement(Map<String, Object> param);
    }
}
