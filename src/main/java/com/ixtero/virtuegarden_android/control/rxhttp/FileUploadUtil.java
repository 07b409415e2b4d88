/*
 * Uploads local files to the common upload endpoint as RxJava 1 Observables. The single-file
 * overloads build a params map holding the File and a module name, send it through
 * uploadFile(Map), and compose RxHelper.handleResult so subscribers get the FileResultResponse
 * rather than the BaseResponse. The multi-file helpers build on these: orderlyUploadFile chains
 * uploads one after another with concatMap, while disorderUploadFile starts them all together with
 * merge. Both collect the results into a single List.
 */
package com.ixtero.virtuegarden_android.control.rxhttp;

import android.text.TextUtils;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.common.FileResultResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.commonutils.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 文件上传工具类
 */

public class FileUploadUtil {


    /**
     * 按参数上传文件
     */
    public static Observable<BaseResponse<FileResultResponse>> uploadFile(Map<String, Object> params) {
        // The URL is the base URL joined to the upload path, and JsonUtils.getRequestBodyMap
        // converts the params map for the service; the result stays wrapped in BaseResponse, so
        // callers of this overload unwrap it themselves.
        return ApiManager.getInstance().getCommonApiService().uploadFile(Constants.getBaseUrl()+Constants.Common.COMMON_UPLOAD_FILE, JsonUtils.getRequestBodyMap(params));
    }

    /**
     * 上传文件
     */
    public static Observable<FileResultResponse> uploadFile(String path) {
        // An empty module name falls through to the "library" default in uploadFile(String,
        // String).
        return uploadFile(path, "");
    }

    public static Observable<FileResultResponse> uploadFile(File file) {
        return uploadFile(file, "");
    }

    /**
     * 上传文件
     */
    public static Observable<FileResultResponse> uploadFile(File file, String moduleName) {
        //上传参数必要封装
        Map<String, Object> params = new HashMap<>();
        params.put("file", file);
        // TextUtils.isEmpty treats both null and "" as empty, so either gives the "library" module
        // name.
        params.put("moduleName", TextUtils.isEmpty(moduleName) ? "library" : moduleName);
        // handleResult changes the element type from BaseResponse<FileResultResponse> to
        // FileResultResponse, so subscribers receive only the payload.
        return uploadFile(params)
                .compose(RxHelper.handleResult());
    }

    /**
     * 上传文件
     */
    public static Observable<FileResultResponse> uploadFile(String path, String moduleName) {
        //上传参数必要封装
        Map<String, Object> params = new HashMap<>();
        // new File(path) does not check that the file exists; the path is sent on as given.
        params.put("file", new File(path));
        params.put("moduleName", TextUtils.isEmpty(moduleName) ? "library" : moduleName);
        return uploadFile(params)
                .compose(RxHelper.handleResult());
    }

    /**
     * 有序上传多个文件
     *
     * @param filePathList 待上传的文件
     */
    public static Observable<List<FileResultResponse>> orderlyUploadFile(List<String> filePathList, String moduleName) {
        // Example: paths [a, b] produce one List [resultA, resultB] in that order, emitted after
        // both uploads finish.
        return Observable.from(filePathList)
                .flatMap(new Func1<String, Observable<File>>() {
                    @Override
                    public Observable<File> call(String path) {
                        File file = new File(path);
                        return file.exists() ? Observable.just(file) : null;
                    }
                })
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        return file != null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                //有序
                .concatMap(new Func1<File, Observable<FileResultResponse>>() {
                    @Override
                    public Observable<FileResultResponse> call(File file) {
                        // concatMap subscribes to this upload only after the previous one
                        // completes, which keeps results in input order; an error from any upload
                        // ends the whole chain and no list is emitted.
                        return FileUploadUtil.uploadFile(file, moduleName);
                    }
                })
                .toList();
    }

    /**
     * 有序上传多个文件
     *
     * @param pathList 待上传的文件
     */
    public static Observable<List<FileResultResponse>> orderlyUploadFile(List<String> pathList) {
        // Delegates with "", which later becomes the "library" module name.
        return orderlyUploadFile(pathList, "");
    }

    /**
     * 无序序上传多个文件
     */
    public static Observable<List<FileResultResponse>> disorderUploadFile(List<String> pathList) {
        return disorderUploadFile(pathList, "");
    }

    /**
     * 无序上传多个文件
     */
    public static Observable<List<FileResultResponse>> disorderUploadFile(List<String> pathList, String moduleName) {
        // One upload Observable per path is built here, and merge later subscribes to all of them
        // at once.
        List<Observable<BaseResponse<FileResultResponse>>> observables = new ArrayList<>();
        //上传文件
        for (String path : pathList) {
            Map<String, Object> params = new HashMap<>();
            params.put("file", new File(path));
            params.put("moduleName", TextUtils.isEmpty(moduleName) ? "library" : moduleName);
            Observable<BaseResponse<FileResultResponse>> fileObservable = uploadFile(params);
            observables.add(fileObservable);
        }
        // Because merge runs the uploads concurrently, the list follows completion order rather
        // than pathList order; e.g. if b finishes before a, the list is [resultB, resultA]. An
        // empty pathList gives an empty list.
        return Observable.merge(observables)
                .compose(RxHelper.handleResult())
                .toList();
    }

}
