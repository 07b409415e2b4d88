/*
 * Saves a live-stream application, uploading a cover image first when the cover is not already a
 * remote address, and loads the scene dropdown options and a cover file URL. saveLiveApply picks
 * between a direct save and the chain built in createLiveApply. That chain uploads the file,
 * writes the returned key into the request, then saves the request. Every subscription is added to
 * mRxManage, and failures reach the view through no callback.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.persenter;

import com.ixtero.virtuegarden_android.control.model.common.FileResultResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.CoverFileResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveSceneDropDownResponse;
import com.ixtero.virtuegarden_android.control.model.livevideo.req.LiveApplyRequest;
import com.ixtero.virtuegarden_android.control.rxhttp.FileUploadUtil;
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveShenQingContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSchedulers;
import com.sollevel.common.baserx.RxSubscriber;
import com.sollevel.common.commonutils.JsonUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class LiveShenQingPresenter extends LiveShenQingContract.Presenter {


    /**
     * Steps run in order: upload the file under "livesImage", drop a null upload result, store its
     * key on the request, then serialize and save. If the upload emits null, the filter stops the
     * chain, so nothing is saved and _onNext is never called. The chain is switched with
     * RxSchedulers.io_main() at the end.
     */
    public Observable<BaseResponse> createLiveApply(LiveApplyRequest liveApplyRequest,String coverFile) {
        return FileUploadUtil.uploadFile(coverFile, "livesImage").filter(new Func1<FileResultResponse, Boolean>() {
            @Override
            public Boolean call(FileResultResponse fileResultResponse) {
                return fileResultResponse != null;
            }
        }).map(new Func1<FileResultResponse, LiveApplyRequest>() {
            @Override
            public LiveApplyRequest call(FileResultResponse fileResultResponse) {
                //配置返回文件id
                liveApplyRequest.setCoverFileKey(fileResultResponse.getKey());
                return liveApplyRequest;
            }
        }).flatMap(new Func1<LiveApplyRequest, Observable<BaseResponse>>() {
            @Override
            public Observable<BaseResponse> call(LiveApplyRequest request) {
                // Serialized only after the key is set, so the saved body carries the uploaded
                // cover's key.
                return mModel.saveLiveApply(JsonUtils.getRequestBody(request));
            }
        }).compose(RxSchedulers.io_main());
    }

    @Override
    public void saveLiveApply(LiveApplyRequest request,String coverFile) {
        Observable<BaseResponse> response = null;
        // coverFile must be non-null. Since any string containing "https" also contains "http",
        // the test passes exactly when "https" occurs: a cover starting with https is saved as is,
        // while one starting with plain http or a local file path goes through the upload chain.
        if (coverFile.contains("http") && coverFile.contains("https")){
            response = mModel.saveLiveApply(JsonUtils.getRequestBody(request));
        }else {
            response = createLiveApply(request, coverFile);
        }
        // Both paths feed this one subscriber, so the view gets onSaveLiveApplySuccess the same
        // way whether or not an upload happened.
        mRxManage.add(response.subscribe(new RxSubscriber<BaseResponse>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse response) {
                mView.onSaveLiveApplySuccess(response);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void findSceneDropDown() {
        // The option list is forwarded as received, with no check for null or empty.
        mRxManage.add(mModel.findSceneDropDown().subscribe(new RxSubscriber<List<LiveSceneDropDownResponse>>(mContext,true) {
            @Override
            protected void _onNext(List<LiveSceneDropDownResponse> list) {
                mView.onFindSceneDropDownSuccess(list);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void getCoverFileUrl() {
        // Flag set to false here, unlike the other calls in this class; the response goes to the
        // view unchanged.
        mRxManage.add(mModel.getCoverFileUrl().subscribe(new RxSubscriber<CoverFileResponse>(mContext,false) {
            @Override
            protected void _onNext(CoverFileResponse response) {
                mView.onGetCoverFileUrlSuccess(response);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
