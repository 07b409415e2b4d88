/*
 * Loads classification lists in two levels. getMogamiClassify fetches the top-level list, and
 * getSecondClassify fetches the list for one plateId. Both deliver List<StarPlateResponse>, each
 * to its own view callback. Each request subscribes on its own, adds its subscription to
 * mRxManage, and calls no view method on failure.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.presenter;

import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.StarPlateResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.SelectedPlateContract;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.List;

public class SelectedPlatePresenter extends SelectedPlateContract.Presenter {
    @Override
    public void getMogamiClassify() {
        mRxManage.add(mModel.getMogamiClassify().subscribe(new RxSubscriber<List<StarPlateResponse>>(mContext,false) {
            @Override
            protected void _onNext(List<StarPlateResponse> starPlateResponses) {
                mView.onMogamiClassifySucess(starPlateResponses);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void getSecondClassify(String plateId) {
        // Results are not tagged with the plateId they were asked for. If two calls overlap, the
        // view cannot tell from onSecondClassifySucess which plateId a list belongs to.
        mRxManage.add(mModel.getSecondClassify(plateId).subscribe(new RxSubscriber<List<StarPlateResponse>>(mContext,false) {
            @Override
            protected void _onNext(List<StarPlateResponse> starPlateResponses) {
                mView.onSecondClassifySucess(starPlateResponses);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
