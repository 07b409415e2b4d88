/*
 * Asks the common API for a preview URL for a file path, either as an Observable or through a
 * listener that receives a success flag and the URL.
 */
package com.ixtero.virtuegarden_android.app;

import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.weight.interfaces.DocumentPreviewListener;
import com.sollevel.common.baseapp.BaseApplication;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.baserx.RxSubscriber;

import rx.Observable;

public class DocumentPreviewHeleper {
    public static Observable<String> getPreviewUrl(String urlPath){
        return ApiManager.getInstance().getCommonApiService()
                .getPreviewUrl(Constants.getUrl("common/wps/getPreviewUrl"),urlPath)
                .compose(RxHelper.<String>handleResult());
    }

    /**
     * The listener hears both outcomes: onLoad(true, url) on success and onLoad(false, null) on
     * error. It is skipped when null.
     */
    public static void getPreviewUrl(String urlPath, DocumentPreviewListener listener){
        getPreviewUrl(urlPath).subscribe(new RxSubscriber<String>(BaseApplication.getAppContext(),false) {
            @Override
            protected void _onNext(String data) {
              if (listener != null) {
                  listener.onLoad(true, data);
              }
            }

            @Override
            protected void _onError(String message) {
                if (listener != null) {
                    listener.onLoad(false,null);
                }
            }
        });
    }
}
