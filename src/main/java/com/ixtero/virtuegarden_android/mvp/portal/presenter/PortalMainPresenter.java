/*
 * Presenter for the portal main screen that loads banner images, latest-release lists and content
 * images through the model and passes each result to a view callback. Each call subscribes on its
 * own and adds the subscription to mRxManage. Several requests can therefore be pending at once,
 * and results reach the view in whatever order they finish. Each error handler is empty, so
 * failures never reach the view.
 */
package com.ixtero.virtuegarden_android.mvp.portal.presenter;

import com.ixtero.virtuegarden_android.control.model.portal.LatestReleaseResponse;
import com.ixtero.virtuegarden_android.control.model.portal.PortalBannerResponse;
import com.ixtero.virtuegarden_android.mvp.portal.contract.PortalMainContract;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.List;
import java.util.Map;

public class PortalMainPresenter extends PortalMainContract.Presenter {


    @Override
    public void getIndexImageList() {
        // Takes no parameters; the banner list is passed to onIndexImageListSucess.
        mRxManage.add(mModel.getIndexImageList().subscribe(new RxSubscriber<List<PortalBannerResponse>>(mContext,false) {
            @Override
            protected void _onNext(List<PortalBannerResponse> data) {
                mView.onIndexImageListSucess(data);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void getIndexNewList(Map<String, Object> params) {
        // The params map is forwarded unchanged, and the list goes to onIndexNewListSucess.
        mRxManage.add(mModel.getIndexNewList(params).subscribe(new RxSubscriber<List<LatestReleaseResponse>>(mContext,false) {
            @Override
            protected void _onNext(List<LatestReleaseResponse> data) {
                mView.onIndexNewListSucess(data);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void getAnnouncement(Map<String, Object> params) {
        // This uses the model's getIndexContentImages, the same call as getIndexContentImages
        // below, but delivers the list to onIndexNewListSucess. The view therefore handles it as a
        // latest-release list.
        mRxManage.add(mModel.getIndexContentImages(params).subscribe(new RxSubscriber<List<LatestReleaseResponse>>(mContext,false) {
            @Override
            protected void _onNext(List<LatestReleaseResponse> data) {
                mView.onIndexNewListSucess(data);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void getIndexContentImages(Map<String, Object> params) {
        // This is the only method here that reports to onIndexContentImageSucess.
        mRxManage.add(mModel.getIndexContentImages(params).subscribe(new RxSubscriber<List<LatestReleaseResponse>>(mContext,false) {
            @Override
            protected void _onNext(List<LatestReleaseResponse> data) {
                mView.onIndexContentImageSucess(data);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
