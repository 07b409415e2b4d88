/*
 * Test screen that sets up a bound WebView with JavaScript on, a JavaScript bridge named
 * "android", zoom, network-dependent caching, an API-level-based layer type and file-access
 * limits, then renders a fixed string. getHtmlData wraps that string in a page with a viewport tag
 * and image CSS, and loadDataWithBaseURL displays it as markup instead of fetching it as a page.
 */
package com.ixtero.virtuegarden_android.ui.common.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.just.agentweb.AgentWebUtils;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.ui.common.js_interfaces.CommonInterface;
import com.sollevel.common.base.BaseActivity;

public class TestWebActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.test_webview_activity;
    }

    @Override
    public int getToolBar() {
        return 0;
    }

    @Override
    public int getTtitleBarView() {
        return 0;
    }


    @Override
    public void initPresenter() {

    }

    @BindView(R.id.mWebView)
    WebView mWebView;
    WebSettings mWebSettings;

    @Override
    public void initView(Bundle saveInstanceState) {
        // Page scripts reach CommonInterface through the global "android" object, which needs the
        // JavaScript setting enabled below.
        mWebView.addJavascriptInterface(new CommonInterface(null,this),"android");
        mWebSettings=mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);                   //设置支持js
        mWebSettings.setSupportZoom(true);                         //支持缩放
        mWebSettings.setBuiltInZoomControls(true);                 //设置内置的缩放控件
        mWebSettings.setDisplayZoomControls(false);                //隐藏缩放控件
        mWebSettings.setSavePassword(false);                       //设置不保持密码
        mWebSettings.setLoadWithOverviewMode(true);                //缩放至屏幕的大小
        mWebSettings.setUseWideViewPort(true);                     //将图片调整到适合webview的大小
        mWebSettings.setNeedInitialFocus(false);                   //当WebView调用requestFocus时为webview设置节点
        // Online, the normal cache rules apply; offline, cached copies are used even when stale,
        // and the network only when nothing is cached.
        if (AgentWebUtils.checkNetwork(mWebView.getContext())) {
            mWebSettings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        } else {
            mWebSettings.setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK);      //优先使用缓存
        }
        //4.4及以上开启硬件加速，更低版本使用软件绘制
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= 19) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < 19) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);

        mWebSettings.setSupportMultipleWindows(false);

        mWebSettings.setBlockNetworkImage(false);

        // file URLs may load, but on API 16+ scripts in them can read neither other files nor
        // other origins.
        mWebSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= 16) {
            mWebSettings.setAllowFileAccessFromFileURLs(false);

            mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The two log messages only record which branch ran.
        if (Build.VERSION.SDK_INT >= 19) {
            Log.d("TestWebActivity", "000000");
            mWebSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else {
            Log.d("TestWebActivity", "111111");
            mWebSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.NORMAL);
        }
        mWebSettings.setDomStorageEnabled(true);

        // The default clients keep link navigation inside this WebView instead of passing it to
        // another app.
        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.setWebViewClient(new WebViewClient());
        //加载网页的内容
        String data = getHtmlData("http://www.jd.com");

        // With a null base URL the content has no real origin, so relative links and resources in
        // it do not resolve.
        mWebView.loadDataWithBaseURL(null,data, "text/html", "utf-8", null);
    }

    /**
     * 将html文本内容中包含img标签的图片，宽度变为屏幕宽度，高度根据宽度比例自适应
     **/
    private String getHtmlData(String bodyHTML) {
        // The argument is inserted as is, without escaping, so plain text shows as text and any
        // markup in it is rendered. Example: "abc" becomes head + "abc" + "</body></html>".
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}*{margin-top:1px;margin-left:0px;margin-right:0px;margin-bottom:0px}span{display:block;text-align: center; margin-top:10px;}</style><style>p{margin-top:10px;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    @Override
    public void initData() {

    }
}
