/*
 * Contract for the shared data report list and for deleting a share approval; the Presenter runs
 * each Model call and forwards a success to the matching View method.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.contract;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share.DataInformationResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface UserShareDataContract {
    interface View extends BaseView {
        void onShareDataReportListSucess(CommonListResponse<DataInformationResponse> response);
        /**
         * Called with a plain BaseResponse, since the deletion carries no typed payload.
         */
        void onShareApprovalDelSucess(BaseResponse response);
    }

    interface Model extends BaseModel {
        /**
         * The list request takes a prebuilt OkHttp RequestBody, while the deletion below takes a
         * Map of parameters.
         */
        Observable<CommonListResponse<DataInformationResponse>> getShareDataReportList (String url, RequestBody requestBody);
        Observable<BaseResponse> shareApprovalDel (String url, Map<String, Object> requestBody);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getShareDataReportList(String url, RequestBody requestBody);
        public abstract void shareApprovalDel(String url, Map<String, Object> requestBody);
    }
}
