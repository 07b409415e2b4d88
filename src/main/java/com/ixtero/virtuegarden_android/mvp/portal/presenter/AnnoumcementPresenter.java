/*
 * Presenter that loads paged lists of release items through the model and hands each loaded page
 * to the view. Both requests add their subscription to mRxManage and report through the same view
 * callback, so the view cannot tell which request produced a page.
 */
package com.ixtero.virtuegarden_android.mvp.portal.presenter;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.portal.LatestReleaseResponse;
import com.ixtero.virtuegarden_android.mvp.portal.contract.AnnoumcementContract;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;

public class AnnoumcementPresenter extends AnnoumcementContract.Presenter {

    @Override
    public void getNewsList(Map<String, Object> params) {
        // The params map goes to the model unchanged, and the returned page is passed to
        // onIndexNewListSucess.
        mRxManage.add(mModel.getNewsList(params).subscribe(new RxSubscriber<CommonListResponse<LatestReleaseResponse>>(mContext,false) {
            @Override
            protected void _onNext(CommonListResponse<LatestReleaseResponse> data) {
                mView.onIndexNewListSucess(data);
            }

            // The error handler is empty, so a failed request leaves the view as it was.
            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void queryTeachingList(Map<String, Object> params) {
        // Same view callback as getNewsList.
        mRxManage.add(mModel.queryTeachingList(params).subscribe(new RxSubscriber<CommonListResponse<LatestReleaseResponse>>(mContext,false) {
            @Override
            protected void _onNext(CommonListResponse<LatestReleaseResponse> data) {
                mView.onIndexNewListSucess(data);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
