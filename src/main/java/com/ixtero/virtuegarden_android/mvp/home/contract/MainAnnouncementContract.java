/*
 * Declares a one-call MVP contract for a paged notice list. The Model returns an RxJava 1
 * Observable, the Presenter exposes a void trigger taking the same parameter map, and the View
 * receives the list through its single success callback. The Model signature is identical to
 * getUserNoticePageList in HomeMainContract.
 */
package com.ixtero.virtuegarden_android.mvp.home.contract;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserNoticeResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;

import java.util.Map;

import rx.Observable;

public interface MainAnnouncementContract {

    //============================================================================//
    interface View extends BaseView {

        void onUserNoticePageSucess(CommonListResponse<UserNoticeResponse> userNoticeResponse);

    }

    interface Model extends BaseModel {

        Observable<CommonListResponse<UserNoticeResponse> > getUserNoticePageList(Map<String, Object> paramenters);

    }

    //============================================================================//
    abstract class Presenter extends BasePresenter<MainAnnouncementContract.View, MainAnnouncementContract.Model> {

        public abstract void getUserNoticePageList(Map<String, Object> paramenters);

    }
}
