/*
 * Declares the contract for the approval detail screen. A Presenter asks a Model for an Observable
 * for each request and passes each successful result to the View. BasePresenter's type parameters
 * tie the Presenter to this View and Model.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.contract;

import com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share.ApprovalDetailResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface AppproDetailContract {
    interface View extends BaseView {
        void onShareApprovalDelSucess(ApprovalDetailResponse response);
        void onDelShareInfoSucess(BaseResponse response);
        void onVerifyApprovalSucess(BaseResponse response);
    }

    interface Model extends BaseModel {
        /**
         * Only this call yields a typed ApprovalDetailResponse; the other two yield a plain
         * BaseResponse.
         */
        Observable<ApprovalDetailResponse> shareApprovalDel (String url, Map<String, Object> requestBody);
        Observable<BaseResponse> delShareInfo (String url, Map<String, Object> requestBody);
        /**
         * Unlike the two Map-based calls, this one takes a prebuilt OkHttp RequestBody.
         */
        Observable<BaseResponse> verifyApproval (String url, RequestBody requestBody);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void verifyApproval(String url, RequestBody requestBody);
        public abstract void shareApprovalDel(String url, Map<String, Object> requestBody);
        public abstract void delShareInfo(String url, Map<String, Object> requestBody);
    }
}
