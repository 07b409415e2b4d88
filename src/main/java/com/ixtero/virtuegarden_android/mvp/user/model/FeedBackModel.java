/*
 * Submits user feedback, with or without images. The one-argument createFeedback serialises the
 * field map to a JSON request body and posts it. The two-argument version takes that direct path
 * when the list is null or empty, and otherwise goes through uploadFile, which uploads the list
 * first and then posts the map with the upload keys attached.
 */
package com.ixtero.virtuegarden_android.mvp.user.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.common.FileResultResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.control.rxhttp.FileUploadUtil;
import com.ixtero.virtuegarden_android.mvp.user.contract.FeedBackContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.baserx.RxSchedulers;
import com.sollevel.common.commonutils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class FeedBackModel implements FeedBackContract.Model {
    public Observable<BaseResponse> createFeedback(Map<String, Object> map) {
        return ApiManager.getInstance().getCommonApiService().createFeedback(Constants.getBaseUrl()+
                Constants.Common.CREATE_FEED_BACK_URL, JsonUtils.getRequestBody(map)).compose(RxHelper.defalutHandleResult());
     }

    @Override
    public Observable<BaseResponse> createFeedback(Map<String, Object> queryMap, List<String> list) {
        // For example, an empty list and a null list both skip the upload and post only the map.
        if(list!=null && list.size()!=0) {
            return uploadFile(queryMap,list);
        }else {
           return createFeedback(queryMap);
        }
    }

    /**
     * 上传图片
     *
     * @param imgList
     */
    public Observable<BaseResponse> uploadFile(final Map<String, Object> queryMap,List<String> imgList) {
        // Each FileResultResponse contributes its getKey() to a new list in the order received, so
        // two uploaded images give a two-element id list.
        return FileUploadUtil.orderlyUploadFile(imgList).map(new Func1<List<FileResultResponse>, List<String>>() {
            @Override
            public List<String> call(List<FileResultResponse> strings) {
               List<String> iamgIDs = new ArrayList<>();
                for (FileResultResponse fileResultResponse:strings) {
                    iamgIDs.add(fileResultResponse.getKey());
                }
                return iamgIDs;
            }
        }).flatMap(new Func1<List<String>, Observable<BaseResponse>>() {
            @Override
            public Observable<BaseResponse> call(List<String> iamgIDs) {
                // This writes into the caller's map, so queryMap must be non-null and mutable, and
                // the fileIdList entry stays in it after the call.
                queryMap.put("fileIdList",iamgIDs);
                return  createFeedback(queryMap);
            }
        }).compose(RxSchedulers.io_main());
    }



}
