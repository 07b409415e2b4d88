/*
 * Home-screen presenter: each public method starts one request through mModel, registers the
 * subscription with mRxManage, and passes a successful result unchanged to one matching mView
 * callback. The methods share no state of their own beyond the inherited mModel, mView, mContext
 * and mRxManage, and none depends on another having run first, so several requests can be in
 * flight together and their callbacks can arrive in any order. Every _onError body here is empty,
 * so a failed request makes no call on the view.
 */
package com.ixtero.virtuegarden_android.mvp.home.presenter;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.CommonlyUserPermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.ReleaseListTodoResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserNoticeResponse;
import com.ixtero.virtuegarden_android.control.model.home.main.ActivityByTimeIntervalResponse;
import com.ixtero.virtuegarden_android.control.model.home.main.HomeBannerResponse;
import com.ixtero.virtuegarden_android.control.model.home.main.HomeUnreadMessageResponse;
import com.ixtero.virtuegarden_android.control.model.home.mesg.StudyMesgResponse;
import com.ixtero.virtuegarden_android.mvp.home.contract.HomeMainContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Implements the HomeMainContract presenter; mModel, mView, mContext and mRxManage come from the
 * base presenter and are used directly, so they have to be in place before any method here is
 * called.
 */
public class HomePresenter extends HomeMainContract.Presenter {

    /**
     * 查询用户全部未读消息数量
     */
    @Override
    public void getAllUnReadMessageCount() {
        // Unlike the other requests in this class, this subscriber is built with a third false
        // argument; the result reaches the view as one HomeUnreadMessageResponse rather than a
        // list.
        mRxManage.add(mModel.getAllUnReadMessageCount().subscribe(new RxSubscriber<HomeUnreadMessageResponse>(mContext, false, false) {
            @Override
            protected void _onNext(HomeUnreadMessageResponse data) {
                mView.onAllUnReadMessageCountSucess(data);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * 查询首页轮播图
     */
    @Override
    public void getHomeMainBanner() {
        mRxManage.add(mModel.getHomeMainBanner().subscribe(new RxSubscriber<List<HomeBannerResponse>>(mContext, false) {
            @Override
            protected void _onNext(List<HomeBannerResponse> data) {
                mView.onHomeMainBannerSucess(data);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * 查询通知公告
     */
    @Override
    public void getUserNoticePageList(Map<String, Object> params) {
        // The params map goes to the model untouched, so paging and filter keys are chosen
        // entirely by the caller.
        mRxManage.add(mModel.getUserNoticePageList(params).subscribe(new RxSubscriber<CommonListResponse<UserNoticeResponse>>(mContext, false) {
            @Override
            protected void _onNext(CommonListResponse<UserNoticeResponse> data) {
                mView.onUserNoticePageSucess(data);
            }


            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * 查询非全院公告
     */
    @Override
    public void getNotWholeHospitalNotice(Map<String, Object> params) {
        // Calls the same model query as getUserNoticePageList and differs only in the view
        // callback, so the params map alone decides which notices come back for this list.
        mRxManage.add(mModel.getUserNoticePageList(params).subscribe(new RxSubscriber<CommonListResponse<UserNoticeResponse>>(mContext, false) {
            @Override
            protected void _onNext(CommonListResponse<UserNoticeResponse> data) {
                mView.onNotWholeHospitalNoticeSucess(data);
            }


            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * 查询常用应用
     */
    @Override
    public void findRoleAppModuleUsuallyList() {
        mRxManage.add(mModel.findRoleAppModuleUsuallyList().subscribe(new RxSubscriber<CommonlyUserPermissionsResponse>(mContext, false) {
            @Override
            protected void _onNext(CommonlyUserPermissionsResponse data) {
                mView.onFindRoleAppModuleUsuallyListSucess(data);
            }


            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * 用于首页查询用户待办列表
     */
    @Override
    public void queryNeedDealtPageList(Map<String, Object> params) {
        mRxManage.add(mModel.queryNeedDealtPageList(params).subscribe(new RxSubscriber<CommonListResponse<ReleaseListTodoResponse>>(mContext, false) {
            @Override
            protected void _onNext(CommonListResponse<ReleaseListTodoResponse> data) {
                mView.onQueryNeedDealtPageListSucess(data);
            }


            @Override
            protected void _onError(String message) {

            }
        }));
    }


    /**
     * 查询时间范围内的活动
     */
    @Override
    public void queryActivityByTimeInterval(RequestBody requestBody) {
        // The RequestBody is built by the caller and passed through as is; this presenter sets
        // none of its fields.
        mRxManage.add(mModel.queryActivityByTimeInterval(requestBody).subscribe(new RxSubscriber<List<ActivityByTimeIntervalResponse>>(mContext, false) {
            @Override
            protected void _onNext(List<ActivityByTimeIntervalResponse> data) {
                mView.onActivityByTimeIntervalSucess(data);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }


    /**
     * 我的学习控制器
     */
    @Override
    public void findUserPlanMessageList(int pageNum, int pageSize) {
        // pageNum and pageSize go straight to the model with no checks, so any bounds on them are
        // left to the model and server.
        mRxManage.add(mModel.findUserPlanMessageList(pageNum
                , pageSize).subscribe(new RxSubscriber<CommonListResponse<StudyMesgResponse>>(mContext, false) {
            @Override
            protected void _onNext(CommonListResponse<StudyMesgResponse> data) {
                mView.onFindUserPlanMessageListSucess(data);

            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * 更新用户未读消息状态
     */
    @Override
    public void updateUserMessageRead(String userNotificationId) {
        // The success callback receives only the BaseResponse, not the id that was marked read, so
        // the view has to keep track of which notification it asked to update.
        mRxManage.add(mModel.updateUserMessageRead(userNotificationId).subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse data) {
                mView.onUpdateUserMessageReadSucess(data);
            }
            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
