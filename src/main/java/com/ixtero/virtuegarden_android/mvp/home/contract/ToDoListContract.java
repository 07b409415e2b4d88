/*
 * Declares a one-call MVP contract for the paged list fetched by queryNeedDealtPageList. The Model
 * returns an RxJava 1 Observable of a CommonListResponse, and the Presenter exposes a void trigger
 * taking the same parameter map. The View receives the list in onQueryNeedDealtPageListSucess.
 * These signatures repeat those in HomeMainContract.
 */
package com.ixtero.virtuegarden_android.mvp.home.contract;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.ReleaseListTodoResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;

import java.util.Map;

import rx.Observable;

public interface ToDoListContract {

    //============================================================================//
    interface View extends BaseView {

        void onQueryNeedDealtPageListSucess(CommonListResponse<ReleaseListTodoResponse> releaseListTodoResponse);

    }

    interface Model extends BaseModel {
        Observable<CommonListResponse<ReleaseListTodoResponse> > queryNeedDealtPageList(Map<String, Object> paramenters);

    }

    //============================================================================//
    abstract class Presenter extends BasePresenter<ToDoListContract.View, ToDoListContract.Model> {

        public abstract void queryNeedDealtPageList(Map<String, Object> paramenters);

    }
}
