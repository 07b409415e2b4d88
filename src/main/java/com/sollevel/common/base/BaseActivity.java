/*
 * Gives every screen a shared startup and teardown sequence. onCreate registers the activity with
 * AppManager and colors the status bar. It then inflates and binds the subclass layout, obtains
 * the presenter and model through TUtil, and sets up ImmersionBar and the title bar. Last, it
 * hands over to initPresenter, initView and initData in that order. onDestroy releases the
 * presenter, the RxManager and the view bindings, and removes the activity from AppManager unless
 * a configuration change happened while it is not finishing. getResources forces the font scale
 * back to the default, and startActivityForResult drops repeated launches of the same target
 * inside a 500 ms window.
 */
package com.sollevel.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.sollevel.common.R;
import com.sollevel.common.baseapp.AppManager;
import com.sollevel.common.baserx.RxManager;
import com.sollevel.common.commonutils.KeyBordUtil;
import com.sollevel.common.commonutils.TUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.color.AppThemeUIUtil;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;
import com.sollevel.common.commonwidget.LoadingDialog;
import com.sollevel.common.commonwidget.StatusBarCompat;
import com.sollevel.common.daynightmodeutils.ChangeModeController;

/**
 * 所有Activity的基类: 沉浸式状态栏, 状态栏颜色的修改,
 * 打开或关闭软键盘, 字体大小不跟随系统改变, 防止重复开启同一个Activity,
 * 初始化presenter和model, 提供通用的加载对话框和toast, 处理生命周期与页面管理
 */
public abstract class BaseActivity<T extends BasePresenter, E> extends BasicsActivity {
    private String TAG = "BaseActivity";
    public Context mContext;
    public T mPresenter;
    public Toolbar mToolBar;
    public E mModel;
    private Unbinder mUnbinder;
    public CommonTitleLayoutManger mCommTitleBarView;
    public ImmersionBar mImmersionBar;
    /**
     * Primary theme color read from AppThemeUIUtil on each onCreate, for subclasses to tint their
     * views with.
     */
    public int mThemeUICorlorPirmary;
    /**
     * rxjava的生命周期管理类
     */
    public RxManager mRxManager;
    /**
     * Set in onConfigurationChanged and cleared again on each onCreate. While set, onDestroy
     * leaves this instance registered in AppManager, unless the activity is finishing.
     */
    private boolean isConfigChange = false;
    /**
     * Class name or action of the last intent seen by startActivitySelfCheck, paired with
     * mActivityJumpTime in uptime milliseconds to detect a repeat.
     */
    private String mActivityJumpTag;
    private long mActivityJumpTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConfigChange = false;
        // A fresh RxManager is made for each creation; onDestroy clears it.
        mRxManager = new RxManager();
        // Runs before setContentView, so the activity is registered with AppManager and has the
        // default status bar color before any layout exists.
        doBeforeSetcontentView();
        // A layout id of 0 skips both setContentView and ButterKnife binding, leaving mUnbinder
        // null, which onDestroy checks for.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            mUnbinder = ButterKnife.bind(this);

        }
        mContext = this;
        mThemeUICorlorPirmary = AppThemeUIUtil.getInstance().getThemeUICorlorPirmary();
        //得到了泛型T的实例并初始化了..
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);//它就是model
        // Only a non-null presenter receives this activity as its context.
        if (null != mPresenter) {
            mPresenter.mContext = this;
        }

        // Must follow setContentView because initImmersionBar looks up the toolbar by id in the
        // inflated layout.
        initImmersionBar();
        //处理适配的 不同的layoutId,初始化 titlebar

        initTittleBarView();
        // Subclass hooks run last and in this order, so initView can rely on mPresenter, mModel,
        // mToolBar and mCommTitleBarView being set, and initData on what initView prepared.
        initPresenter();
        initView(savedInstanceState);//这里保证layout加载完了
        initData();

    }

    private void doBeforeSetcontentView() {
        //把当前activtiy添加至list管理器中
        AppManager.getAppManager().addActivity(this);

        /**
         * 默认着色状态栏
         */
        SetStatusBarColor();
    }


    /**
     * Gives one listener to every view passed; a null or empty array is ignored.
     */
    protected void registerOnClickListener(View.OnClickListener listener, View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(listener);
        }
    }

    /**
     * A toolbar id of 0 means no toolbar, and the status bar is made transparent; otherwise
     * titleBar keeps the toolbar clear of the status bar. Both branches use dark status bar icons
     * with 0.2 alpha and keyboardEnable, and nothing takes effect until init runs.
     */
    protected void initImmersionBar() {
        //获得toolbar, 没有toolbar时状态栏透明
        mToolBar = this.getToolBar() != 0 ? (Toolbar) findViewById(getToolBar()) : null;
        mImmersionBar = ImmersionBar.with(this);
        if (mToolBar != null) {
            //有Toolbar的情况
            mImmersionBar
                    .titleBar(mToolBar)
                    .statusBarDarkFont(true, 0.2f)
                    .keyboardEnable(true);
        } else {

            //没有Toolbar的情况
            mImmersionBar
                    .statusBarDarkFont(true, 0.2f)
                    .transparentStatusBar()
                    .keyboardEnable(true);
        }
        mImmersionBar.init();
    }


    //初始化mCommTitleBarView
    public void initTittleBarView() {
        // Same convention as the toolbar: id 0 leaves mCommTitleBarView null, so subclasses must
        // check it before use.
        mCommTitleBarView = this.getTtitleBarView() != 0 ? (CommonTitleLayoutManger) findViewById(getTtitleBarView()) : null;
    }


    /**
     * Static helper that forces the soft keyboard open for v through the InputMethodManager of the
     * view's own context.
     */
    public static void ShowKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }


    //设置字体大小不跟随系统改变----------
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here resets a non-default font scale before the super call handles
        // the new configuration; its return value is not needed.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
        isConfigChange = true;
    }


    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Example: with a system font scale of 1.3 the configuration is replaced by defaults, so
        // this activity renders text at scale 1.0. setToDefaults resets every configuration field,
        // not only fontScale.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;

    }
    //设置字体大小不跟随系统改变----------

    private void initTheme() {
        //夜间模式
        ChangeModeController.setTheme(this, R.style.DayTheme, R.style.NightTheme);

    }


    //修改状态栏颜色 设置默认颜色
    protected void SetStatusBarColor() {

        // Default status bar color from R.color.colorPrimary, applied from doBeforeSetcontentView;
        // subclasses may override this or call the int overload with their own color.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
    }

    protected void SetStatusBarColor(int color) {
        StatusBarCompat.setStatusBarColor(this, color);
    }

    //设置透明statusbar
    protected void SetTranslanteBar() {
        StatusBarCompat.translucentStatusBar(this);
    }


    /**
     * 关闭软键盘
     */
    public void hideKeyBoard(View view) {
        KeyBordUtil.hideSoftKeyboard(view);
    }


    //打开软键盘
    public void ShowKeyBoard(View view) {
        KeyBordUtil.showSoftKeyboard(view);
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Android routes plain startActivity calls through this overload as well; a launch
        // rejected by the check is dropped with no error and no result.
        if (startActivitySelfCheck(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * 检查是否在500毫秒内重复开启同一个Activity, 是则不允许开启
     */
    protected boolean startActivitySelfCheck(Intent intent) {
        boolean result = true;
        String tag;
        // The tag is the explicit component's class name, or the action for implicit intents. An
        // intent with neither is let through without touching the stored tag or time.
        if (intent.getComponent() != null) {//显式跳转
            tag = intent.getComponent().getClassName();
        } else {//隐式 ACTION
            if (intent.getAction() != null) {
                tag = intent.getAction();
            } else {
                return true;
            }
        }
        // 规定时间内不允许重复开启 更改开启时间记录标记
        if (tag.equals(mActivityJumpTag) && mActivityJumpTime >= SystemClock.uptimeMillis() - 500) {
            result = false;
        }
        mActivityJumpTag = tag;
        mActivityJumpTime = SystemClock.uptimeMillis();
        return result;
    }


    /**
     * 显示加载提示框
     */
    public void startProgressDialog() {
        LoadingDialog.showDialogForLoading(this);
    }

    /**
     * 显示带文本内容的加载提示框
     */
    public void startProgressDialog(String msg) {
        LoadingDialog.showDialogForLoading(this,msg,true);
    }

    /**
     * 关闭加载提示框
     */
    public void stopProgressDialog() {
       // Static call with no arguments, so it closes whatever dialog LoadingDialog currently holds
       // rather than one tied to this activity.
       LoadingDialog.cancelDialogForLoading();
    }


    /**
     * No-op by default; subclasses override it, along with stopLoading and showErrorTip.
     */
    public void showLoading(String title) {

    }

    public void stopLoading() {

    }

    public void showErrorTip(String msg) {

    }


    /**
     * 短时间显示Toast
     */
    public void showShortToast(String msg) {
        ToastUitl.showShort(msg);
    }

    public void showShortToast(int msgId) {
        ToastUitl.showShort(msgId);
    }

    public void showLongToast(int msgId) {
        ToastUitl.showLong(msgId);
    }

    /**
     * 长时间显示Toast
     */
    public void showLongToast(String msg) {
        ToastUitl.showLong(msg);
    }

    /**
     * 显示自定义Toast
     */
    public void showToastWithImg(String text, int res) {
        ToastUitl.showToastWithImg(text, res);
    }

    /**
     * 显示自定义网络链接错误Toast
     */
    public void showNetErrorTip() {
        // Uses the shared net_error string with the wifi-off icon; the String overload keeps the
        // icon but replaces the text.
        ToastUitl.showToastWithImg(getText(R.string.net_error).toString(), R.drawable.ic_wifi_off);
    }

    public void showNetErrorTip(String msg) {
        ToastUitl.showToastWithImg(msg, R.drawable.ic_wifi_off);
    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "BaseActivity------------onStop");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "BaseActivity------------onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "BaseActivity------------onPause");
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, then the presenter, the Rx subscriptions and the ButterKnife
        // bindings are released. Each step is null-checked because a null presenter or a layout id
        // of 0 leaves its field unset.
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
        if (null != mRxManager) {
            mRxManager.clear();
        }
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }

        // 把activity从队列中移除
        if (!isConfigChange || isFinishing()) {//配置改变(如屏幕旋转)过时不移除
            // Example: after a rotation isConfigChange is true and isFinishing is false, so this
            // instance stays in AppManager; finishing an activity that never saw a configuration
            // change removes it.
            AppManager.getAppManager().finishActivity(this);
        }

    }

    /**
     * Return 0 to skip setContentView and view binding.
     */
    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    /**
     * Return a Toolbar view id, or 0 for none, which makes initImmersionBar use a transparent
     * status bar.
     */
    public abstract int getToolBar();

    /**
     * Return a CommonTitleLayoutManger view id, or 0 to leave mCommTitleBarView null.
     */
    public abstract int getTtitleBarView();

}
