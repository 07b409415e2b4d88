/*
 * Shows the knowledge community web page inside an AgentWeb view placed in this fragment's
 * FrameLayout. initView registers a JavaScript object named "android" so the page can ask
 * HomeActivity to hide or show its bottom bar, and allows mixed content on Lollipop and newer.
 * Back presses first walk the web view's history and are handed to the host only when there is
 * nothing to go back to.
 */
package com.ixtero.virtuegarden_android.ui.knowledge_community.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.ui.common.fragment.BaseAgentWebFragment;
import com.ixtero.virtuegarden_android.ui.knowledge_community.webJavaInterface.KnowledgeCommunityJavaInterface;

public class KnowledgeCommunityFragment extends BaseAgentWebFragment {
    private String TAG = "KnowledgeCommunityFragment";
    @BindView(R.id.framelayout_content)
    FrameLayout mFragmelayoutContent;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_fragment_webview_layout;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {

        if (mAgentWeb != null) {

            // The page reaches this object as "android"; its @JavascriptInterface methods are
            // called from the WebView's own thread rather than the main thread.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new KnowledgeCommunityInterface(mActivity));

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setMixedContentMode exists from Lollipop on; compatibility mode lets the page load
            // some insecure sub-resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mAgentWeb.getAgentWebSettings().getWebSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }
    }

    private class KnowledgeCommunityInterface extends KnowledgeCommunityJavaInterface {
        public KnowledgeCommunityInterface(Context context) {
            super(context);
        }



        /**
         * Callable from page script as android.setTabbarHidden(true or false).
         */
        @JavascriptInterface
        public void setTabbarHidden(boolean hidden) {
            final Object host = getLifecycleActivity();
            // The instanceof test is false for null or any other host, so the call is ignored
            // unless the fragment sits in HomeActivity.
            if (host instanceof HomeActivity) {
                final HomeActivity homeActivity = (HomeActivity) host;
                // The page sends "hidden" while HomeActivity takes "visible", so the flag is
                // inverted: hidden true gives visible false.
                final boolean isVisable = !hidden;
                // Bridge calls arrive off the main thread, so the view change is posted to the UI
                // thread.
                homeActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeActivity.updateBottomViewVisable(isVisable);
                    }
                });
            }
        }
    }



    @Override
    protected ViewGroup getAgentWebParent() {
        return mFragmelayoutContent;
    }
    @Override
    public boolean onBackPressed() {
        // When onWebViewGoBack is true the web history step consumes the back press; false lets
        // the host activity handle it.
        if (onWebViewGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected String getUrl() {
            Log.d("url", Constants.getBaseWebUrl() + "appVue/#/knowledgeCommunity");
        // The base web URL is followed by a hash route, so the in-page router selects the
        // knowledge community view.
        return Constants.getBaseWebUrl() + "appVue/#/knowledgeCommunity";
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
}
