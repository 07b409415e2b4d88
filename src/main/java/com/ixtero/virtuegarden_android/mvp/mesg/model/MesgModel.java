/*
 * Implements the message model. Each call builds its full endpoint from a relative path with
 * Constants.getUrl and calls the matching CommonApiService method with that URL, so the service
 * interface fixes no address. Each observable is composed with an RxHelper transformer before it
 * is handed back to the presenter.
 */
package com.ixtero.virtuegarden_android.mvp.mesg.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.home.mesg.StudyMesgResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.control.network.service.common.CommonApiService;
import com.ixtero.virtuegarden_android.mvp.mesg.contract.MesgContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;

import rx.Observable;

public class MesgModel implements MesgContract.Model {

    @Override
    public Observable<CommonListResponse<StudyMesgResponse>> findUserPlanMessageList(int page, int pageSize) {
        // Only this list call composes handleResult; the three status-only calls compose
        // defalutHandleResult, matching their BaseResponse return type.
        return ApiManager.getInstance().getApiService(CommonApiService.class).findUserPlanMessageList(Constants.getUrl("common/blend/findUserPlanMessageList"),page,pageSize).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<BaseResponse> updateUserAllMessageRead() {
        // Takes no message ID, so it marks every message of the current user on the server side of
        // this endpoint.
        return ApiManager.getInstance().getApiService(CommonApiService.class).updateUserAllMessageRead(Constants.getUrl("common/blend/updateUserAllMessageRead")).compose(RxHelper.defalutHandleResult());
    }

    @Override
    public Observable<BaseResponse> delUserMessageInfo(String messageId) {
        // messageId is sent as given, with no check here for null or empty.
        return ApiManager.getInstance().getApiService(CommonApiService.class).delUserMessageInfo(Constants.getUrl("common/blend/delUserMessageInfo"),messageId).compose(RxHelper.defalutHandleResult());
    }

    @Override
    public Observable<BaseResponse> updateUserMessageRead(String messageId) {
        // Marks one message by ID, unlike updateUserAllMessageRead, which targets all of them.
        return ApiManager.getInstance().getApiService(CommonApiService.class).updateUserMessageRead(Constants.getUrl("common/blend/updateUserMessageRead"),messageId).compose(RxHelper.defalutHandleResult());
    }
}
