/*
 * Loads one share's details by shareId and sends a new share that the caller has built as an
 * okhttp RequestBody. shareDetail forwards a ShareDetailResponse to onShareDetailSucess, and share
 * forwards a BaseResponse to onShareSucess. Both add their subscriptions to mRxManage and call no
 * view method on failure.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.presenter;

import com.ixtero.virtuegarden_android.control.model.datamoudle.share.ShareDetailResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.ShareDataMoudleContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import okhttp3.RequestBody;

public class ShareDetailPresenter extends ShareDataMoudleContract.Presenter {
    @Override
    public void shareDetail(String shareId) {
        mRxManage.add(mModel.shareDetail(shareId).subscribe(new RxSubscriber<ShareDetailResponse>(mContext,false) {
            @Override
            protected void _onNext(ShareDetailResponse response) {
                mView.onShareDetailSucess(response);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void share(RequestBody requestBody) {
        // share passes true as the RxSubscriber's second argument, while shareDetail passes false.
        // This matches the split between changing and reading calls elsewhere in this package.
        mRxManage.add(mModel.share(requestBody).subscribe(new RxSubscriber<BaseResponse>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse response) {
                mView.onShareSucess(response);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
