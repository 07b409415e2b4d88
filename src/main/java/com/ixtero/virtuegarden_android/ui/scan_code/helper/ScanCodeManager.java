/*
 * Runs a code scan and sends its first result to the server for checking. openCode builds a
 * ScanCodeHelper, registers a result callback and starts scanning. The callback wraps the first
 * non-empty result in a map under "qt" through createCommonScaningParams and passes it to
 * verifyUnityQT. verifyUnityQT posts the map and gives the response text to
 * ParseScanningResultHelper along with the Context stored at construction. That Context and the
 * current helper are the only state the manager keeps.
 */
package com.ixtero.virtuegarden_android.ui.scan_code.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixtero.virtuegarden_android.app.App;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.sollevel.common.baserx.RxSchedulers;
import com.sollevel.common.baserx.RxSubscriber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class ScanCodeManager {
    public static String TAG = "ScanCodeManager";
    /**
     * Returns a fresh manager on every call, so no scan state carries over between callers.
     */
    public static ScanCodeManager getInstance(Context context)
    {
        return new ScanCodeManager(context);
    }
    Context mContent;
    ScanCodeHelper mScanCodeHelper;

    public ScanCodeManager(Context context)
    {
        mContent = context ;
    }
    public void openCode()
    {
        // A new helper is made on each openCode call, and its config and callback are set before
        // startScan so they are in place when scanning begins.
        mScanCodeHelper = new ScanCodeHelper(mContent);
        mScanCodeHelper.initMNScanConfig();
        mScanCodeHelper.setHandlerResultCallBack(new ScanCodeHelper.HandlerResultCallBack() {
            @Override
            public void onHandlerResult(ArrayList<String> results) {
                Log.d(TAG,"results===="+results);
                // Only the first entry is used; a null list, an empty list or an empty first
                // string ends here with no request sent.
                if (!(results == null || results.size() == 0 || TextUtils.isEmpty(results.get(0))))
                {
                   String url = results.get(0);
                    Map<String, Object> params = createCommonScaningParams(url);
                    verifyUnityQT(params);
                }
            }
        });
        mScanCodeHelper.startScan();
    }

    // Wraps the scanned content as the "qt" request parameter
    public Map<String, Object> createCommonScaningParams(String parameter)
    {
        Map<String , Object> info = new HashMap();
        info.put("qt", parameter);
        return info;
    }

    // Sends the scanned code to the server and hands the response to the result parser
    public void  verifyUnityQT(Map<String, Object> parameter)
    {
        ApiManager.getInstance().getCommonApiService().verifyUnityQT(Constants.getBaseUrl()+ Constants.Common.VERIFY_UNITY_QT,parameter).compose(RxSchedulers.io_main()).
                subscribe(new RxSubscriber<ResponseBody>(App.getInstance(),false) {
                    @Override
                    protected void _onNext(ResponseBody responseBody) {
                        try {
                            // Reading the body can throw IOException, in which case the stack
                            // trace is printed and the parser is not called.
                            String resultString = responseBody.string();
                            ParseScanningResultHelper.parseVerifyUnityQTResultMNMLKitScanner(mContent,resultString);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

}
