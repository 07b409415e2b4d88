/*
 * Forwards the feedback map and list to the model, registers the subscription with mRxManage, and
 * passes a successful BaseResponse to onCreateFeedbackSucess.
 */
package com.ixtero.virtuegarden_android.mvp.user.presenter;

import com.ixtero.virtuegarden_android.mvp.user.contract.FeedBackContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.List;
import java.util.Map;

public class FeedBackPresenter extends FeedBackContract.Presenter {
    @Override
    public void createFeedback(Map<String, Object> queryMap, List<String> list) {

        // Whether images are uploaded first is decided in the model, so this call is the same for
        // both paths.
        mRxManage.add(mModel.createFeedback(queryMap,list).subscribe(new RxSubscriber<BaseResponse>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse liveResponse) {
                mView.onCreateFeedbackSucess(liveResponse);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
