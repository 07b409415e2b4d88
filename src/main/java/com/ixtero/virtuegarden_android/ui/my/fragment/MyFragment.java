/*
 * Hosts the "my info" web page in an embedded web view and connects it to the surrounding
 * HomeActivity. At setup a UserInterface object is exposed to page scripts under the name
 * "android". Page titles and outgoing request URLs are matched against mMyInfoUrl to show or hide
 * the host's bottom bar. "tel:" links go to the phone dialer, and the back key walks back through
 * the web history before the host handles it.
 */
package com.ixtero.virtuegarden_android.ui.my.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.ui.common.fragment.BaseAgentWebFragment;
import com.ixtero.virtuegarden_android.ui.common.js_interfaces.UserInterface;
import com.ixtero.virtuegarden_android.util.PackageUtil;
import com.ixtero.virtuegarden_android.weight.agentweb.BaseWebViewClient;

public class MyFragment extends BaseAgentWebFragment {
    private static final String TAG = "MyFragment";
    /**
     * Substring searched for in received titles and requested URLs; its presence is what shows the
     * HomeActivity bottom bar.
     */
    private String mMyInfoUrl = "common/html/myInfo.html";
    @BindView(R.id.framelayout_content)
    FrameLayout mFragmelayoutContent;
    /**
     * Set in onProgressChanged once a load reaches 100% without an error flag; no shown code sets
     * it back to false.
     */
    volatile boolean isWebViewPageFinsh;

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        // The bridge can only be registered if the inherited base has already created mAgentWeb by
        // the time initView runs; otherwise the page gets no "android" object.
        if (mAgentWeb != null) {
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new UserInterface(mAgentWeb, mActivity));
        }
    }

    /**
     * Reloads whatever URL is current, which is not necessarily the my-info page. It does nothing
     * if the web view or its loader is absent.
     */
    public void onRefresh() {
        if (mAgentWeb != null && mAgentWeb.getUrlLoader() != null) {
            mAgentWeb.getUrlLoader().reload();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {

    }

    /**
     * Precondition: the fragment must be hosted by a HomeActivity, or the cast throws
     * ClassCastException.
     */
    void updateHomeActivityBottomViewVisable(boolean isShow) {
        if (mActivity != null) {
            ((HomeActivity) mActivity).updateBottomViewVisable(isShow);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press after one step back in history; returning false
        // lets the host handle it.
        if(onWebViewGoBack()){
            mAgentWeb.getWebCreator().getWebView().goBack();
            return true;
        }
        return false;
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return mFragmelayoutContent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.common_fragment_webview_layout;
    }

    @Override
    protected int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    protected String getUrl() {
        // The query value is the app's version name read from mActivity, even though the parameter
        // is called versionCode.
        return Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.MY_INFO_URL+"?versionCode="+PackageUtil.getAppVersionName(mActivity);
    }

    @Override
    protected WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //界面加载
                if (newProgress == 100 && !isWebViewloadError) {
                    if (isWebViewPageFinsh) {
                        return;
                    }
                    isWebViewPageFinsh = true;
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String Url) {
                super.onReceivedTitle(view, Url);
                Log.d(TAG, "onReceivedTitle====" + Url);
                // The second argument is the page title despite its name, so visibility follows
                // the title: a title containing mMyInfoUrl shows the bar, any other title hides
                // it.
                boolean isShow = Url.contains(mMyInfoUrl);
                updateHomeActivityBottomViewVisable(isShow);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Every JavaScript prompt() is answered as cancelled and consumed by returning
                // true, so the page never gets a prompt dialog.
                if (result != null) {
                    result.cancel();
                }
                return true;
            }
        };
    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new CustomWebViewClient();
    }

    private class CustomWebViewClient extends BaseWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String requestUrl = request.getUrl().toString();
            Log.d("requestUrl","requestUrl============"+requestUrl);
            // Computed before the "tel:" check, but only used for non-phone URLs.
            boolean isShow = request.getUrl().toString().contains(mMyInfoUrl);
            // Any URL starting with "tel:" dials the text after its last colon, e.g. "tel:123456"
            // dials "123456"; the bottom bar is left unchanged.
            if(!TextUtils.isEmpty(requestUrl) && requestUrl.startsWith("tel:")){
                String number = requestUrl.substring(requestUrl.lastIndexOf(":") + 1);
                PackageUtil.callPhone(mActivity,number);
                return true;
            }
            updateHomeActivityBottomViewVisable(isShow);
            // Below Android O the client loads the URL itself and claims the request; on O and
            // later it returns false so the WebView performs the navigation.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }
            return false;
        }
    }
}
