/*
 * Declares the home screen's MVP contract: a View with one success callback per data feed, a Model
 * whose methods return RxJava 1 Observables, and an abstract Presenter bound to both through
 * BasePresenter's type parameters. Presenter methods return void, so results can reach the screen
 * only through the View callbacks. Each callback's payload type matches what the corresponding
 * Model Observable emits. The smaller contracts in this package each repeat one slice of this
 * contract with the same signatures.
 */
package com.ixtero.virtuegarden_android.mvp.home.contract;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.CommonlyUserPermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.ReleaseListTodoResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserNoticeResponse;
import com.ixtero.virtuegarden_android.control.model.home.main.ActivityByTimeIntervalResponse;
import com.ixtero.virtuegarden_android.control.model.home.main.HomeBannerResponse;
import com.ixtero.virtuegarden_android.control.model.home.main.HomeUnreadMessageResponse;
import com.ixtero.virtuegarden_android.control.model.home.mesg.StudyMesgResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import rx.Observable;

public interface HomeMainContract {

    //============================================================================//
    interface View extends BaseView {

        void onHomeMainBannerSucess(List<HomeBannerResponse> homeBannerResponses);

        void onUserNoticePageSucess(CommonListResponse<UserNoticeResponse> userNoticeResponse);

        void onAllUnReadMessageCountSucess(HomeUnreadMessageResponse homeUnreadMessageResponse);

        void onFindRoleAppModuleUsuallyListSucess(CommonlyUserPermissionsResponse commonlyUserPermissionsResponse);

        void onQueryNeedDealtPageListSucess(CommonListResponse<ReleaseListTodoResponse> releaseListTodoResponse);

        void onActivityByTimeIntervalSucess(List<ActivityByTimeIntervalResponse> activityByTimeIntervalResponse);

        void onFindUserPlanMessageListSucess(CommonListResponse<StudyMesgResponse> commonListResponse);

        /**
         * Takes a bare BaseResponse, unlike the other callbacks, because the Model's
         * updateUserMessageRead emits BaseResponse itself rather than a specific response class.
         */
        void onUpdateUserMessageReadSucess(BaseResponse baseResponse);


        /**
         * Carries the same notice list type as onUserNoticePageSucess, so an implementation must
         * tell the two apart by which callback fires, not by the payload.
         */
        void onNotWholeHospitalNoticeSucess(CommonListResponse<UserNoticeResponse> userNoticeResponse);
    }

    interface Model extends BaseModel {

        Observable<List<HomeBannerResponse> > getHomeMainBanner();

        /**
         * HomeMainModel hands this map to the service unchanged, whereas the map given to
         * queryNeedDealtPageList is turned into a request body first.
         */
        Observable<CommonListResponse<UserNoticeResponse> > getUserNoticePageList(Map<String, Object> paramenters);

        Observable<HomeUnreadMessageResponse> getAllUnReadMessageCount();

        Observable<CommonlyUserPermissionsResponse> findRoleAppModuleUsuallyList();

        Observable<CommonListResponse<ReleaseListTodoResponse> > queryNeedDealtPageList(Map<String, Object> paramenters);

        Observable<List<ActivityByTimeIntervalResponse>> queryActivityByTimeInterval(@Body RequestBody requestBody);

        /**
         * Paging arrives as two plain ints rather than a parameter map, unlike the other list
         * queries in this contract.
         */
        Observable<CommonListResponse<StudyMesgResponse>> findUserPlanMessageList(int pageNum,int pageSize);

        Observable<BaseResponse> updateUserMessageRead(String messageId);

    }

    //============================================================================//
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getHomeMainBanner();

        public abstract void getUserNoticePageList(Map<String, Object> paramenters);

        public abstract void getAllUnReadMessageCount();

        public abstract void findRoleAppModuleUsuallyList();

        public abstract void queryNeedDealtPageList(Map<String, Object> paramenters);

        public abstract void queryActivityByTimeInterval(@Body RequestBody requestBody);

        public abstract void findUserPlanMessageList(int pageNum,int pageSize);

        public abstract void updateUserMessageRead(String messageId);

        /**
         * Has no matching method in Model, unlike every other Presenter method here.
         */
        public abstract void getNotWholeHospitalNotice(Map<String, Object> paramenters);
    }
}
