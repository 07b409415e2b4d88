/*
 * Loads the data home screen's content as five independent requests: two StarPlateResponse
 * classification lists, the getFourMaterialList files, the excellent-author list and one merged
 * DataMoudleListResponse. Every method follows the same path. mModel builds the stream, an
 * RxSubscriber with false as its second argument subscribes, and mRxManage receives the
 * subscription. _onNext then forwards the result to exactly one view callback. The methods share
 * no state and need no call order, so their results may arrive in any order.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.presenter;

import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.DataMoudleListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.ExcellentAuthorResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.StarPlateResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.DataMoudleMainContract;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.List;

public class DataMoudleMainPresenter extends DataMoudleMainContract.Presenter {

    @Override
    public void getMogamiClassify() {
        // getMogamiClassify and getStarClassify both deliver List<StarPlateResponse>, but to
        // different view callbacks. The view can tell the two lists apart only by which callback
        // fires.
        mRxManage.add(mModel.getMogamiClassify().subscribe(new RxSubscriber<List<StarPlateResponse>>(mContext,false) {
            @Override
            protected void _onNext(List<StarPlateResponse> starPlateResponses) {
                mView.onMogamiClassifySucess(starPlateResponses);
            }

            // On failure no view method runs, here and in every other request of this class, so
            // the view never learns that a load failed.
            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void getFourMaterialList() {
        mRxManage.add(mModel.getFourMaterialList().subscribe(new RxSubscriber<List<FileInfoResponse>>(mContext,false) {
            @Override
            protected void _onNext(List<FileInfoResponse> fileInfoResponses) {
                mView.onFourMaterialListSucess(fileInfoResponses);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void getExcellentAuthor() {
        mRxManage.add(mModel.getExcellentAuthor().subscribe(new RxSubscriber<List<ExcellentAuthorResponse>>(mContext,false) {
            @Override
            protected void _onNext(List<ExcellentAuthorResponse> excellentAuthorResponses) {
                mView.onExcellentAuthorSucess(excellentAuthorResponses);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void getStarClassify() {
        mRxManage.add(mModel.getStarClassify().subscribe(new RxSubscriber<List<StarPlateResponse>>(mContext,false) {
            @Override
            protected void _onNext(List<StarPlateResponse> starPlateResponses) {
                mView.onStarClassifySucess(starPlateResponses);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void getMergeDataMoudleHome() {
        // This call yields a single DataMoudleListResponse rather than a list; any merging of
        // parts happens inside mModel, not in this presenter.
        mRxManage.add(mModel.getMergeDataMoudleHome().subscribe(new RxSubscriber<DataMoudleListResponse>(mContext,false) {
            @Override
            protected void _onNext(DataMoudleListResponse response) {
                mView.onMergeDataMoudleHomeSucess(response);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
