/*
 * Hosts a web page in a FrameLayout through the AgentWeb base fragment. The page is the base web
 * URL plus the info page path, with the app version name added as a query parameter, and pages can
 * call Java through the object registered as "android". The chrome client and the web view client
 * both show or hide the HomeActivity bottom bar, depending on whether the current title or the
 * requested URL contains mMyInfoUrl. The web view client also turns "tel:" links into phone calls.
 * Back presses walk the WebView history, and an identity-switch event reloads the page.
 */
package com.ixtero.virtuegarden_android.ui.user.my.fragment;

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

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.ui.common.fragment.BaseAgentWebFragment;
import com.ixtero.virtuegarden_android.ui.common.js_interfaces.UserInterface;
import com.ixtero.virtuegarden_android.util.PackageUtil;
import com.ixtero.virtuegarden_android.weight.agentweb.BaseWebViewClient;
import com.sollevel.common.commonutils.message.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseAgentWebFragment {

    private final static String TAG = "MyFragment";

    @BindView(R.id.framelayout_content)
    FrameLayout mFragmelayoutContent;
    /**
     * Set to true the first time a load reaches 100% without an error; the early return in
     * onProgressChanged keeps later completions from changing it.
     */
    volatile boolean isWebViewPageFinsh;
    /**
     * Path fragment matched against titles and request URLs to decide whether the bottom bar is
     * visible.
     */
    private String mMyInfoUrl="common/html/myInfo.html";

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
       //进行Js object 注册
        if (mAgentWeb != null) {
            // JavaScript on the page reaches UserInterface as window.android; nothing is
            // registered when mAgentWeb is null.
            mAgentWeb.getJsInterfaceHolder()
                    .addJavaObject("android", new UserInterface(mAgentWeb,mActivity));
        }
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
    protected void initData() {
    }


    @Override
    public void initPresenter() {

    }

    /**
     * The cast assumes the fragment sits in a HomeActivity; any other host throws
     * ClassCastException, and nothing happens while detached (mActivity null).
     */
    void  updateHomeActivityBottomViewVisable(boolean isVisable){
        if(mActivity !=null){
            ((HomeActivity)mActivity).updateBottomViewVisable(isVisable);
        }
    }

    public
    void onRefresh() {
        // Reloads the current page in place; this does nothing if AgentWeb or its loader is not
        // ready.
        if(mAgentWeb !=null && mAgentWeb.getUrlLoader()!=null){
            mAgentWeb.getUrlLoader().reload();
        }
    }

    @Override
    public boolean onBackPressed() {
        // When onWebViewGoBack returns true, the WebView steps back one history entry and the
        // press is consumed; false lets the host handle the back press.
        if (onWebViewGoBack()) { //WebView回退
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
    protected String getUrl() {
        // For example, a version name of "2.3.1" ends the URL with "?versionCode=2.3.1"; the
        // parameter carries the version name, not a numeric code.
        return Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.MY_INFO_URL + "?versionCode=" + PackageUtil.getAppVersionName(mActivity);
    }

    @Override
    protected com.just.agentweb.WebChromeClient getWebChromeClient() {
        return new com.just.agentweb.WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // isWebViewloadError comes from the base fragment, so a page that failed to load
                // never marks itself finished.
                if (newProgress == 100 && !isWebViewloadError) {
                    if (isWebViewPageFinsh) return;
                    isWebViewPageFinsh = true;
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d(TAG, "onReceivedTitle====" + title);
                // The bottom bar is visible only while the title text contains mMyInfoUrl, and
                // hidden for every other page.
                boolean indexBol =  title.contains(mMyInfoUrl);
                updateHomeActivityBottomViewVisable(indexBol);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // 禁止触发js prompt
                if (result != null) {
                    // Cancelling the result and returning true tells WebView the prompt was
                    // handled, so no dialog is ever shown and the JavaScript prompt call receives
                    // nothing.
                    result.cancel();
                }
                return true;
            }
        };
    }

    @Override
    protected com.just.agentweb.WebViewClient getWebViewClient() {
        return new CustomWebViewClient();
    }

  /**
   * Applies the same bottom-bar rule as onReceivedTitle, but at navigation time, before the new
   * page's title arrives.
   */
  private class CustomWebViewClient extends BaseWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String requestUrl =request.getUrl().toString();
            Log.d("requestUrl","requestUrl============"+requestUrl);
            boolean indexBol = request.getUrl().toString().contains(mMyInfoUrl);
            // A URL starting with "tel:" dials the text after the last colon, e.g. "tel:010-1234"
            // gives "010-1234"; returning true keeps WebView from loading it.
            if (!TextUtils.isEmpty(requestUrl) &&requestUrl.startsWith("tel:")) {
                String phoneNumber= requestUrl.substring(requestUrl.lastIndexOf(":")+1);
                PackageUtil.callPhone(mActivity,phoneNumber);
                return true;
            }
            // Runs only for non-tel URLs, after the phone branch has had its chance to return.
            updateHomeActivityBottomViewVisable(indexBol);
            // Below Android O the client loads the URL itself and reports it as handled; on O and
            // above, returning false lets WebView load it normally.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                view.loadUrl(request.getUrl().toString());
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 收到事件
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMesg(EventMessage messageEvent) {
        String tag = messageEvent.getAction();
        // Only the identity-switch notice is handled, by reloading the page; other actions fall
        // through and do nothing.
        switch (tag) {
            case "switch_user_identity_notice":
                onRefresh();
                break;

        }
    }
}
