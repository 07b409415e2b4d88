/*
 * Loads a paged list of live videos and registers the user for one, handing each successful result
 * straight to the view through the contract's callbacks. Each request subscribes to an observable
 * from mModel and adds that subscription to mRxManage. Failures are only written to the log under
 * the "http" tag. createLiveAllListRequest only builds a request object from page and filter
 * values; it sends nothing itself.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.persenter;

import android.util.Log;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.Conditions;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoRequest;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse;
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveAllContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import okhttp3.RequestBody;

public class LiveAllPresenter extends LiveAllContract.Presenter {
    @Override
    public void liveVideoList(RequestBody body) {
        // The list response is passed on as received, so an empty or null list reaches the view as
        // is; LiveMainPresenter pads it with a placeholder item instead.
        mRxManage.add(mModel.getLiveAllList(body).subscribe(new RxSubscriber<CommonListResponse<LiveVideoResponse>>(mContext, "请求中...", false) {
            @Override
            protected void _onNext(CommonListResponse<LiveVideoResponse> stringResponseBaseResponse) {
                mView.onLiveVideoListSucess(stringResponseBaseResponse);
            }

            @Override
            protected void _onError(String message) {
                // The view gets no callback on failure, only this log line.
                Log.d("http", message);
            }
        }));
    }

    @Override
    public void registration(String id) {
        // Same subscribe-and-forward pattern as the list call, but with the flag argument set to
        // true; the view receives the raw BaseResponse.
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
     * Copies the three values onto a new request without checking them, so a null conditions
     * object is stored as null.
     */
    public LiveVideoRequest createLiveAllListRequest(int startPage, int pageSize, Conditions conditions) {
        LiveVideoRequest liveVideoCoursesListRequest = new LiveVideoRequest();
        liveVideoCoursesListRequest.setPageSize(pageSize);
        liveVideoCoursesListRequest.setStartPage(startPage);
        liveVideoCoursesListRequest.setConditions(conditions);
        return liveVideoCoursesListRequest;
    }
}
