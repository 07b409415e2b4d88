/*
 * Declares sharing a file. The Model fetches share details by materialId and sends the share
 * itself as a prebuilt RequestBody. It returns Observables of ShareDetailResponse and
 * BaseResponse, which the two View success callbacks take.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.contract;

import com.ixtero.virtuegarden_android.control.model.datamoudle.share.ShareDetailResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Describe: 分享
 **/

public interface ShareDataMoudleContract {

    interface View extends BaseView {
        //分享详情成功
        void onShareDetailSucess(ShareDetailResponse responE);

        //分享成功
        void onShareSucess(BaseResponse responE);
    }

    interface Model extends BaseModel {
        //分享详情
        Observable<ShareDetailResponse> shareDetail(String materialId);

        //分享
        Observable<BaseResponse> share(RequestBody requestBody);
    }

    /**
     * The Presenter's two methods take the same arguments as the Model's and return nothing, so
     * results come back only through the View.
     */
    abstract class Presenter extends BasePresenter<ShareDataMoudleContract.View, ShareDataMoudleContract.Model> {
        //分享详情
        public abstract void shareDetail(String materialId);

        //分享
        public abstract void share(RequestBody requestBody);
    }
}
