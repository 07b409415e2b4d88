/*
 * Implements the home Model by building one service call per method and returning its Observable
 * without subscribing to it. Each method asks the ApiManager singleton for a service and resolves
 * a relative path to a full URL with Constants.getUrl. It passes that URL as the first argument
 * and composes an RxHelper transformer onto the result. The class holds no state, and every call
 * asks ApiManager for the service again.
 */
package com.ixtero.virtuegarden_android.mvp.home.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.CommonlyUserPermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.ReleaseListTodoResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserNoticeResponse;
import com.ixtero.virtuegarden_android.control.model.home.main.ActivityByTimeIntervalResponse;
import com.ixtero.virtuegarden_android.control.model.home.main.HomeBannerResponse;
import com.ixtero.virtuegarden_android.control.model.home.main.HomeUnreadMessageResponse;
import com.ixtero.virtuegarden_android.control.model.home.mesg.StudyMesgResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.control.network.service.common.CommonApiService;
import com.ixtero.virtuegarden_android.control.network.service.home.HomeApiService;
import com.ixtero.virtuegarden_android.mvp.home.contract.HomeMainContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.commonutils.JsonUtils;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class HomeMainModel implements HomeMainContract.Model {


    @Override
    public Observable<List<HomeBannerResponse>>  getHomeMainBanner() {

        // The banner endpoint is on HomeApiService; every other method here except
        // queryActivityByTimeInterval goes through CommonApiService.
        return ApiManager.getInstance()
                .getApiService(HomeApiService.class)
                .getIndexImageList(Constants.getUrl(Constants.Portal.GET_INDEX_IMAGE_LIST_URL))
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<CommonListResponse<UserNoticeResponse>>  getUserNoticePageList(Map<String, Object> paramenters) {
        // The parameter map is passed straight through, not converted to a body, so its contents
        // go to the service as given.
        return ApiManager
                .getInstance()
                .getApiService(CommonApiService.class)
                .getUserNoticePageList(Constants.getUrl(Constants.Common.GET_USER_NOTICE_PAGE_LIST), paramenters)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<HomeUnreadMessageResponse>  getAllUnReadMessageCount() {
        return ApiManager
                .getInstance()
                .getApiService(CommonApiService.class)
                .getAllUnReadMessageCount(Constants.getUrl("common/blend/allUnreadMessage"))
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<CommonlyUserPermissionsResponse>  findRoleAppModuleUsuallyList() {
        return ApiManager
                .getInstance()
                .getApiService(CommonApiService.class)
                .findRoleAppModuleUsuallyList(Constants.getUrl("common/blend/findRoleAppModuleUsuallyList"))
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<CommonListResponse<ReleaseListTodoResponse>>  queryNeedDealtPageList(Map<String, Object> paramenters) {
        return ApiManager
                .getInstance()
                .getApiService(CommonApiService.class)
                .queryNeedDealtPageList(Constants.getUrl("common/blend/queryNeedDealtPageList"),
                        JsonUtils.getRequestBody(paramenters))
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<List<ActivityByTimeIntervalResponse>> queryActivityByTimeInterval(RequestBody requestBody) {
        // Uses ApiManager's dedicated teacher service rather than getApiService with a class, and
        // takes an already built RequestBody, so the caller controls the body's format.
        return ApiManager
                .getInstance()
                .getTeacherApiService()
                .queryActivityByTimeInterval(Constants.getUrl("teachingActivity/blend/queryActivityByTimeInterval"),requestBody)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<CommonListResponse<StudyMesgResponse>> findUserPlanMessageList(int pageNum, int pageSize) {
        // pageNum and pageSize go to the service as separate arguments and are forwarded
        // unchecked, so zero or negative values are not caught here.
        return ApiManager
                .getInstance()
                .getApiService(CommonApiService.class)
                .findUserPlanMessageList(Constants.getUrl("common/blend/findUserPlanMessageList"),
                        pageNum,
                        pageSize)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<BaseResponse> updateUserMessageRead(String messageId) {
        // Composes RxHelper.defalutHandleResult instead of handleResult, the only method here to
        // do so, in line with its BaseResponse return type where the others emit specific response
        // classes.
        return ApiManager
                .getInstance()
                .getApiService(CommonApiService.class)
                .updateUserMessageRead(Constants.getUrl("common/blend/updateUserMessageRead"),
                        messageId)
                .compose(RxHelper.defalutHandleResult());
    }




}
