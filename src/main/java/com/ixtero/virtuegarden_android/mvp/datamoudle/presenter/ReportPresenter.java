/*
 * Submits a report: the caller's map goes unchanged to mModel.report, and the resulting
 * BaseResponse reaches the view through onReportSucess. The RxSubscriber gets true as its second
 * argument, like the other changing calls in this package. A failed report calls no view method.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.presenter;

import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.ReportContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;

public class ReportPresenter extends ReportContract.Presenter {

    @Override
    public void report(Map<String, Object> map) {
        mRxManage.add(mModel.report(map).subscribe(new RxSubscriber<BaseResponse>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse response) {
                mView.onReportSucess(response);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
