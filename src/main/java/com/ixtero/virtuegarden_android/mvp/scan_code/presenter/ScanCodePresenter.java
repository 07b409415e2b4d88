/*
 * Presenter that sends a scan-code verification body through the model and passes the raw response
 * body to the view on success. The subscription is added to mRxManage, and because the error
 * handler is empty, the view is not told of failures.
 */
package com.ixtero.virtuegarden_android.mvp.scan_code.presenter;

import com.ixtero.virtuegarden_android.mvp.scan_code.contract.ScanCodeContract;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.Map;

import okhttp3.ResponseBody;

public class ScanCodePresenter extends ScanCodeContract.Presenter {


    @Override
    public void verifyUnityQT(Map<String, Object> body) {
        // The body map is forwarded to the model unchanged.
        mRxManage.add(mModel.verifyUnityQT(body).subscribe(new RxSubscriber<ResponseBody>(mContext,false) {
            @Override
            protected void _onNext(ResponseBody data) {
                mView.onVerifyUnityQTSucess(data);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
