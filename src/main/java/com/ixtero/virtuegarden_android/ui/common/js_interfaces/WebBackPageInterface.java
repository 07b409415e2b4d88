/*
 * Base JavaScript bridge shared by the web pages: status bar colour, going back, opening the code
 * scanner and sharing. A host screen may register a CommonWebViewJsInterfaceListener to receive
 * colour changes. Calls that touch views or start UI work are posted to the main looper.
 */
package com.ixtero.virtuegarden_android.ui.common.js_interfaces;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareBusinessUtil;
import com.ixtero.virtuegarden_android.ui.scan_code.activity.ScanCodeActivity;
import com.ixtero.virtuegarden_android.ui.scan_code.helper.ParseScanningResultHelper;
import com.ixtero.virtuegarden_android.weight.interfaces.CommonWebViewJsInterfaceListener;
import com.sollevel.common.baseapp.AppManager;

public class WebBackPageInterface {
    private String TAG = "WebBackPageInterface";

    protected Context mContext;
    private Handler mDeliver = new Handler(Looper.getMainLooper());

    /**
     * Optional; until it is set, colour requests from the page are dropped.
     */
    private CommonWebViewJsInterfaceListener mJsWebListener;

    public WebBackPageInterface(Context context) {

        this.mContext = context;
    }

    public void setWebViewJsInterfaceListener(CommonWebViewJsInterfaceListener webViewJsInterfaceListener){

        this.mJsWebListener = webViewJsInterfaceListener;
    }

    /**
     * 替换状态栏颜色
     * @param color 颜色值
     */
    @JavascriptInterface
    public void changeTitleStatusBarBackgroundColor(final String color){
        Log.d(TAG,"changeTitleStatusBarBackgroundColor====color==="+color);
        mDeliver.post(new Runnable() {
            @Override
            public void run() {
                // Checked inside the posted runnable, so a listener set after the call but before
                // the runnable runs still gets the colour.
                if(!TextUtils.isEmpty(color) && mJsWebListener != null){
                    mJsWebListener.changeTitleStatusBarBackgroundColor(color);
                }
            }
        });
    }

    @JavascriptInterface
    public void goBack(){//回退上一页
        Log.d(TAG,"goBack-------------");
        // Finishes an activity through AppManager instead of going back in the WebView history.
        AppManager.getAppManager().finishActivity();
    }

    @JavascriptInterface
    public void openCode(){
        Log.d(TAG,"openCode-------------");
        Intent intent = new Intent(mContext,ScanCodeActivity.class);
        // Scan type 1 tells ScanCodeActivity which mode to open in, and the helper decides how the
        // intent is started.
        intent.putExtra("mScanCodeType",1);
        ParseScanningResultHelper.openScanCodeActivity(mContext,intent);
    }

    @JavascriptInterface
    public void openShare(final String json){
        mDeliver.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"json======="+json);
                // Passes the page's raw JSON unparsed; ShareBusinessUtil reads the share fields
                // from it.
                ShareBusinessUtil.executeShare(mContext,json);
            }
        });

    }

    @JavascriptInterface
    public void startLocation(){
        mDeliver.post(new Runnable() {
            @Override
            public void run() {
            }
        });

    }
}
