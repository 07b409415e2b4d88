/*
 * Reuses SharePopwindow unchanged through all four constructors, the layout and dismissal. Its
 * only change is that isDirection reports true.
 */
package com.ixtero.virtuegarden_android.util.popwindow;

import android.content.Context;

import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareBean;

public class LiveVideoShare extends SharePopwindow {
    public LiveVideoShare(Context context) {
        super(context);
    }

    public LiveVideoShare(Context context, ShareBean shareBean, boolean isOperationsuserInfo) {
        super(context, shareBean, isOperationsuserInfo);
    }

    public LiveVideoShare(Context context, ShareBean shareBean) {
        super(context, shareBean);
    }

    public LiveVideoShare(Context context, boolean isMoments, boolean isOpReport, boolean isOverallSituation, ShareBean shareBean) {
        super(context, isMoments, isOpReport, isOverallSituation, shareBean);
    }

    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean isDirection() {
        return true;
    }
}
