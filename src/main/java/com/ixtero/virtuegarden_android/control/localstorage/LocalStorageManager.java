/*
 * Builds localStorage.setItem scripts from the logged-in user's data or from a scanned result, and
 * runs them in an off-screen WebView that the constructor points at the login page. Each builder
 * returns a pair: index 0 is plain script for evaluateJavascript, and index 1 holds the same
 * writes as a javascript: URL for API levels below 19. executeTask hands the pair to
 * evaluateJavascriptMethod, which stores the callback in a shared field that the page-load hooks
 * also call, so one callback hears both the script result and page events. After a user save, a
 * switch-identity event can be posted on the event bus.
 */
package com.ixtero.virtuegarden_android.control.localstorage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebUtils;
import com.ixtero.virtuegarden_android.app.App;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.viewutil.shapeuitl.DevShapeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态加载WebView，在登陆成功后，将用户的登陆信息存入到各个加载页面的localStorage
 */
public class LocalStorageManager {
    /*
     * [hoe_user_token]：用户登陆凭证
     * [hoe_role]:用户身份
     * [hoe_role_code]:身份码
     * */

    public static final String startlocalStorageJsUrl ="javascript:(function(){ var localStorage = window.localStorage;";
    public static final String VERIFY_UNITY_QT_EXTRAS="extras";
    public static final String HOE_USER_TOKEN="hoe_user_token";
    public static final String HOE_CURRENT_ROLE="hoe_current_role";
    public static final String HOE_ROLE="hoe_role";
    public static final String HOE_USER_ROLE="hoe_user_role";
    public static final String HOE_ROLE_CODE="hoe_role_code";

    public static final  String endlocalStorageJsUrl="})()";

    private String TAG ="LocalStorageManager";

    private WebView mWebView;
    private WebSettings mWebSettings;
    private Context mContext;
    /**
     * Shared by evaluateJavascriptMethod and the WebViewClient hooks. It is volatile because it is
     * replaced on each script run and read inside WebView callbacks.
     */
    private volatile ExecuteJsCallBack mExecuteJsCallBack;

    /**
     * Order matters: the WebView must exist before settings and clients are applied.
     * initWebViewClient ends by loading the login page, so DOM storage and the hooks are in place
     * before that first load.
     */
    public LocalStorageManager(Context context,ExecuteJsCallBack executeJsCallBack) {
        this.mContext =context;
        mExecuteJsCallBack = executeJsCallBack;
        mWebView  = createWebView();
        initWebSetting();
        initWebViewClient();
    }


    /**
     * Each call builds a new manager with a new WebView, and nothing is cached here.
     */
    public static LocalStorageManager getInstance(Context context){
        return new LocalStorageManager(context,null);
    }

    public static LocalStorageManager getInstance(Context context,ExecuteJsCallBack executeJsCallBack){
        return new LocalStorageManager(context,executeJsCallBack);
    }


    /**
     * Called only from the constructor, where mWebView is still null, so it always creates a new
     * WebView on the given context.
     */
    private WebView createWebView(){
        if (mWebView == null) {
            mWebView = new WebView(mContext);
        }
        return mWebView;
    }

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

    /**这是储存到localStorage的字符串*/
    public String createLocalStorageJsString(String param,Object value){
        // Only the value is escaped and param goes in verbatim. For example, (hoe_role, a) gives
        // window.localStorage.setItem('hoe_role','a');
        StringBuffer stringBuffer =new StringBuffer();
        stringBuffer.append("window.localStorage.setItem('")
                .append(param).append("','")
                .append(escapeJsString(value)).append("')")
                .append(";");
        return stringBuffer.toString();
    }

    /**这是通过url等非执行js的方法存储的字符串*/
    public String createLocalStorageJsUrlString(String param,Object value){
        // Wraps one setItem in an immediately invoked function, giving javascript:(function(){var
        // localStorage = window.localStorage;localStorage.setItem('k','v');})()
        StringBuffer stringBuffer =new StringBuffer();
        stringBuffer.append("javascript:")
                .append("(").append("function").append("()")
                .append("{")
                .append("var localStorage = window.localStorage;")
                .append("localStorage.setItem('")
                .append(param).append("','")
                .append(escapeJsString(value)).append("')")
                .append(";")
                .append("})()")
                .append("")
                ;
        return stringBuffer.toString();
    }

    /**
     * A bare setItem call with no prefix, placed between startlocalStorageJsUrl and
     * endlocalStorageJsUrl so that all entries share one function body.
     */
    private String createLocalStorageJsUrlString2(String param,Object value){
        StringBuffer stringBuffer =new StringBuffer();
        stringBuffer.append("localStorage.setItem('")
                .append(param).append("','")
                .append(escapeJsString(value)).append("')")
                .append(";");
        return stringBuffer.toString();
    }

    /**执行储存的方法*/
    public String[] putLocalStorageValue(String key,Object value){
        return new String[]{createLocalStorageJsString(key, value),createLocalStorageJsUrlString(key, value)};
    }

    /**
     * Builds both members of the pair in one pass, so they hold the same writes in the same
     * HashMap iteration order, which is not fixed. A null or empty map returns null, which
     * executeTask ignores. For example, {hoe_role=a} gives
     * window.localStorage.setItem('hoe_role','a'); and javascript:(function(){ var localStorage =
     * window.localStorage;localStorage.setItem('hoe_role','a');})()
     */
    public String[] putLocalStorageValue(Map<String,Object> map){
        if (map != null && map.size() != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(startlocalStorageJsUrl);
            StringBuffer jsStringBuffer =new StringBuffer();
            for (Map.Entry<String, Object> value : map.entrySet()) {
                jsStringBuffer.append(createLocalStorageJsString(value.getKey(),value.getValue()));
                stringBuffer.append(createLocalStorageJsUrlString2(value.getKey(),value.getValue()));

            }
            stringBuffer.append(endlocalStorageJsUrl);
            return new String[] {jsStringBuffer.toString(),stringBuffer.toString()};
        } else {
            Log.e(TAG,"map===des===传入参数map为空，请检查传入参数");
            return null;
        }

    }


    /**保存用户登陆到localstorage*/
    public  String[] saveUserInfoToLocalStorage(){
        // With no logged-in user this returns null, so executeTask does nothing and no callback or
        // event follows.
        if (AppHelper.getInstance().getUser() == null) {
            return null;
        }
        //当前默认身份roleKey+roleName
        UserResponse userResponse = AppHelper.getInstance().getUser();

        // For example, roleKey k and roleName n give k_n.
        String defaultCurrentRole = userResponse.getRoleKey()+"_"+userResponse.getRoleName();
        //默认身份编码
        String roleCode= userResponse.getRoleCode();
        //所有身份编码
        String userRole = userResponse.getIdentityCode();
        // The role list is stored as its JSON text and escaped like any other value.
        String hoe_role_list = JsonUtils.toJson(userResponse.getRoleList());
        Map<String,Object> saveMap =new HashMap<>();
        saveMap.put(HOE_USER_TOKEN,userResponse.getUserToken());
        saveMap.put(HOE_CURRENT_ROLE,defaultCurrentRole);
        saveMap.put(HOE_ROLE,userRole);
        saveMap.put(HOE_USER_ROLE,hoe_role_list);
        saveMap.put(HOE_ROLE_CODE,roleCode);

        return putLocalStorageValue(saveMap);
    }

    public  String[] saveVerifyUnityQTInfo(String scannedResult){
        // Returns null when no user is logged in or the scan result is empty. Otherwise the result
        // is stored under the extras key.
        if (AppHelper.getInstance().getUser() == null || TextUtils.isEmpty(scannedResult)) {
            return null;
        }

        Map<String,Object> saveMap =new HashMap<>();
        saveMap.put(VERIFY_UNITY_QT_EXTRAS,scannedResult);

        return putLocalStorageValue(saveMap);
    }


    public void synSaveUserInfoToLocalStorage(ExecuteJsCallBack executeJsCallBack){
        synSaveUserInfoToLocalStorage(true,executeJsCallBack);
    }

    public void synSaveVerifyUnityQTInfo(String scannedResultString,ExecuteJsCallBack executeJsCallBack){
        executeTask(saveVerifyUnityQTInfo(scannedResultString), new ExecuteJsCallBack() {
            @Override
            public void onFinshExecuteJsTask(String method, Object... args) {
                Log.d(TAG, "localStorage----methodName----" + method);
                Log.d(TAG, "localStorage---保存扫码信息---同步完成------------");
                executeJsCallBack.onFinshExecuteJsTask(method,args);
            }
        });
    }

    /**
     * The caller's callback runs before the optional event, and both happen only when a script
     * actually runs. This wrapper also becomes the shared callback, so later page events pass
     * through it too, posting the event each time when isSendNoticeMesg is true.
     */
    public void synSaveUserInfoToLocalStorage(boolean isSendNoticeMesg,ExecuteJsCallBack executeJsCallBack){
        executeTask(saveUserInfoToLocalStorage(), new ExecuteJsCallBack() {
            @Override
            public void onFinshExecuteJsTask(String method, Object... args) {
                Log.d(TAG, "localStorage----methodName----" + method);
                Log.d(TAG, "localStorage同步完成------------");
                executeJsCallBack.onFinshExecuteJsTask(method,args);
                if (isSendNoticeMesg) {
                    synUserInfoChangeNoticeMesg();
                }
            }
        });
    }

    /**
     * Posts a switch_user_identity_notice message on the event bus for any subscriber to that
     * message name.
     */
    public void synUserInfoChangeNoticeMesg(){
        EventMessage switchUserIdentityNoticeMesg = new EventMessage("switch_user_identity_notice");
        EvenBusUtil.instance().postEventMesage(switchUserIdentityNoticeMesg);
    }



    /**
     * The method argument tells which path fired: onReceiveValue carries the script result,
     * onPageStarted carries view, url and favicon, and onPageFinished carries view and url.
     */
    public interface ExecuteJsCallBack extends  BaseExecuteJsCallBack{
        void onFinshExecuteJsTask(String method, Object... args);
    }

    public interface BaseExecuteJsCallBack {
    }

    /**
     * Replaces the shared callback before running, so a null callback, as passed by the
     * one-argument executeTask, also stops page-event forwarding. From API 19 the script is
     * evaluated directly and its result reported. Below that, the URL form is loaded and the page
     * reloaded, and completion is reported from onPageFinished instead. Does nothing once
     * destoryWebView has cleared the WebView.
     */
    public void evaluateJavascriptMethod(String jsStringBuffer,final String jsUrlStringBuffer,ExecuteJsCallBack executeJsCallBack){
        this.mExecuteJsCallBack = executeJsCallBack;
        if (mWebView != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                mWebView.evaluateJavascript(jsStringBuffer, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //此处为 js 返回的结果
                        Log.i(TAG, "onReceiveValue---执行回调value====" + value);
                        if (mExecuteJsCallBack != null) {
                            mExecuteJsCallBack.onFinshExecuteJsTask("onReceiveValue",value);
                        }
                    }
                });
            } else {
                mWebView.loadUrl(jsUrlStringBuffer);
                mWebView.reload();

            }
        }
    }



    private void initWebViewClient(){

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Every prompt() call is answered as cancelled and marked handled, so no dialog is
                // shown.
                if (result != null) result.cancel();
                return true;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            //页面开始
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i(TAG, "onPageStarted--------");
                if (mExecuteJsCallBack != null) {
                    mExecuteJsCallBack.onFinshExecuteJsTask("onPageStarted",view,url,favicon);
                }
            }

            //页面加载结束
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i(TAG, "onPageFinished--------");
                // Runs only below API 19, where the script ran through loadUrl and there is no
                // ValueCallback to report completion.
                if (Build.VERSION.SDK_INT < 19) {
                    if (mExecuteJsCallBack != null) {
                        mExecuteJsCallBack.onFinshExecuteJsTask("onPageFinished",view, url);
                    }
                }
            }

        });
        // Loads the login page so the WebView has an origin, and the setItem writes land in that
        // origin's localStorage.
        mWebView.loadUrl(Constants.getBaseWebUrl()+Constants.CommonHtmlUrl.LOGIN_WEB_URL);
    }

    /**
     * Runs without a callback. Arrays from the builders always have two entries; a non-empty array
     * with fewer would fail on index 1.
     */
    public  void executeTask(String[] localStorageJSStringBuffer){
        if (localStorageJSStringBuffer == null || localStorageJSStringBuffer.length ==0) {
            return;
        }
       evaluateJavascriptMethod(localStorageJSStringBuffer[0],localStorageJSStringBuffer[1],null);
    }

    /**执行方法*/
    public  void executeTask(String[] localStorageJSStringBuffer, final ExecuteJsCallBack executeJsCallBack){
        if (localStorageJSStringBuffer == null || localStorageJSStringBuffer.length ==0) {
            return;
        }
        evaluateJavascriptMethod(localStorageJSStringBuffer[0],localStorageJSStringBuffer[1],executeJsCallBack);
    }

    private void initWebSetting() {
        mWebSettings = mWebView.getSettings();
        // JavaScript here and DOM storage below are both needed for the setItem scripts to run and
        // persist.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSavePassword(false);
        // With a network connection the cache is bypassed; offline, cached copies are used first.
        if (AgentWebUtils.checkNetwork(DevShapeUtils.getContext())) {
            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Mixed content is allowed from API 21. Hardware layers are used from API 19 and software
        // layers below it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mWebSettings.setTextZoom(100);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setSupportMultipleWindows(false);
        mWebSettings.setBlockNetworkImage(false);//是否阻塞加载网络图片  协议http or https
        mWebSettings.setAllowFileAccess(true); //允许加载本地文件html  file协议
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else {
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        }
        mWebSettings.setDomStorageEnabled(true);

        mWebSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        mWebSettings.setDefaultFontSize(16);
        mWebSettings.setMinimumFontSize(12);//设置 WebView 支持的最小字体大小

        mWebSettings.setGeolocationEnabled(true);

        // Database and geolocation data go under AgentWeb's cache path; appCachePath is only
        // logged.
        String dir = AgentWebConfig.getCachePath(mWebView.getContext()) ;
        String appCachePath = App.getInstance().getCacheDir().getAbsolutePath();


        Log.i(TAG, "dir:" + dir + "   appcache:" + AgentWebConfig.getCachePath(mWebView.getContext()));

        Log.i(TAG, "appCachePath====" + appCachePath);

        mWebSettings.setGeolocationDatabasePath(dir);
        mWebSettings.setDatabasePath(dir);

    }

    /**
     * Loads a blank page before destroying, then clears the field so later script runs do nothing.
     */
    public void destoryWebView(){
        if (mWebView != null) {
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
            mWebView = null;
        }
    }
}
