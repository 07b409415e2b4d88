/*
 * A fragment base for pages hosted in an AgentWeb WebView, which ties the page to the fragment
 * lifecycle. onAttach keeps the host activity. onViewCreated binds views, gets the presenter and
 * model from TUtil, registers for EventBus, then runs initPresenter, buildAgentWeb,
 * initImmersionBar, initView and initData in that order. Pause and resume go on to the WebView.
 * onDestroyView tears down the WebView, the presenter, the view bindings and the EventBus
 * registration. Subclasses supply the layout, the WebView's container, the toolbar id and the
 * address, and may replace either web client.
 */
package com.ixtero.virtuegarden_android.ui.common.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.App;
import com.ixtero.virtuegarden_android.control.localstorage.RegisterJavaScriptUtil;
import com.ixtero.virtuegarden_android.weight.interfaces.BackHandledInterface;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.AgentWebUtils;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BasicsFragment;
import com.sollevel.common.commonutils.TUtil;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the fragments that show a web page, as BaseAgentWebActivity is for activities. The page
 * is built into getAgentWebParent() after the views are bound and before initView. When the host
 * implements BackHandledInterface, the fragment registers itself there on start while shown and
 * whenever it is shown again, so the host offers it the back press first (see onBackPressed), and
 * clears itself there when hidden.
 */
public abstract class BaseAgentWebFragment<T extends BasePresenter, E> extends BasicsFragment {
    /**
     * Set in onViewCreated from TUtil.getT with index 0. It may be null, and when present its
     * context is set to the host activity.
     */
    public T mPresenter;
    public E mModel;
    /**
     * Captured in onAttach, and buildAgentWeb later uses it for its network check.
     */
    public Activity mActivity;
    public Unbinder mUnbinder;
    /**
     * The parent given to onCreateView, kept so it can be passed on to initView.
     */
    public ViewGroup container;
    protected View rootView;
    protected Toolbar mToolBar;
    public ImmersionBar mImmersionBar;
    protected AgentWeb mAgentWeb;
    /**
     * Set to true only by the default WebViewClient below, on a load or certificate error, and
     * never reset in this class. A subclass that supplies its own client gets no updates to it.
     */
    protected boolean isWebViewloadError = false;
    /**
     * Non-null only when the host activity implements BackHandledInterface.
     */
    protected BackHandledInterface mBackHandledInterface;
    /** Whether the immersion bar pads the toolbar by the status bar's height. */
    private boolean mRestToolBarHeight = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        if (mActivity instanceof BackHandledInterface) {
            mBackHandledInterface = (BackHandledInterface) mActivity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs first so that bound fields are set before buildAgentWeb and initView read
        // them.
        mUnbinder = ButterKnife.bind(this, rootView);
        // The presenter and model come from TUtil.getT with indexes 0 and 1. The presenter may be
        // null, as the check below allows.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = mActivity;
        }
        // Paired with unRegister in onDestroyView.
        EvenBusUtil.instance().register(this);
        // initPresenter runs before the page is built, and initView runs only after buildAgentWeb
        // and initImmersionBar, so subclasses can use mAgentWeb and mImmersionBar there.
        initPresenter();
        buildAgentWeb();
        initImmersionBar();
        initView(rootView, container, savedInstanceState);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A hidden fragment does not claim the back press on start, and onHiddenChanged claims it
        // once the fragment is shown.
        if (mBackHandledInterface != null && !isHidden()) {
            mBackHandledInterface.setSelectedFragment(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mImmersionBar != null) {
                // Applies this fragment's status bar style again, since it may have been changed
                // while this fragment was hidden.
                mImmersionBar.init();
            }
            if (mBackHandledInterface != null) {
                mBackHandledInterface.setSelectedFragment(this);
            }
        } else if (mBackHandledInterface != null) {
            mBackHandledInterface.setSelectedFragment(null);
        }
    }

    /**
     * A client returned by getWebChromeClient or getWebViewClient wins. On null, the defaults
     * below are used. A replacement WebViewClient therefore also drops the script injection and
     * the error flag.
     */
    protected void buildAgentWeb() {
        WebChromeClient chromeClient = getWebChromeClient();
        WebViewClient webViewClient = getWebViewClient();
        // The layout params (-1, -1) mean MATCH_PARENT in both directions, so the WebView fills
        // getAgentWebParent(). go(getUrl()) is called here, before the settings below are applied.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(getAgentWebParent(), new ViewGroup.LayoutParams(-1, -1))
                .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())
                .setWebChromeClient(chromeClient == null ? mWebChromeClient : chromeClient)
                .setWebViewClient(webViewClient == null ? mWebViewClient : webViewClient)
                .interceptUnkownUrl()
                .setAgentWebWebSettings(AgentWebSettingsImpl.getInstance())
                .setMainFrameErrorView(R.layout.agentweb_error_page, 0)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(getUrl());
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = mAgentWeb.getAgentWebSettings().getWebSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Checked once, when the page is built. Online pages always come from the network, while
        // offline pages use any cached copy, even a stale one, before trying the network.
        settings.setCacheMode(AgentWebUtils.checkNetwork(mActivity) ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    //根据toolbar初始化沉浸式
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // A getToolBar() of 0 means no toolbar, so mToolBar stays null and titleBar is skipped.
        mToolBar = getToolBar() != 0 ? (Toolbar) rootView.findViewById(getToolBar()) : null;
        // titleBar pads the toolbar by the status bar's height. It only takes effect here if
        // setmRestToolBarHeight(false) was not called before onViewCreated.
        if (mToolBar != null && mRestToolBarHeight) {
            mImmersionBar.titleBar(mToolBar);
        }
        mImmersionBar.statusBarDarkFont(true, 0).keyboardEnable(true).init();
    }

    //显示传入title的沉浸式样式
    protected void initImmersionBar(Toolbar view, boolean darkFont, float alpha) {
        // Relies on mImmersionBar from initImmersionBar(), so calling this before onViewCreated
        // has run fails on a null field.
        mToolBar = view;
        if (view != null && mRestToolBarHeight) {
            mImmersionBar.titleBar(view);
        }
        mImmersionBar.statusBarDarkFont(darkFont, alpha).keyboardEnable(true).init();
    }

    /**
     * false keeps the toolbar at its own height (no status bar padding) in later immersion bar
     * set-ups.
     */
    public void setmRestToolBarHeight(boolean restToolBarHeight) {
        this.mRestToolBarHeight = restToolBarHeight;
    }

    /**
     * True when the page has history to go back to.
     */
    protected boolean onWebViewGoBack() {
        // False before onViewCreated, while mAgentWeb is still null.
        return mAgentWeb != null && mAgentWeb.getWebCreator().getWebView().canGoBack();
    }

    /**
     * Offered the host's back press first: true when the fragment consumed it.
     */
    public abstract boolean onBackPressed();

    /**
     * Called once inside buildAgentWeb, after binding, and the WebView is added to it.
     */
    protected abstract ViewGroup getAgentWebParent();

    //返回toolbar的id, 没有时返回0
    protected abstract int getToolBar();

    protected abstract int getLayoutResource();

    protected abstract void initView(View view, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * Called before the page is built, so the presenter is ready before any page callback.
     */
    public abstract void initPresenter();

    protected String getUrl() {
        // Null by default. A subclass returns the address the page opens with when buildAgentWeb
        // runs.
        return null;
    }

    protected int getIndicatorColor() {
        return App.getAppResources().getColor(R.color.colorPrimary);
    }

    protected int getIndicatorHeight() {
        return -1;
    }

    protected WebViewClient getWebViewClient() {
        // Null keeps mWebViewClient, and a non-null client replaces it entirely.
        return null;
    }

    protected WebChromeClient getWebChromeClient() {
        return null;
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            isWebViewloadError = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时拒绝加载
            handler.cancel();
            isWebViewloadError = true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Runs before super on every page start, so each navigation gets the token and
            // user-info scripts again.
            RegisterJavaScriptUtil.registerWebUserTokenJs(view);
            RegisterJavaScriptUtil.registerSaveUserInfoToLocalStorage(view, null);
            super.onPageStarted(view, url, favicon);
        }
    };

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Each JavaScript prompt() is logged and cancelled, so the page receives null.
            // Returning true means no default dialog is shown.
            Log.d(TAG, "onJsPrompt====url===" + url + "===message===" + message);
            if (result != null) {
                result.cancel();
            }
            return true;
        }
    };

    @Override
    public void onPause() {
        // mAgentWeb is null if the view was never built, so pause and resume are only forwarded
        // once it exists.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) {
            // The WebView is destroyed first, then the presenter and the ButterKnife bindings. The
            // EventBus registration made in onViewCreated is dropped last.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        EvenBusUtil.instance().unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {

    }
}
