// Stand-in for AgentWeb (com.just.agentweb): builds an android.webkit.WebView into the given parent and chains the page's clients onto it.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.io.File;

public final class AgentWeb {
    public enum SecurityType {DEFAULT_CHECK, STRICT_CHECK}

    private final Activity mActivity;
    private final FrameLayout mContainer;
    private final WebView mWebView;
    private final IAgentWebSettings mAgentWebSettings;
    private final JsInterfaceHolder mJsInterfaceHolder;
    private final int mErrorLayoutRes;
    private final int mReloadId;
    private View mErrorView;

    private AgentWeb(AgentBuilder builder) {
        mActivity = builder.mActivity;
        mErrorLayoutRes = builder.mErrorLayoutRes;
        mReloadId = builder.mReloadId;
        mContainer = new FrameLayout(mActivity);
        if (builder.mWebLayout != null) {
            mWebView = builder.mWebLayout.getWebView();
            mContainer.addView(builder.mWebLayout.getLayout(), new FrameLayout.LayoutParams(-1, -1));
        } else {
            mWebView = builder.mWebView != null ? builder.mWebView : new WebView(mActivity);
            mContainer.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        }
        ProgressBar indicator = null;
        if (builder.mIndicatorColor != null) {
            indicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(builder.mIndicatorColor));
            float density = mActivity.getResources().getDisplayMetrics().density;
            int height = (int) ((builder.mIndicatorHeightDp > 0 ? builder.mIndicatorHeightDp : 2) * density);
            mContainer.addView(indicator, new FrameLayout.LayoutParams(-1, height));
        }
        if (builder.mParent != null) {
            builder.mParent.addView(mContainer, builder.mLayoutParams != null ? builder.mLayoutParams : new ViewGroup.LayoutParams(-1, -1));
        }
        mAgentWebSettings = (builder.mAgentWebSettings != null ? builder.mAgentWebSettings : AgentWebSettingsImpl.getInstance()).toSetting(mWebView);

        android.webkit.WebViewClient pageClient = builder.mWebViewClient;
        if (builder.mMiddlewareWebClient != null) {
            builder.mMiddlewareWebClient.setDelegate(pageClient);
            pageClient = builder.mMiddlewareWebClient;
        }
        DefaultWebClient rootClient = new DefaultWebClient(this, builder.mInterceptUnknownUrl, builder.mOpenOtherPageWays);
        rootClient.setDelegate(pageClient);
        mWebView.setWebViewClient(rootClient);

        android.webkit.WebChromeClient pageChrome = builder.mWebChromeClient;
        if (builder.mMiddlewareWebChrome != null) {
            builder.mMiddlewareWebChrome.setDelegate(pageChrome);
            pageChrome = builder.mMiddlewareWebChrome;
        }
        DefaultChromeClient rootChrome = new DefaultChromeClient(mWebView, indicator, builder.mPermissionInterceptor);
        rootChrome.setDelegate(pageChrome);
        mWebView.setWebChromeClient(rootChrome);

        mJsInterfaceHolder = new JsInterfaceHolder(mWebView, builder.mSecurityType);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return new WebCreator(mWebView);
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader(mWebView);
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(mWebView);
    }

    public IAgentWebSettings getAgentWebSettings() {
        return mAgentWebSettings;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public AgentWeb clearWebCache() {
        mWebView.clearCache(true);
        deleteRecursively(new File(AgentWebConfig.getCachePath(mActivity)));
        return this;
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    void showErrorPage() {
        if (mErrorLayoutRes == 0) {
            return;
        }
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mActivity).inflate(mErrorLayoutRes, mContainer, false);
            View reload = mReloadId != 0 ? mErrorView.findViewById(mReloadId) : null;
            (reload != null ? reload : mErrorView).setOnClickListener(v -> {
                hideErrorPage();
                mWebView.reload();
            });
            mContainer.addView(mErrorView);
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    void hideErrorPage() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    public static final class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private Integer mIndicatorColor;
        private int mIndicatorHeightDp;
        private android.webkit.WebChromeClient mWebChromeClient;
        private android.webkit.WebViewClient mWebViewClient;
        private WebView mWebView;
        private PermissionInterceptor mPermissionInterceptor;
        private IWebLayout mWebLayout;
        private boolean mInterceptUnknownUrl;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
        private MiddlewareWebChromeBase mMiddlewareWebChrome;
        private MiddlewareWebClientBase mMiddlewareWebClient;
        private IAgentWebSettings mAgentWebSettings;
        private int mErrorLayoutRes;
        private int mReloadId;
        private SecurityType mSecurityType = SecurityType.DEFAULT_CHECK;

        private AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        /**
         * Each setter returns this one AgentBuilder in this stub, while AgentWeb moves the chain
         * on to separate staged builder types once the parent and the indicator are chosen.
         */
        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            mIndicatorColor = color;
            mIndicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            mWebChromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(android.webkit.WebViewClient client) {
            mWebViewClient = client;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            mWebView = webView;
            return this;
        }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            mPermissionInterceptor = interceptor;
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout webLayout) {
            mWebLayout = webLayout;
            return this;
        }

        public AgentBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            // The controller is ignored in this stub, so no AgentWeb dialogs or loading views
            // appear; AgentWeb uses it for the page's alerts, prompts and loading states.
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            mOpenOtherPageWays = ways;
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            mMiddlewareWebChrome = middleware;
            return this;
        }

        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            mMiddlewareWebClient = middleware;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            mAgentWebSettings = settings;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int reloadId) {
            mErrorLayoutRes = layoutRes;
            mReloadId = reloadId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            mSecurityType = securityType;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            // Nothing is prepared here in this stub, since the AgentWeb constructor has already
            // done all setup; in AgentWeb, ready() finishes the setup and go() runs it first when
            // the caller skipped it.
            return this;
        }

        public AgentWeb go(String url) {
            if (!TextUtils.isEmpty(url)) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }
    }
}
