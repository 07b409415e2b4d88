/*
 * JavaScript bridge for the login and hospital-selection web pages, built on the shared page
 * bridge. Web pages call loginSuccess to store the user and move to HomeActivity. They call
 * hospitalSuccess to switch server hosts, which sends the WebView to the login page or straight to
 * HomeActivity. WebView work is posted through mDeliver to the main thread, because JavaScript
 * interface methods are called off the UI thread.
 */
package com.ixtero.virtuegarden_android.ui.common.js_interfaces;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.just.agentweb.AgentWeb;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.common.AdressDomainResponse;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;

public class CommonInterface extends WebBackPageInterface {

    private final static String TAG = "CommonInterface";
    private Handler mDeliver = new Handler(Looper.getMainLooper());
    private AgentWeb mAgentWeb;

    /**
     * Holds the same context as the inherited mContext field, and startHomeActivity expects it to
     * be an AppCompatActivity.
     */
    private Context mContext;

    public CommonInterface(AgentWeb agentWeb, Context mContext) {
        super(mContext);
        this.mAgentWeb = agentWeb;
        this.mContext = mContext;
    }

    public void loadUrl(String url) {
        // Posted to the main looper, so the URL loads later on the UI thread and a null AgentWeb
        // or empty URL is dropped there.
        mDeliver.post(new Runnable() {
            @Override
            public void run() {
                if (mAgentWeb != null && !TextUtils.isEmpty(url)) {
                    mAgentWeb.getUrlLoader().loadUrl(url);
                }
            }
        });
    }

    public void startLoginWebPageUrl(String url) {

        loadUrl(url);
    }


    /**
     * 加载webView存储
     *
     * @param jssentence : js代码
     */
    public void setWebViewLocalStorage(String jssentence) {
        mDeliver.post(new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript exists from API 19 only, so on older devices the script is
                // silently not run. The null callback discards the script's result.
                if (Build.VERSION.SDK_INT >= 19) {
                    mAgentWeb.getWebCreator().getWebView().evaluateJavascript(jssentence, null);
                }
            }
        });
    }

    public void startHomeActivity() {
        if (mContext != null) {
            StartActivityUtil.startActivity(mContext, HomeActivity.class);
            ((AppCompatActivity) mContext).finish();
        }
    }

    @JavascriptInterface
    public void loginSuccess(String json) {
        Log.i(TAG, "loginSuccess:===========json==" + json);
        //成功后进行相关操作
        AppHelper.getInstance().saveUser(json);
        // Runs after saveUser and before the activity switch, but currently does nothing.
        setHoeUserToken();
        //首页结束当前页打开新的页面进行显示
        startHomeActivity();

    }


    /**
     * 是否输入的院区IP
     * @param data
     * @return
     */
    public boolean isCheckServiceHospitalCodeExists(AdressDomainResponse data){
        // Returns true only when the code matches case-insensitively and both domains match
        // exactly. For example, code "ab" against a stored "AB" with identical domains counts as
        // unchanged. A null data argument throws, so callers check it first.
        if(Constants.CODE.equalsIgnoreCase(data.getCode()) && Constants.BASE_URL.equals(data.getAppDomain()) && Constants.BASE_WEB_URL.equals(data.getWebDomain()))
        {
            return true;
        }else {
            return false;
        }

    }

    /**
     * 切换医院的接口地页面
     *
     * @param json : code：医院代码；
     *             appDomain：APP域名地址；
     *             webDomain：web域名地址
     */
    @JavascriptInterface
    public void hospitalSuccess(String json) {
        Log.i(TAG, "hospitalSuccess:===========json==" + json);
        AdressDomainResponse adressDomainResponse = JSON.parseObject(json, AdressDomainResponse.class);
        // Changes hosts only when the parsed object exists and code, appDomain and webDomain are
        // all non-empty. Otherwise it only logs and the page stays where it is.
        if (adressDomainResponse != null && !TextUtils.isEmpty(adressDomainResponse.getCode()) && !TextUtils.isEmpty(adressDomainResponse.getAppDomain()) && !TextUtils.isEmpty(adressDomainResponse.getWebDomain())) {
            // Compares against the current Constants values before the new host is saved below.
            boolean isCheck = isCheckServiceHospitalCodeExists(adressDomainResponse);
                if(!isCheck)//地址已经改确保跳转到登录页面
                {
                    Log.d(TAG,"输入了医院代码地址变了: 登录-----");
                    // The JSON is parsed a second time here rather than reusing
                    // adressDomainResponse, and the result holds the same values.
                    AppHelper.getInstance().saveApiServicesHost(JSON.parseObject(json, AdressDomainResponse.class));
                    //获取新地址访问新IP
                    //重新登录
                    startLoginWebPageUrl(Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.LOGIN_WEB_URL);

                }else{//地址未变化，直接查看登录状态跳转
                    AppHelper.getInstance().saveApiServicesHost(JSON.parseObject(json, AdressDomainResponse.class));
                    // With an unchanged host, an existing login skips the login page.
                    if (AppHelper.getInstance().isLoginStatus()) {
                        startHomeActivity();
                    } else {
                        startLoginWebPageUrl(Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.LOGIN_WEB_URL);
                    }
                }


        }else{
            Log.d(TAG,"没返回医院代码 || 没输入医院代码: 当前页医院代码页----");
        }
    }

    public void setHoeUserToken() {

    }


}
