/*
 * Hosts an AgentWeb-backed WebView inside an activity and gives subclasses a fixed setup sequence.
 * onCreate binds the layout, resolves the presenter and model, sets up the status bar and title
 * bar, builds the web view, then calls initView and initData. Subclasses shape the web view by
 * overriding the protected getters that buildAgentWeb reads once: the parent container, the URL,
 * the clients, the settings and the error page. A null web chrome or view client falls back to the
 * default held in this class. WebView lifecycle, key events, launch debouncing, a fixed font
 * scale, and toast and loading helpers are shared here by every web screen.
 */
package com.ixtero.virtuegarden_android.ui.common.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.AgentWebUtils;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.App;
import com.ixtero.virtuegarden_android.control.localstorage.RegisterJavaScriptUtil;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BasicsActivity;
import com.sollevel.common.baserx.RxManager;
import com.sollevel.common.commonutils.KeyBordUtil;
import com.sollevel.common.commonutils.TUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;
import com.sollevel.common.commonwidget.LoadingDialog;
import com.sollevel.common.commonwidget.StatusBarCompat;
import com.sollevel.common.daynightmodeutils.ChangeModeController;
import com.sollevel.common.viewutil.shapeuitl.DevShapeUtils;

public abstract class BaseAgentWebActivity<T extends BasePresenter, E> extends BasicsActivity{
    public Context mContext;
    public T mPresenter;
    public E mModel;
    protected AgentWeb mAgentWeb;
    private ErrorLayoutEntity mErrorLayoutEntity;
    private Unbinder mUnbinder;
    private AgentWebUIControllerImplBase mAgentWebUIController;
    private MiddlewareWebChromeBase mMiddleWareWebChrome;
    private MiddlewareWebClientBase mMiddleWareWebClient;
    private boolean isConfigChange = false;
    public int page;
    public int pageSize = 10;
    /**
     * Set by the default WebViewClient on a load error or an SSL error; a subclass that supplies
     * its own client through getWebViewClient does not get this update.
     */
    protected boolean isWebViewloadError = false;

    public ImmersionBar mImmersionBar;
    public Toolbar mToolBar;
    public CommonTitleLayoutManger mCommTitleBarView;
    public RxManager mRxManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(mTagActivityName, "onCreate===");
        // Reset on every creation; onConfigurationChanged sets it true when the activity handles a
        // configuration change itself instead of being recreated.
        isConfigChange = false;
        mRxManager = new RxManager();
        // The status bar colour is applied before setContentView, so it is in place when the
        // layout first shows.
        doBeforeSetcontentView();
        // A layout id of 0 skips both inflation and ButterKnife binding. Binding must happen
        // before buildAgentWeb, because subclasses return a bound view from getAgentWebParent.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            mUnbinder = ButterKnife.bind(this);
        }
        mContext=this;
        // TUtil.getT is called with index 0 for the presenter and 1 for the model; a null
        // presenter is tolerated here and in onDestroy.
        this.mPresenter = TUtil.getT(this, 0);
        this.mModel = TUtil.getT(this,1);
        if(this.mPresenter!=null)
        {
            this.mPresenter.mContext=this;
        }
        initImmersionBar();
        initTittleBarView();
        initPresenter();
        // buildAgentWeb runs before initView, so subclasses can use mAgentWeb in initView. It also
        // already calls getUrl and the other web hooks, so those must not depend on anything
        // initView sets up.
        buildAgentWeb();
        this.initView(savedInstanceState);
        this.initData();
    }

    private void doBeforeSetcontentView() {
        //设置状态栏和键盘的颜色
        SetStatusBarColor();
    }

    protected void registerOnClickListener(View.OnClickListener listener, View... views) {
        // A null or empty array does nothing; null elements inside the array are not skipped.
        if ((views == null) || (views.length == 0)) {
            return;
        }
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(listener);
        }
    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mToolBar = getToolBar() != 0 ? (Toolbar) findViewById(getToolBar()) : null;
        mImmersionBar = ImmersionBar.with(this);
        if (mToolBar != null) {
            mImmersionBar.titleBar(mToolBar)  //解决状态栏和布局重叠问题
                    .statusBarDarkFont(true, 0.2f)  //设置状态栏字体为黑色，可以通过第二个参数修改透明度
                    .keyboardEnable(true);
        } else {
            mImmersionBar.statusBarDarkFont(true, 0.2f);
        }
        mImmersionBar.init();
    }

    public abstract int getToolBar();

    public abstract int getTtitleBarView();

    public void initTittleBarView() {
        // If getTtitleBarView returns 0, mCommTitleBarView stays null, so that subclass must not
        // use it.
        mCommTitleBarView = getTtitleBarView() != 0 ? (CommonTitleLayoutManger) findViewById(getTtitleBarView()) : null;
    }

    public static void ShowKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the soft keyboard shown until it is hidden explicitly.
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }


    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initPresenter();

    public abstract int getLayoutId();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here forces the font scale back to the default before super handles
        // the new configuration.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
        isConfigChange = true;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }

        return res;
    }

    private void initTheme() {
        //白天夜间模式
        ChangeModeController.setTheme(this, R.style.DayTheme, R.style.NightTheme);
    }

    protected void SetStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_base_0DC4B9));
    }

    protected void SetStatusBarColor(int colorId) {
        StatusBarCompat.setStatusBarColor(this, colorId);
    }

    protected void SetTranslanteBar() {
        StatusBarCompat.translucentStatusBar(this);
    }

    public void hideKeyBoard(View view) {
        KeyBordUtil.hideSoftKeyboard(view);
    }

    public void ShowKeyBoard(View view) {
        KeyBordUtil.showSoftKeyboard(view);
    }

    private String mActivityJumpTag;
    private long mActivityJumpTime;

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (startActivitySelfCheck(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * Refuses a repeat launch of the same target within 500 ms. The target is the component class
     * name, or the action when there is no component. Intents with neither are always allowed and
     * leave the stored tag unchanged. Example: target X at uptime 1000 ms, then X at 1300 ms gives
     * 1000 >= 800, so it is refused and the time becomes 1300. X at 1900 ms gives 1300 >= 1400,
     * which is false, so it is allowed.
     */
    protected boolean startActivitySelfCheck(Intent intent) {
        boolean permit;
        String tag;
        if (intent.getComponent() != null) {
            tag = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            tag = intent.getAction();
        } else {
            return true;
        }

        if (tag.equals(mActivityJumpTag)
                && mActivityJumpTime >= (SystemClock.uptimeMillis() - 500L)) {
            permit = false;
        } else {
            permit = true;
        }
        // The tag and time are recorded even when the launch is refused, so repeated taps less
        // than 500 ms apart keep extending the blocked window.
        mActivityJumpTag = tag;
        mActivityJumpTime = SystemClock.uptimeMillis();
        return permit;
    }


    //启动进度条
    public void startProgressDialog() {

        LoadingDialog.showDialogForLoading(this);
    }

    //启动进度条，传进来提示内容
    public void startProgressDialog(String msg) {

        LoadingDialog.showDialogForLoading(this, msg, true);
    }

    //关闭进度条
    public void stopProgressDialog() {

        LoadingDialog.cancelDialogForLoading();
    }
    //显示短提示
    public void showShortToast(String msg) {

        ToastUitl.showShort(msg);
    }

    //显示短提示
    public void showShortToast(int msgId) {

        ToastUitl.showShort(msgId);
    }

    //显示长提示
    public void showLongToast(int msgId) {

        ToastUitl.showLong(msgId);
    }

    //显示长提示
    public void showLongToast(String msg) {

        ToastUitl.showLong(msg);
    }

    //弹出提示信息，可以选择需要的图片
    public void showToastWithImg(String tip, int resId) {

        ToastUitl.showToastWithImg(tip, resId);
    }


    //显示网络错误
    public void showNetErrorTip() {

        ToastUitl.showToastWithImg(getText(R.string.net_error).toString(), R.drawable.ic_wifi_off);
    }

    //显示网络错误
    public void showNetErrorTip(String tip) {

        ToastUitl.showToastWithImg(tip, R.drawable.ic_wifi_off);
    }
    /**
     * Receives each page title from the middleware chrome client; empty here, so a subclass
     * overrides it to show the title.
     */
    protected void setTitle(WebView webView, String title) {
       }
    protected void buildAgentWeb() {
        // Each hook below is read once. LayoutParams(-1, -1) makes the web view match its parent
        // in both directions. The default clients used for null hooks are field initialisers, so
        // they already exist when onCreate calls this. The default getUrl returns null.
        ErrorLayoutEntity errorLayoutEntity = getErrorLayoutEntity();
        this.mAgentWeb = AgentWeb.with(this)//传入Activity
                        .setAgentWebParent(getAgentWebParent(), new ViewGroup.LayoutParams(-1, -1))//传入AgentWeb 的父控件。
                        .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())
                        .setWebChromeClient(getWebChromeClient() == null ? getDefaultWebChromeClient() : getWebChromeClient())
                        .setWebViewClient(getWebViewClient() == null ? getDefaultWebViewClient() : getWebViewClient())
                        .setWebView(getWebView())//自定义 WebView
                        .setPermissionInterceptor(getPermissionInterceptor())
                        .setWebLayout(getWebLayout())
                        .setAgentWebUIController(getAgentWebUIController()) //自定义UI
                        .interceptUnkownUrl()
                        .setOpenOtherPageWays(getOpenOtherAppWay())
                        .useMiddlewareWebChrome(getMiddleWareWebChrome())
                        .useMiddlewareWebClient(getMiddleWareWebClient())
                        .setAgentWebWebSettings(getAgentWebSettings())
                        .setMainFrameErrorView(errorLayoutEntity.layoutRes, errorLayoutEntity.reloadId)
                        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                        .createAgentWeb()
                        .ready()
                        .go(this.getUrl());
        this.mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.mAgentWeb.getWebCreator().getWebView().setVerticalScrollBarEnabled(false);
        this.mAgentWeb.getWebCreator().getWebView().setHorizontalScrollBarEnabled(false);
        // Wide viewport together with overview mode lets a page laid out for a wider viewport be
        // zoomed out to fit the screen width.
        mAgentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);// 关键点
        mAgentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true); // 关键点

        //设置webView加载策略
        if (AgentWebUtils.checkNetwork(DevShapeUtils.getContext())) {//判断网络状态
            mAgentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            mAgentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    public void loadDataWithBaseURL(String content) {
        // Null or empty content loads nothing. Otherwise the fragment is wrapped by getHtmlData
        // and loaded with no base URL and no history URL.
        if (!TextUtils.isEmpty(content)) {
            this.mAgentWeb.getUrlLoader().loadDataWithBaseURL((String) null, this.getHtmlData(content), "text/html", "utf-8", (String) null);
        }
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport meta fits the page to the device width with zoom disabled. Images are
        // scaled to the full content width with their aspect ratio kept. The caller's markup is
        // inserted inside body as it is.
        String wbHeaderStyle = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}</style>";
        String wbPStyle = "<style>p{margin-top:10px;}</style>";
        String head = "</head>";
        String body = "<body>";
        String wbPEnd = "</body></html>";
        String html = wbHeaderStyle + wbPStyle + head + body + bodyHTML + wbPEnd;
        return html;
    }

    protected abstract ViewGroup getAgentWebParent();


    protected int getIndicatorColor() {
        return App.getAppResources().getColor(R.color.colorPrimary);
    }

    protected int getIndicatorHeight() {
        return -1;
    }

    protected PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    protected IWebLayout getWebLayout() {
        return null;
    }

    public AgentWebUIControllerImplBase getAgentWebUIController() {
        return null;
    }

    public DefaultWebClient.OpenOtherPageWays getOpenOtherAppWay() {
        return null;
    }

    protected MiddlewareWebChromeBase getMiddleWareWebChrome() {
        // A new middleware is created and stored on each call; it passes each received title on to
        // setTitle.
        return this.mMiddleWareWebChrome = new MiddlewareWebChromeBase() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                BaseAgentWebActivity.this.setTitle(view,title);
            }
        };
    }

    protected MiddlewareWebClientBase getMiddleWareWebClient() {
        return this.mMiddleWareWebClient = new MiddlewareWebClientBase() {
        };
    }

    protected ErrorLayoutEntity getErrorLayoutEntity() {
        // Created on the first call and reused afterwards. A subclass that adjusts it earlier, for
        // example in initPresenter, changes the same instance that buildAgentWeb reads.
        return this.mErrorLayoutEntity == null ? (this.mErrorLayoutEntity = new ErrorLayoutEntity()) : this.mErrorLayoutEntity;
    }

    protected AgentWeb getAgentWeb() {
        return this.mAgentWeb;
    }

    protected String getUrl() {
        return null;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the first chance at each key. The normal activity handling runs only when
        // AgentWeb does not consume the key or the web view was never built.
        return this.mAgentWeb != null && this.mAgentWeb.handleKeyEvent(keyCode, event) ? true : super.onKeyDown(keyCode, event);
    }

    protected void onPause() {
        // The web view is paused before the activity's own onPause, and resumed before its
        // onResume.
        if (this.mAgentWeb != null) {
            this.mAgentWeb.getWebLifeCycle().onPause();
        }

        super.onPause();
    }

    protected void onResume() {
        if (this.mAgentWeb != null) {
            this.mAgentWeb.getWebLifeCycle().onResume();
        }

        super.onResume();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public IAgentWebSettings getAgentWebSettings() {
        return AgentWebSettingsImpl.getInstance();
    }

    public WebViewClient getDefaultWebViewClient() {
        return this.mWebViewClient;
    }

    public WebChromeClient getDefaultWebChromeClient() {
        return this.mWebChromeClient;
    }

    protected WebViewClient getWebViewClient() {
        return  null;
    }

    protected WebChromeClient getWebChromeClient() {
        return null;
    }

    protected WebView getWebView() {
        return null;
    }


    /**
     * Default client, used when getWebViewClient returns null.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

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
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
            // The token and user-info scripts are injected at the start of every page load, before
            // the superclass callback, so each new page gets them again.
            RegisterJavaScriptUtil.registerWebUserTokenJs(view);
            RegisterJavaScriptUtil.registerSaveUserInfoToLocalStorage(view, null);
            super.onPageStarted(view, url, favicon);
        }

    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

            Log.d(mTagActivityName, "onJsPrompt====url===" + url);
            Log.d(mTagActivityName, "onJsPrompt====message===" + message);
            Log.d(mTagActivityName, "onJsPrompt====defaultValue===" + defaultValue);
            if (result != null) {
                Log.d(mTagActivityName, "onJsPrompt====JsPromptResult===" + result.toString());
                result.cancel();
            }
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // The web view is torn down before super.onDestroy. Then the presenter, the Rx
        // subscriptions and the view bindings are released, each behind a null check.
        if (mAgentWeb != null) {
            this.mAgentWeb.getWebLifeCycle().onDestroy();
            if (this.mAgentWeb.getWebCreator() != null && this.mAgentWeb.getWebCreator().getWebView() != null) {
                this.mAgentWeb.getWebCreator().getWebView().destroy();
            }
        }

        super.onDestroy();
        if (this.mPresenter != null) {
            this.mPresenter.onDestroy();
        }
        if (this.mRxManager != null) {
            this.mRxManager.clear();
        }
        if (this.mUnbinder != null) {
            this.mUnbinder.unbind();
        }
    }

    public void showLoading(String loadType) {
    }

    public void showErrorTip(String errorMsg) {
    }

    public void stopLoading() {

    }

    protected static class ErrorLayoutEntity {
        /**
         * layoutRes defaults to the AgentWeb error page, and reloadId stays 0 unless it is set.
         * buildAgentWeb passes both to setMainFrameErrorView.
         */
        private int layoutRes;
        private int reloadId;

        protected ErrorLayoutEntity() {
            this.layoutRes = R.layout.agentweb_error_page;
        }

        public void setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public void setReloadId(int reloadId) {
            this.reloadId = reloadId;
        }
    }
}
