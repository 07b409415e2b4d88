/*
 * Announcement-list presenter with a single request: the params map goes unchanged to the model's
 * notice page query, and a successful CommonListResponse of UserNoticeResponse items is handed to
 * the view's onUserNoticePageSucess. A failed request calls nothing on the view, because _onError
 * is empty.
 */
package com.ixtero.virtuegarden_android.mvp.home.presenter;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserNoticeResponse;
import com.ixtero.virtuegarden_android.mvp.home.contract.MainAnnouncementContract;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;

public class MainAnnouncementPresenter extends MainAnnouncementContract.Presenter {

    @Override
    public void getUserNoticePageList(Map<String, Object> params) {
        mRxManage.add(mModel.getUserNoticePageList(params).subscribe(new RxSubscriber<CommonListResponse<UserNoticeResponse>>(mContext, false) {
            @Override
            protected void _onNext(CommonListResponse<UserNoticeResponse> data) {
                mView.onUserNoticePageSucess(data);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
