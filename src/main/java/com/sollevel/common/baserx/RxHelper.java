package com.sollevel.common.baserx;

import android.text.TextUtils;

import com.sollevel.common.R;
import com.sollevel.common.baseapp.BaseApplication;
import com.sollevel.common.basebean.BaseResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Unwraps BaseResponse replies. A success reply goes on (its data, or the whole reply); any other
 * status becomes a ServerException carrying the server's message, which RxSubscriber shows. Both
 * transformers also run the request on the io pool and deliver on the main thread. A 401 reply
 * (expired login) fails the same way; RequestInterceptor has already sent the user to login.
 */
public class RxHelper {

    /**
     * BaseResponse&lt;T&gt; to its data T (null data is passed on as null).
     */
    public static <T> Observable.Transformer<BaseResponse<T>, T> handleResult() {
        return new Observable.Transformer<BaseResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseResponse<T>> observable) {
                return observable.flatMap(new Func1<BaseResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseResponse<T> response) {
                        if (response != null && response.isSuccess()) {
                            return Observable.just(response.data);
                        }
                        return Observable.error(toException(response));
                    }
                }).compose(RxSchedulers.<T>io_main());
            }
        };
    }

    /**
     * Keeps the whole reply (for calls whose callers read message or data themselves).
     */
    public static <T extends BaseResponse> Observable.Transformer<T, T> defalutHandleResult() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.flatMap(new Func1<T, Observable<T>>() {
                    @Override
                    public Observable<T> call(T response) {
                        if (response != null && response.isSuccess()) {
                            return Observable.just(response);
                        }
                        return Observable.error(toException(response));
                    }
                }).compose(RxSchedulers.<T>io_main());
            }
        };
    }

    private static ServerException toException(BaseResponse response) {
        if (response == null) {
            return new ServerException(-1, BaseApplication.getAppContext().getString(R.string.sollevel_server_error));
        }
        String message = TextUtils.isEmpty(response.message)
                ? BaseApplication.getAppContext().getString(R.string.sollevel_server_error) : response.message;
        return new ServerException(response.status, message);
    }
}
