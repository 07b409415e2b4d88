/*
 * Turns four message actions (paging the user's plan messages, marking all read, deleting one,
 * marking one read) into calls on mModel. It subscribes to each returned Observable and hands the
 * successful response to the matching mView callback. Every subscription is registered through
 * mRxManage, and the error callbacks leave the view untouched, so the view hears only about
 * successes.
 */
package com.ixtero.virtuegarden_android.mvp.mesg.presenter;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.home.mesg.StudyMesgResponse;
import com.ixtero.virtuegarden_android.mvp.mesg.contract.MesgContract;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;

public class MesgPresenter extends MesgContract.Presenter {

    @Override
    public void findUserPlanMessageList(int page,int size) {
        // page and size reach the model unchanged. The RxSubscriber's second argument is false
        // here and for the single-message read below, and true for the mark-all and delete calls.
        mRxManage.add(mModel.findUserPlanMessageList(page,size).subscribe(new RxSubscriber<CommonListResponse<StudyMesgResponse>>(mContext,false) {
            @Override
            protected void _onNext(CommonListResponse<StudyMesgResponse> baseResponse) {
                mView.onFindUserPlanMessageListSucess(baseResponse);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void updateUserAllMessageRead() {
        mRxManage.add(mModel.updateUserAllMessageRead().subscribe(new RxSubscriber<BaseResponse>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                mView.onUpdateUserAllMessageReadSucess(baseResponse);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void delUserMessageInfo(String id) {
        // The id string is passed to the model as given, with no null or empty check in this
        // method.
        mRxManage.add(mModel.delUserMessageInfo(id).subscribe(new RxSubscriber<BaseResponse>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                mView.onDelUserMessageInfoSucess(baseResponse);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void updateUserMessageRead(String planMessageId) {
        mRxManage.add(mModel.updateUserMessageRead(planMessageId).subscribe(new RxSubscriber<BaseResponse>(mContext,false) {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                mView.onUpdateUserMessageReadSucess(baseResponse);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
