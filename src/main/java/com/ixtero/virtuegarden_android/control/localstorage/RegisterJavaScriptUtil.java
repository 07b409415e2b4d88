/*
 * Static helpers that write user data or a scan result into a caller-supplied WebView, either as
 * localStorage entries or as window globals. getSaveUserInfoMap and getSaveVerifyUnityQTMap build
 * key/value maps, getLocalStorageString turns a map into a pair of scripts, and evaluateJavascript
 * runs index 0 from API 19 or loads index 1 as a URL below that. registerWebViewWindowParams and
 * registerWebUserTokenJs instead assign window.userInfo and related globals, each through a single
 * javascript: URL. Each register method that writes data returns early when no user is logged in.
 */
package com.ixtero.virtuegarden_android.control.localstorage;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.ixtero.virtuegarden_android.app.App;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterJavaScriptUtil {
    public static final String HOE_USER_TOKEN="hoe_user_token";
    public static final String HOE_CURRENT_ROLE="hoe_current_role";
    public static final String HOE_ROLE="hoe_role";
    public static final String HOE_USER_ROLE="hoe_user_role";
    public static final String HOE_ROLE_CODE="hoe_role_code";
    /**
     * Serves both as the localStorage key for a scan result and as the shared-preferences key read
     * when setting window.scannedResultString.
     */
    public static final String SCANNED_RESULT_STRING_EXTARS="scannedResultString";
    private static String TAG = "RegisterJavaScriptUtil";
    public static final String mWindowPrefixJs ="javascript:";

    /**把值转义后放入单引号包裹的js字符串中*/
    private static String escapeJsString(Object value){
        if (value == null) {
            return "null";
        }
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("%", "\\u0025");
    }

    /**把值转换为js字面量：合法的json按原结构输出，其余按字符串输出*/
    private static String toJsLiteral(String value){
        Object parsed;
        try {
            parsed = JSON.parse(value);
        } catch (Exception e) {
            parsed = value;
        }
        return JSON.toJSONString(parsed).replace("%", "\\u0025");
    }

    public static String createWindowLocalStorageJsString(String param, Object value){
        StringBuffer stringBuffer =new StringBuffer();
        stringBuffer.append("window.localStorage.setItem('")
                .append(param).append("','")
                .append(escapeJsString(value)).append("')")
                .append(";");
        return stringBuffer.toString();
    }

    public static String createLocalStorageJsString(String param,Object value){
        StringBuffer stringBuffer =new StringBuffer();
        stringBuffer.append("localStorage.setItem('")
                .append(param).append("','")
                .append(escapeJsString(value)).append("')")
                .append(";");
        return stringBuffer.toString();
    }


    public interface ExecuteJsCallBack{
        void onFinshExecuteJsTask(String method, Object... args);
    }

    /**
     * Index 0 holds window.localStorage writes for evaluateJavascript. Index 1 is javascript:
     * followed by the bare writes, for example javascript:localStorage.setItem('k','v'); The map
     * must be non-null, and the callers return early on null.
     */
    public static String[] getLocalStorageString(Map<String,Object> map){

        StringBuffer jsStringBuffer =new StringBuffer();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(mWindowPrefixJs);
        for (Map.Entry<String, Object> value : map.entrySet()) {
            stringBuffer.append(createLocalStorageJsString(value.getKey(),value.getValue()));
            jsStringBuffer.append(createWindowLocalStorageJsString(value.getKey(),value.getValue()));

        }
        return new String[] {jsStringBuffer.toString(),stringBuffer.toString()};
    }

    /**
     * Below API 19 there is no completion signal, so the callback fires after a fixed 400 ms with
     * a null value. The no-argument Handler binds to the calling thread's Looper, so this path
     * must be called from a thread that has one. jsUrlStringBuffer needs both entries.
     */
    public static void evaluateJavascript(String[] jsUrlStringBuffer, WebView webView, final ExecuteJsCallBack executeJsCallBack){
        if ((Build.VERSION.SDK_INT >= 19)) {
            webView.evaluateJavascript(jsUrlStringBuffer[0], new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处为 js 返回的结果
                    if (executeJsCallBack != null) {
                        executeJsCallBack.onFinshExecuteJsTask("onReceiveValue",value);
                    }

                }
            });
        }else {
            webView.loadUrl(jsUrlStringBuffer[1]);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (executeJsCallBack != null) {
                        executeJsCallBack.onFinshExecuteJsTask("onReceiveValue",null);
                    }

                }
            }, 400);
        }
    }

    public static Map<String,Object> getSaveUserInfoMap(){

        //当前默认身份roleKey+roleName
        UserResponse userResponse = AppHelper.getInstance().getUser();
        if (userResponse == null) {
            return null;
        }

        // roleKey k and roleName n give k_n. The keys match those LocalStorageManager writes.
        String defaultCurrentRole = userResponse.getRoleKey()+"_"+userResponse.getRoleName();
        //默认身份编码
        String roleCode= userResponse.getRoleCode();
        //所有身份编码
        String userRole = userResponse.getIdentityCode();
        String hoe_role_list = JsonUtils.toJson(userResponse.getRoleList());
        Map<String,Object> saveMap =new HashMap<>();
        saveMap.put(HOE_USER_TOKEN,userResponse.getUserToken());
        saveMap.put(HOE_CURRENT_ROLE,defaultCurrentRole);
        saveMap.put(HOE_ROLE,userRole);
        saveMap.put(HOE_USER_ROLE,hoe_role_list);
        saveMap.put(HOE_ROLE_CODE,roleCode);

        return saveMap;
    }

    /**
     * Any exception is caught and only logged. With no user the callback is never called.
     */
    public  static void registerSaveUserInfoToLocalStorage(WebView mWebView, ExecuteJsCallBack executeJsCallBack){
        try {
            Map<String,Object> saveMap =getSaveUserInfoMap();
            if (saveMap == null || saveMap.size() == 0) {
                return;
            }
            evaluateJavascript(getLocalStorageString(saveMap),mWebView,executeJsCallBack);
        } catch (Exception e) {
            Log.d(TAG, "e===" + e.getMessage());
        }
    }




    public static void registerSaveUserInfoToLocalStorage2(WebView mWebView){
    }

    /**
     * 注册到webview浏览窗口上的参数
     * @param mWebView
     */

    public  static void  registerWebViewWindowParams(WebView mWebView) {
        if (mWebView == null || AppHelper.getInstance().getUser() == null) {
            return;
        }

        int statusBarHeight = DisplayUtil.getStatusBarHeight(App.getInstance().getApplicationContext());
        Log.d(TAG,"DisplayUtilstatusBarHeight===="+DisplayUtil.px2dip(statusBarHeight));
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("userToken",AppHelper.getInstance().getUser().getUserToken());
        StringBuffer sb = new StringBuffer();
        sb.append("javascript:window.userInfo = " + JSON.toJSONString(hashMap));
        // Each statement after the first is prefixed with javascript:, which JS reads as a
        // statement label, so the joined URL still runs every assignment. The status bar height is
        // the raw value from getStatusBarHeight; only the log converts it with px2dip.
        sb.append(";javascript:window.statusBarHeight = "+DisplayUtil.getStatusBarHeight(App.getInstance().getApplicationContext()));
        // The scan result is added only when shared preferences hold a non-empty value, and
        // toJsLiteral turns it into a JS literal.
        if (!TextUtils.isEmpty(SPUtils.getSharedStringData(SCANNED_RESULT_STRING_EXTARS))) {
            String scannedResultStringParams = ";javascript:window.scannedResultString = "+toJsLiteral(SPUtils.getSharedStringData(SCANNED_RESULT_STRING_EXTARS));
            Log.d(TAG,"scannedResultStringParams===="+SPUtils.getSharedStringData(SCANNED_RESULT_STRING_EXTARS));
            sb.append(scannedResultStringParams);
        }
        String jsStr = sb.toString();
        mWebView.loadUrl(jsStr);
    }

    /**
     * Expects a logged-in user. JSON serialization quotes and escapes the token, as in
     * {"userToken":"t"}.
     */
    public static String getUserTokentJs(){
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("userToken",AppHelper.getInstance().getUser().getUserToken());
        StringBuffer sb = new StringBuffer();
        sb.append("javascript:window.userInfo = " + JSON.toJSONString(hashMap));
        return sb.toString();
    }

    public  static void registerWebUserTokenJs(WebView mWebView){
        if (mWebView == null || AppHelper.getInstance().getUser() == null) {
            return;
        }
        mWebView.loadUrl(getUserTokentJs());
    }

    /**
     * Returns null for no user or an empty scan. Otherwise it returns a single-entry map that
     * registerVerifyUnityQTInfoToLocalStorage writes the same way as the user info.
     */
    public static Map<String,Object> getSaveVerifyUnityQTMap(String scannedResultString){
        if (AppHelper.getInstance().getUser() == null || TextUtils.isEmpty(scannedResultString)) {
            return null;
        }

        Map<String,Object> saveMap =new HashMap<>();
        saveMap.put(SCANNED_RESULT_STRING_EXTARS,scannedResultString);

        return saveMap;
    }

    public  static void registerVerifyUnityQTInfoToLocalStorage(String scannedResultString, WebView mWebView,ExecuteJsCallBack executeJsCallBack){
        Map<String,Object> saveMap =getSaveVerifyUnityQTMap(scannedResultString);
        if (saveMap == null || saveMap.size() == 0) {
            return;
        }
        evaluateJavascript(getLocalStorageString(saveMap),mWebView,executeJsCallBack);
    }

    public static void registerWindowScanResultJs(WebView mWebView){
    }
}
