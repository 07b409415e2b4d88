/*
 * Backs the live main screen with three list queries that all go through mModel.getLiveAllList and
 * differ only in the body the caller sends: a banner, the current user's live stream, and the
 * paged main list. It also handles registration. createBannerRequest, createUserLiveRequest and
 * createLiveListRequest each fill a Conditions object and delegate to createLiveAllListRequest.
 * Only the main list passes through convertNullList, so that view always receives at least one
 * item.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.persenter;

import android.util.Log;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.Conditions;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoRequest;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse;
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveMainContract;
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveApplyEnum;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class LiveMainPresenter extends LiveMainContract.Presenter {
    @Override
    public void banner(RequestBody body) {
        // Uses the constructor without a message string, unlike the other calls in this class.
        mRxManage.add(mModel.getLiveAllList(body).subscribe(new RxSubscriber<CommonListResponse<LiveVideoResponse>>(mContext, false) {
            @Override
            protected void _onNext(CommonListResponse<LiveVideoResponse> stringResponseBaseResponse) {
                mView.onBannerSucess(stringResponseBaseResponse);
            }

            @Override
            protected void _onError(String message) {
                Log.d("http", message);
            }
        }));

    }

    @Override
    public void getCurrentUserLiveVideo(RequestBody body) {
        // The user's live list is forwarded without the placeholder padding used for the main
        // list.
        mRxManage.add(mModel.getLiveAllList(body).subscribe(new RxSubscriber<CommonListResponse<LiveVideoResponse>>(mContext, "请求中...", false) {
            @Override
            protected void _onNext(CommonListResponse<LiveVideoResponse> stringResponseBaseResponse) {
                mView.onCurrentUserLiveVideoSucess(stringResponseBaseResponse);
            }

            @Override
            protected void _onError(String message) {
                Log.d("http", message);
            }
        }));
    }

    @Override
    public void liveVideoList(RequestBody body) {
        mRxManage.add(mModel.getLiveAllList(body).subscribe(new RxSubscriber<CommonListResponse<LiveVideoResponse>>(mContext, "请求中...", false) {
            @Override
            protected void _onNext(CommonListResponse<LiveVideoResponse> stringResponseBaseResponse) {
                // convertNullList changes the response object in place and returns that same
                // object.
                mView.onLiveVideoListSucess(convertNullList(stringResponseBaseResponse));
            }

            @Override
            protected void _onError(String message) {
                Log.d("http", message);
            }
        }));
    }

    @Override
    public void registration(String id) {
        // Flag set to true, as in LiveAllPresenter.registration.
        mRxManage.add(mModel.registration(id).subscribe(new RxSubscriber<BaseResponse>(mContext, "请求中...",true) {
            @Override
            protected void _onNext(BaseResponse userBeanBaseResponse) {
                mView.onRegistrationSucess(userBeanBaseResponse);
            }

            @Override
            protected void _onError(String message) {
                Log.d("http", message);
            }
        }));
    }

    /**
     * Asks for the first page of ten recommended items; type and applyStatus are never set on the
     * Conditions, so they keep its defaults.
     */
    public LiveVideoRequest createBannerRequest() {
        Conditions conditions = new Conditions();
        conditions.setRecommend("1");
        //创建请求
        LiveVideoRequest request = createLiveAllListRequest(1, 10, conditions);

        return request;
    }

    public LiveVideoRequest createUserLiveRequest() {
        Conditions conditions = new Conditions();
        conditions.setType("1");
        // Concatenating with "" turns the enum's numeric value into the string the condition field
        // takes.
        conditions.setApplyStatus("" + LiveApplyEnum.LIVE_REMOVE_ENDED_STATE.getValue());

        //创建请求
        LiveVideoRequest request = createLiveAllListRequest(1, 1, conditions);

        return request;
    }

    /**
     * All filter values are stored exactly as given, including nulls; no defaults are applied
     * here.
     */
    public LiveVideoRequest createLiveListRequest(int startPage, int pageSize, String type, String recommend, String liveStatus) {
        Conditions conditions = new Conditions();
        conditions.setType(type);
        conditions.setRecommend(recommend);
        conditions.setApplyStatus(liveStatus);

        //创建请求
        LiveVideoRequest request = createLiveAllListRequest(startPage, pageSize, conditions);

        return request;
    }

    /**
     * Same builder as in LiveAllPresenter: page number, size and conditions are copied onto a new
     * request without validation.
     */
    public LiveVideoRequest createLiveAllListRequest(int startPage, int pageSize, Conditions conditions) {
        LiveVideoRequest liveVideoCoursesListRequest = new LiveVideoRequest();
        liveVideoCoursesListRequest.setPageSize(pageSize);
        liveVideoCoursesListRequest.setStartPage(startPage);
        liveVideoCoursesListRequest.setConditions(conditions);
        return liveVideoCoursesListRequest;
    }

    /**
     * 列表为空时添加一个空状态项
     *
     * @param stringResponseBaseResponse 直播列表返回结果
     */
    public CommonListResponse convertNullList(CommonListResponse stringResponseBaseResponse) {
        // Covers both a null list and an empty one. Traced: a null list becomes a new list holding
        // only the placeholder; an empty list gets the placeholder appended, so its size becomes
        // 1; a list with any items is returned untouched.
        if (stringResponseBaseResponse.getList() == null || stringResponseBaseResponse.getList().size() == 0) {
            // The placeholder is marked with ITEM_STYLE_05 and setEmpty(true), which is how it is
            // told apart from real entries.
            LiveVideoResponse fatory = new LiveVideoResponse();
            fatory.setItemType(Constants.ITEM_STYLE_05);
            fatory.setEmpty(true);
            // A null list has nothing to add to, so a new one is created; otherwise the response's
            // existing list instance is kept and extended.
            if (stringResponseBaseResponse.getList() == null) {
                List list = new ArrayList();
                list.add(fatory);
                stringResponseBaseResponse.setList(list);
            } else {
                stringResponseBaseResponse.getList().add(fatory);
            }
        }
        return stringResponseBaseResponse;
    }

}
