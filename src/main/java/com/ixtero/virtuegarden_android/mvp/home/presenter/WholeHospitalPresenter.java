/*
 * Presenter for activities in a time range: the caller-built RequestBody goes unchanged to the
 * model's queryActivityByTimeInterval, and a successful list of ActivityByTimeIntervalResponse
 * reaches the view through onActivityByTimeIntervalSucess. It mirrors the matching HomePresenter
 * method on WholeHospitalContract types, and errors produce no view call.
 */
package com.ixtero.virtuegarden_android.mvp.home.presenter;

import com.ixtero.virtuegarden_android.control.model.home.main.ActivityByTimeIntervalResponse;
import com.ixtero.virtuegarden_android.mvp.home.contract.WholeHospitalContract;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.List;

import okhttp3.RequestBody;

public class WholeHospitalPresenter extends WholeHospitalContract.Presenter {
    /**
     * 查询时间范围内的活动
     */
    @Override
    public void queryActivityByTimeInterval(RequestBody requestBody) {
        mRxManage.add(mModel.queryActivityByTimeInterval(requestBody).subscribe(new RxSubscriber<List<ActivityByTimeIntervalResponse>>(mContext, false) {
            @Override
            protected void _onNext(List<ActivityByTimeIntervalResponse> data) {
                mView.onActivityByTimeIntervalSucess(data);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
