/*
 * Shows the learning plan list web page inside a fragment, using the AgentWeb base fragment to
 * build the web view from the hooks overridden here: the parent container, a chrome client, a web
 * view client tied to the loading tip, and the URL. initView then registers a JavaScript bridge
 * object named "android" and gives the built AgentWeb to the stored web view client. An EventBus
 * message reloads the same URL when the user identity switches. Back presses walk the web history
 * before the host handles them.
 */
package com.ixtero.virtuegarden_android.ui.learning_centre.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.ui.common.fragment.BaseAgentWebFragment;
import com.ixtero.virtuegarden_android.ui.common.js_interfaces.WebBackPageInterface;
import com.ixtero.virtuegarden_android.weight.agentweb.BaseWebChromeClient;
import com.ixtero.virtuegarden_android.weight.agentweb.BaseWebViewClient;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.LoadingTip;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习
 */
public class LearningCentreFragment extends BaseAgentWebFragment implements LoadingTip.onReloadListener {
    @BindView(R.id.framelayout_content)
    FrameLayout mFragmelayoutContent;

    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    /**
     * Set in getWebViewClient and read in initView, so it is wired to the AgentWeb only if the
     * base class asks for the client before initView runs.
     */
    BaseWebViewClient mWebClient;


    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {

        if (mAgentWeb != null) {
            // Pages reach WebBackPageInterface through window.android; without this the page's
            // JavaScript calls to it have no target.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new WebBackPageInterface(mActivity));
            if (mWebClient != null) {
                mWebClient.setAgentWeb(mAgentWeb);
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when the fragment becomes visible does it claim back handling, so the last fragment
        // shown gets the back presses.
        if (!hidden) {
            Log.d("BaseAgentWebFragment", "hidden====" + hidden);
            if (mBackHandledInterface != null) {
                mBackHandledInterface.setSelectedFragment(this);
            }
        }
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return mFragmelayoutContent;
    }

    @Override
    protected WebChromeClient getWebChromeClient() {
        return new BaseWebChromeClient();
    }

    @Override
    protected WebViewClient getWebViewClient() {
        // The instance is kept as well as returned so initView can hand it the AgentWeb later.
        mWebClient = new BaseWebViewClient(mLoadingTip);
        return mWebClient;
    }

    @Override
    protected String getUrl() {
        Log.d("url", Constants.getWebServiceUrl(Constants.CommonHtmlUrl.LEARN_PLANLIST_URL));
        return Constants.getWebServiceUrl(Constants.CommonHtmlUrl.LEARN_PLANLIST_URL);
    }


    @Override
    public boolean onBackPressed() {
        // If the web view has history it steps back one page and consumes the press; returning
        // false lets the host activity handle back.
        if (onWebViewGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread because it drives the web view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMesg(EventMessage eventMessage) {
        String action = eventMessage.getAction();
        switch (action) {
            // Only the identity-switch action is handled and reloads the plan list; any other
            // action is ignored.
            case "switch_user_identity_notice":
                if (mAgentWeb != null) {
                    mAgentWeb.getUrlLoader().loadUrl(Constants.getWebServiceUrl(Constants.CommonHtmlUrl.LEARN_PLANLIST_URL));
                }
                break;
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


    @Override
    public void reload() {
    }
}
