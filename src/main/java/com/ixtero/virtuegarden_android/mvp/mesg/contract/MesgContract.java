/*
 * Declares the three MVP roles of the message screen. The presenter exposes the actions, the view
 * receives the results and the model returns Rx observables for listing, marking read and deleting
 * messages. Each presenter action has a model call and a view callback with the same base name.
 */
package com.ixtero.virtuegarden_android.mvp.mesg.contract;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.home.mesg.StudyMesgResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import rx.Observable;

public interface MesgContract {
    /**
     * Tied to View and Model through BasePresenter's type parameters. Its actions return nothing,
     * so results reach the screen only through View.
     */
    abstract class Presenter extends BasePresenter<View,Model> {
        /**
         * page and pageSize are passed on to the model call of the same name.
         */
        public abstract void findUserPlanMessageList(int page, int pageSize);


        public abstract void updateUserAllMessageRead();

        public abstract void delUserMessageInfo(String messageId);

        public abstract void updateUserMessageRead(String messageId);


    }

    interface View extends BaseView {
        /**
         * Carries the typed list of message items, while the other three callbacks get a plain
         * BaseResponse.
         */
        void onFindUserPlanMessageListSucess(CommonListResponse<StudyMesgResponse> studyMesgResponseCommonListResponse);



        void onUpdateUserAllMessageReadSucess(BaseResponse baseResponse);
        void onDelUserMessageInfoSucess(BaseResponse baseResponse);
        void onUpdateUserMessageReadSucess(BaseResponse baseResponse);

    }

    interface Model extends BaseModel {

        Observable<CommonListResponse<StudyMesgResponse>> findUserPlanMessageList(int page, int pageSize);
        Observable<BaseResponse> updateUserAllMessageRead();
        Observable<BaseResponse> delUserMessageInfo(String messageId);
        Observable<BaseResponse> updateUserMessageRead(String messageId);
    }
}
