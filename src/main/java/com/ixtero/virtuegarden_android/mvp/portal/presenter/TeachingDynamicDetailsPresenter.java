/*
 * Presenter that loads one teaching item by id and passes it to the view's detail callback. The
 * subscription is added to mRxManage, and errors reach an empty handler.
 */
package com.ixtero.virtuegarden_android.mvp.portal.presenter;

import com.ixtero.virtuegarden_android.control.model.portal.LatestReleaseResponse;
import com.ixtero.virtuegarden_android.mvp.portal.contract.TeachingdynamicDetailsContract;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;

public class TeachingDynamicDetailsPresenter extends TeachingdynamicDetailsContract.Presenter {


    @Override
    public void getTeachingDetail(String teachingId, Map<String, Object> params) {
        // The id and the extra params are passed to the model as separate arguments. The result is
        // a single LatestReleaseResponse rather than a list.
        mRxManage.add(mModel.getTeachingDetail(teachingId,params).subscribe(new RxSubscriber<LatestReleaseResponse>(mContext,false) {
            @Override
            protected void _onNext(LatestReleaseResponse data) {
                mView.onTeachingDetailSucess(data);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

}
