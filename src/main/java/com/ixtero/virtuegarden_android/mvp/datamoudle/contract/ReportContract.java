/*
 * Declares the report call. A key-value map goes to the Model's report, whose Observable yields a
 * BaseResponse that the View's onReportSucess receives. The Presenter method returns nothing.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.contract;

import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;
import com.sollevel.common.basebean.BaseResponse;

import java.util.Map;

import rx.Observable;

/**
 * Describe: 举报接口
 **/

public interface ReportContract {

    interface View extends BaseView {
        //举报成功
        void onReportSucess(BaseResponse responE);
    }

    interface Model extends BaseModel {
        //举报
        Observable<BaseResponse> report(Map<String, Object> maps);
    }

    abstract class Presenter extends BasePresenter<ReportContract.View, ReportContract.Model> {
        //举报
        public abstract void report(Map<String, Object> maps);
    }
}
