/*
 * Contract that ties the scan-code model, view and presenter to one verification request, whose
 * raw HTTP response body is delivered straight to the view.
 */
package com.ixtero.virtuegarden_android.mvp.scan_code.contract;

import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;

import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ScanCodeContract {

    interface Model extends BaseModel {
        /**
         * Returns an unparsed OkHttp ResponseBody, so the receiver reads its content itself.
         */
        Observable<ResponseBody> verifyUnityQT(Map<String, Object> jsonBody);
    }

    interface View extends BaseView {
        void onVerifyUnityQTSucess(ResponseBody responseBody);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void verifyUnityQT(Map<String, Object> body);

    }
}
