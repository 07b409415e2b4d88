/*
 * Presenter for the live-video screens: each request method subscribes to an observable from
 * mModel, registers the subscription with mRxManage, and forwards the result to mView or to an
 * optional callback. Failures are logged, and two methods also push a fallback value so the view
 * can still render. The convert helpers change the response they are given in place, rewriting its
 * list into typed rows (title header, video item, empty placeholder) for a multi-type list, and
 * return the same object. parameter and liveVideoRequest only build request payloads and touch no
 * shared state.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.persenter;

import android.util.Log;

import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.Conditions;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoConfigResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoPlayResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoRequest;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse;
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveVideoContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;
import com.sollevel.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class LiveVideoPresenter extends LiveVideoContract.Presenter {

    /**
     * Optional listener for banner results; when it is null, banner responses are dropped
     * silently.
     */
    public BannerCallBack bannerCallBack;

    /**
     * Optional listener notified after a successful sign-up; the toast in signUp is shown whether
     * or not it is set.
     */
    public SignUpCallBack signUpCallBack;

    @Override
    public void liveVideoList(int startPage,int type,int applyStatus) {
        // Only this list request runs the result through convert before it reaches the view; the
        // playback and search requests pass the raw response on unchanged.
        mRxManage.add(mModel.liveVideoList(startPage,type,applyStatus)
                .subscribe(new RxSubscriber<CommonListResponse<LiveVideoResponse>>(mContext,"请求中...",false) {
                    @Override
                    protected void _onNext(CommonListResponse<LiveVideoResponse> listResponse) {
                        mView.onSuccess(convert(listResponse));
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d("http",message);
                    }
                }));
    }

    @Override
    public void userLiveVideo() {
        mRxManage.add(mModel.userLiveVideo()
                .subscribe(new RxSubscriber<LiveVideoResponse>(mContext,"请求中...",false) {
                    @Override
                    protected void _onNext(LiveVideoResponse liveVideoResponse) {
                        mView.onUserLiveVideo(liveVideoResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d("http",message);
                        // The view is given null on failure rather than nothing, so whatever waits
                        // for the user's own live video is still called and can build its list
                        // without it.
                        mView.onUserLiveVideo(null);
                    }
                }));
    }

    @Override
    public void backPlayLiveVideo(int startPage,int type,int applyStatus) {
        mRxManage.add(mModel.backPlayLiveVideo(startPage,type,applyStatus)
                .subscribe(new RxSubscriber<CommonListResponse<LiveVideoResponse>>(mContext,"请求中...",false) {
                    @Override
                    protected void _onNext(CommonListResponse<LiveVideoResponse> listResponse) {
                        mView.onBackPlayLiveVideo(listResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d("http",message);
                        // Errors are turned into an empty first page (size 10, page 1, no list
                        // set) so the view handles a failure the same way as an empty response.
                        CommonListResponse<LiveVideoResponse> listResponse = new CommonListResponse<>();
                        listResponse.setSize(10);
                        listResponse.setPageNum(1);
                        mView.onBackPlayLiveVideo(listResponse);
                    }
                }));
    }

    @Override
    public void liveVideoDetails(String recordId) {
        mRxManage.add(mModel.liveVideoDetails(recordId)
                .subscribe(new RxSubscriber<LiveVideoPlayResponse>(mContext,"请求中...",false) {
                    @Override
                    protected void _onNext(LiveVideoPlayResponse liveVideoResponse) {
                        mView.onLiveVideoDetails(liveVideoResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d("http",message);
                    }
                }));
    }

    @Override
    public void liveVideoConfig(String paramKey,String channelUid) {
        mRxManage.add(mModel.liveVideoConfig(paramKey,channelUid)
                .subscribe(new RxSubscriber<LiveVideoConfigResponse>(mContext,"请求中...",false) {
                    @Override
                    protected void _onNext(LiveVideoConfigResponse response) {
                        mView.onLiveVideoConfig(response);
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d("http",message);
                    }
                }));
    }

    @Override
    public void searchLiveVideo(RequestBody requestBody) {
        mRxManage.add(mModel.searchLiveVideo(requestBody)
                .subscribe(new RxSubscriber<CommonListResponse<LiveVideoResponse>>(mContext,"请求中...",false) {
                    @Override
                    protected void _onNext(CommonListResponse<LiveVideoResponse> listResponse) {
                        mView.onSearchLiveVideo(listResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d("http",message);
                    }
                }));
    }

    @Override
    public void registration(String liveId) {
        mRxManage.add(mModel.registration(liveId)
                .subscribe(new RxSubscriber<BaseResponse>(mContext,"请求中...") {
                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // The response is forwarded without checking any status field, so the view
                        // must inspect baseResponse itself.
                        mView.onRegistration(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d("http",message);
                    }
                }));
    }

    @Override
    public void banner(RequestBody requestBody) {
        mRxManage.add(mModel.banner(requestBody)
                .subscribe(new RxSubscriber<CommonListResponse<LiveVideoResponse>>(mContext,"请求中...",false) {
                    @Override
                    protected void _onNext(CommonListResponse<LiveVideoResponse> listResponse) {
                        // Banner data bypasses mView and reaches the screen only through the
                        // callback set with setBannerCallBack.
                        if(bannerCallBack != null) {
                            bannerCallBack.onBanner(listResponse.getList());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d("http",message);
                    }
                }));
    }

    @Override
    public void signUp(String recordId) {
        mRxManage.add(mModel.signUp(recordId)
                .subscribe(new RxSubscriber<BaseResponse>(mContext,"请求中...") {
                    @Override
                    protected void _onNext(BaseResponse response) {
                        if(signUpCallBack != null) {
                            signUpCallBack.onSignUp();
                        }
                        // The server's message is shown as a toast after the callback has run.
                        ToastUitl.show(response.message,1);
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d("http",message);
                    }
                }));
    }

    /**
     * Rewrites a live-video page for display and returns the same object it was given. An empty or
     * null list becomes one ITEM_STYLE_05 placeholder flagged empty. Every real item is styled
     * ITEM_STYLE_03 and gets its registration flag from the userType check. Page 1 also gets a
     * three-title ITEM_STYLE_02 header at index 0. For example, page 1 with items a and b becomes
     * [header, a, b], an empty page 1 becomes [header, placeholder], and page 2 gets no header.
     */
    public CommonListResponse<LiveVideoResponse> convert(CommonListResponse<LiveVideoResponse> listResponse) {

        // 添加空数据
        if(listResponse.getList() == null || listResponse.getList().size() == 0) {
            List<LiveVideoResponse> list = new ArrayList<>();
            LiveVideoResponse liveVideoResponse = new LiveVideoResponse();
            liveVideoResponse.setItemType(Constants.ITEM_STYLE_05);
            liveVideoResponse.setEmpty(true);
            list.add(liveVideoResponse);
            listResponse.setList(list);
        }

        // 添加显示样式
        for(int i = 0;i < listResponse.getList().size();i ++) {
            // The placeholder added above is flagged empty, so it keeps ITEM_STYLE_05 instead of
            // being restyled as an item.
            if(!listResponse.getList().get(i).isEmpty()) {
                listResponse.getList().get(i).setItemType(Constants.ITEM_STYLE_03);
                // Requires a logged-in user in AppHelper; the item is marked as registered exactly
                // when its userType equals the current user's userType.
                if (AppHelper.getInstance().getUser().getUserType() == listResponse.getList().get(i).getUserType()) {
                    listResponse.getList().get(i).setRegistration(true);
                } else {
                    listResponse.getList().get(i).setRegistration(false);
                }
            }
        }

        // 如果不是第一页直接返回数据
        if(listResponse.getPageNum() > 1) {
            return listResponse;
        }

        // 添加标题
        LiveVideoResponse response = new LiveVideoResponse();
        response.setItemTitleOne("近期直播");
        response.setItemTitleTwo("直播回放");
        response.setItemTitleThree("我的报名");
        response.setItemType(Constants.ITEM_STYLE_02);
        listResponse.getList().add(0,response);
        return listResponse;
    }

    /**
     * Puts the current user's own live video at the top of the list. A null response or a null
     * list is replaced with an empty one. An empty list first gets the three-title header, whose
     * third title here is "我的直播" rather than "我的报名". A "我的直播" header then goes to index 0 and
     * liveVideoResponse to index 1. liveVideoResponse must not be null, because it is
     * dereferenced. For example, [tabs, a] becomes [myHeader, video, tabs, a], and an empty list
     * becomes [myHeader, video, tabs].
     */
    public CommonListResponse<LiveVideoResponse> convertUserLiveVideo(CommonListResponse<LiveVideoResponse> listResponse,LiveVideoResponse liveVideoResponse,boolean userLiveVideoPlay) {
        if(listResponse == null) {
            listResponse = new CommonListResponse<>();
        }
        if(listResponse.getList() == null) {
            listResponse.setList(new ArrayList<>());
        }
        if(listResponse.getList().size() == 0) {
            LiveVideoResponse response = new LiveVideoResponse();
            response.setItemTitleOne("近期直播");
            response.setItemTitleTwo("直播回放");
            response.setItemTitleThree("我的直播");
            response.setItemType(Constants.ITEM_STYLE_02);
            listResponse.getList().add(0, response);
        }

        LiveVideoResponse response = new LiveVideoResponse();
        response.setItemTitleOne("我的直播");
        response.setItemType(Constants.ITEM_STYLE_02);
        listResponse.getList().add(0,response);

        liveVideoResponse.setItemType(Constants.ITEM_STYLE_03);
        liveVideoResponse.setRegistration(true);
        // Index 1 places the video directly under the "我的直播" header just inserted at index 0.
        listResponse.getList().add(1, liveVideoResponse);
        return listResponse;
    }

    /**
     * Builds a fallback layout only when both responses have a null or empty list, writing it into
     * listResponse1 as [myHeader, ITEM_STYLE_04 row, three-title header]. Otherwise it returns
     * null, which tells the caller that at least one list has data. Neither argument may be null,
     * and listResponse2 is only read.
     */
    public CommonListResponse<LiveVideoResponse> convertNullList(CommonListResponse<LiveVideoResponse> listResponse1,CommonListResponse<LiveVideoResponse> listResponse2) {
        if((listResponse1.getList() == null || listResponse1.getList().size() == 0) && (listResponse2.getList() == null || listResponse2.getList().size() == 0)) {
            if(listResponse1.getList() == null) {
                listResponse1.setList(new ArrayList<>());
            }
            LiveVideoResponse response1 = new LiveVideoResponse();
            response1.setItemTitleOne("我的直播");
            response1.setItemType(Constants.ITEM_STYLE_02);
            listResponse1.getList().add(0, response1);

            LiveVideoResponse response2 = new LiveVideoResponse();
            response2.setItemType(Constants.ITEM_STYLE_04);
            // The ITEM_STYLE_04 row carries no titles or data; its style alone decides how it is
            // drawn.
            listResponse1.getList().add(1, response2);

            LiveVideoResponse response3 = new LiveVideoResponse();
            response3.setItemTitleOne("近期直播");
            response3.setItemTitleTwo("直播回放");
            response3.setItemTitleThree("我的报名");
            response3.setItemType(Constants.ITEM_STYLE_02);
            listResponse1.getList().add(2,response3);
            return listResponse1;
        } else {
            return null;
        }
    }

    /**
     * Same styling and registration rules as convert, but with no title header and no page check,
     * so search results look alike on every page. An empty result becomes a single ITEM_STYLE_05
     * placeholder flagged empty.
     */
    public CommonListResponse<LiveVideoResponse> convertSearchList(CommonListResponse<LiveVideoResponse> listResponse) {
        if(listResponse.getList() == null || listResponse.getList().size() == 0) {
            if(listResponse.getList() == null) {
                listResponse.setList(new ArrayList<>());
            }
            LiveVideoResponse liveVideoResponse = new LiveVideoResponse();
            liveVideoResponse.setItemType(Constants.ITEM_STYLE_05);
            liveVideoResponse.setEmpty(true);
            listResponse.getList().add(liveVideoResponse);
        }
        for(int i = 0;i < listResponse.getList().size();i ++) {
            if(!listResponse.getList().get(i).isEmpty()) {
                listResponse.getList().get(i).setItemType(Constants.ITEM_STYLE_03);
                // As in convert, this needs AppHelper to hold a user; without one this line fails.
                if (AppHelper.getInstance().getUser().getUserType() == listResponse.getList().get(i).getUserType()) {
                    listResponse.getList().get(i).setRegistration(true);
                } else {
                    listResponse.getList().get(i).setRegistration(false);
                }
            }
        }
        return listResponse;
    }

    /**
     * Builds a raw map of list-query parameters. The position argument is stored under "pageSize",
     * and "isRecommend" is always false whatever the caller passes.
     */
    public HashMap parameter(int startPage, boolean isAll, int status, int position) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("isAll",isAll);
        map.put("applyStatus",status);
        map.put("startPage",startPage);
        map.put("pageSize",position);
        map.put("isRecommend",false);
        return map;
    }

    /**
     * Builds a search or list request with a fixed page size of 10. Only type, applyStatus,
     * searchName and recommend carry caller values; start time, end time, liveType and sceneKey
     * inside Conditions are always set to empty strings.
     */
    public LiveVideoRequest liveVideoRequest(int startPage, boolean isRecommend,String liveType,String searchName,String sceneKey) {
        LiveVideoRequest liveVideoRequest = new LiveVideoRequest();
        liveVideoRequest.setPageSize(10);
        liveVideoRequest.setStartPage(startPage);
        Conditions conditions = new Conditions();
        // The flag is inverted into a string: a true isRecommend sends an empty string, and false
        // sends "1".
        conditions.setRecommend(isRecommend ? "" : "1");
        conditions.setStartTime("");
        conditions.setEndTime("");
        conditions.setLiveType("");
        conditions.setSceneKey("");
        // The arguments cross over: sceneKey fills the condition's type, and liveType fills its
        // applyStatus.
        conditions.setType(sceneKey);
        conditions.setApplyStatus(liveType);
        conditions.setSearchName(searchName);
        liveVideoRequest.setConditions(conditions);
        return liveVideoRequest;
    }

    public void setBannerCallBack(BannerCallBack bannerCallBack) {
        this.bannerCallBack = bannerCallBack;
    }

    /**
     * Implemented by whichever screen shows the banner; it receives the raw list from the banner
     * response without any convert step.
     */
    public interface BannerCallBack {
        void onBanner(List<LiveVideoResponse> list);
    }

    public void setSignUpCallBack(SignUpCallBack signUpCallBack) {
        this.signUpCallBack = signUpCallBack;
    }

    /**
     * Carries no data; it only signals that a sign-up request returned successfully.
     */
    public interface SignUpCallBack {
        void onSignUp();
    }
}
