/*
 * Bridge for the scan page; it overrides openCode to only log, so the scan activity launch from
 * the base bridge does not run.
 */
package com.ixtero.virtuegarden_android.ui.common.js_interfaces;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class ScanCodeInterface extends WebBackPageInterface{
    private String TAG = "ScanCodeInterface";

    public ScanCodeInterface(Context mContext) {
        super(mContext);
    }

    @JavascriptInterface
    @Override
    public void openCode() {
        Log.d(TAG,"openCode-------------");
    }
}
