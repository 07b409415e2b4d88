/*
 * Shared base for presenter-backed fragments. onCreateView inflates the layout once and reuses the
 * cached root view afterwards, detaching it from any old parent. onViewCreated binds views,
 * obtains presenter and model through TUtil, registers with the EventBus wrapper and sets up the
 * immersion bar. It then calls initPresenter, initView and initData in that order. onDestroyView
 * releases the presenter, bindings and RxManager and unregisters from the bus, matching the
 * registration in onViewCreated. Loading dialogs and toasts go to LoadingDialog and ToastUitl,
 * with the host activity as the dialog context.
 */
package com.sollevel.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.sollevel.common.R;
import com.sollevel.common.baserx.RxManager;
import com.sollevel.common.commonutils.TUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.color.AppThemeUIUtil;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<T extends BasePresenter, E> extends BasicsFragment {
    public T mPresenter;
    public E mModel;
    public Activity mActivity;
    public Unbinder mUnbinder;
    /**
     * Parent passed to the latest onCreateView, kept so onViewCreated can hand it to initView.
     */
    public ViewGroup container;
    public RxManager mRxManager;
    protected Toolbar mToolBar;
    /**
     * 作为状态栏高度的View, 用于沉浸式状态栏
     */
    protected View statusBarView;

    //store the root view
    protected View rootView;
    public ImmersionBar mImmersionBar;
    public int mThemeUICorlorPirmary;
    /**
     * 是否可以实现沉浸式
     */
    public boolean isImmersionBarEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
         this.container = container;
        // rootView is not cleared in onDestroyView, so when this fragment's view is created again
        // the cached view is reused instead of being inflated anew.
        if (null == rootView) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            rootView = inflater.inflate(getLayoutResource(), container, false);
        } else {
            // 缓存的rootView需要判断是否已经被加过parent，如果已经被加过parent需要从parent中删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against rootView, the same view returned from onCreateView.
        mUnbinder = ButterKnife.bind(this, rootView);

        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        mThemeUICorlorPirmary = AppThemeUIUtil.getInstance().getThemeUICorlorPirmary();
        if (null != mPresenter) {
            // The presenter gets the host activity, from getLifecycleActivity, as its context.
            mPresenter.mContext = this.getLifecycleActivity();
        }
        // Matched by unRegister in onDestroyView, so each view lifetime registers once. The empty
        // onMessageEvent below gives EventBus a subscriber method even when a subclass declares
        // none.
        EvenBusUtil.instance().register(this);
        //initialPresenter
        initPresenter();

        // Subclasses can set isImmersionBarEnabled to false or override this method to skip the
        // setup; mImmersionBar then stays null, which onHiddenChanged checks for.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
         }

        initView(rootView, container, savedInstanceState);
        initData();
    }
    //是否可以使用沉浸式
    protected boolean isImmersionBarEnabled() {
        return isImmersionBarEnabled;
    }

    //根据toolbar初始化沉浸式
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Looks the toolbar up inside rootView, so this must run after onCreateView; id 0 means no
        // toolbar, and only dark status bar icons with alpha 0 are applied.
        mToolBar = this.getToolBar() != 0 ? (Toolbar) rootView.findViewById(getToolBar()) : null;
        Log.i("mToolBar", "mToolBar=========" + mToolBar);
        //设置共同沉浸式样式

        if (mToolBar == null) {
            mImmersionBar.statusBarDarkFont(true, 0).keyboardEnable(true).init();
        } else {
            mImmersionBar.titleBar(mToolBar).statusBarDarkFont(true, 0).keyboardEnable(true).init();
        }


    }

    //显示传入title的沉浸式样式
    protected void initImmersionBar(Toolbar view, boolean darkFont, float alpha) {
        mToolBar = view;
        // Expects mImmersionBar to be built already by initImmersionBar(); the given toolbar
        // replaces mToolBar, so a later configuration change refits this one.
        mImmersionBar.titleBar(view).statusBarDarkFont(darkFont, alpha).keyboardEnable(true).init();
    }

    /**
     * 重新设置状态栏view或toolbar, 解决布局重叠
     */
    private void fitsLayoutOverlap() {
        // A status bar placeholder view takes precedence; otherwise the current toolbar is refit,
        // and it is null when the layout has none.
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(this, statusBarView);
        } else {
            ImmersionBar.setTitleBar(this, mToolBar);
        }
    }

    //在隐藏的时候没必要刷新沉浸式,
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies the stored immersion settings again when the fragment is shown, so the status
        // bar matches this fragment after another one was displayed.
        if (!hidden) {
            //不是隐藏的时候
            if (mImmersionBar != null)
                mImmersionBar.init();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //解决配置改变后造成的布局异常
        fitsLayoutOverlap();
    }

    //返回toolbar的id, 没有时返回0
    protected abstract int getToolBar();

    //返回一个用于显示界面的布局id
    protected abstract int getLayoutResource();

    //初始化view控件
    protected abstract void initView(View view, ViewGroup container, final Bundle savedInstanceState);

    //初始化数据
    protected abstract void initData();

    //initialPresenter
    public abstract void initPresenter();


    /**
     * Find the view by id
     */
    protected <T extends View> T $(int viewId) {
        // Unchecked cast: the type the caller assigns the result to decides T, so a wrong type
        // throws ClassCastException there, and an id not in rootView gives null.
        return (T) rootView.findViewById(viewId);
    }


    //获取所在的activity
    @Override
    public void onAttach(Context context) {
        // mActivity is filled at attach time, before onCreateView and onViewCreated run.
        super.onAttach(context);
        //这种方式可以避免在 Fragment 中重复在 onAttach(Context context) 中将 context 向下转型为 Activity
        mActivity = this.getLifecycleActivity();

    }

    public void showLoading(String title) {

    }

    public void stopLoading() {

    }

    public void showErrorTip(String msg) {

    }


    /**
     * 设置点击事件
     */
    protected void registerOnClickListener(View.OnClickListener listener, View... views) {
        // 判断views是否等于null
        if (views == null || views.length == 0) {
            return;
        }
        // 利用循环给view设置点击事件
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(listener);
        }
    }


    /**
     * 显示加载提示框
     */
    public void startProgressDialog() {
        // The dialog is shown on the host activity, so the fragment must be attached;
        // stopProgressDialog closes it through LoadingDialog's static call.
        LoadingDialog.showDialogForLoading(this.getLifecycleActivity());
    }

    /**
     * 显示带文本内容的加载提示框
     */
    public void startProgressDialog(String msg) {
        LoadingDialog.showDialogForLoading(this.getLifecycleActivity(), msg, true);
    }

    /**
     * 关闭加载提示框
     */
    public void stopProgressDialog() {
        LoadingDialog.cancelDialogForLoading();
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
        ToastUitl.showToastWithImg(getText(R.string.net_error).toString(), R.drawable.ic_wifi_off);
    }

    public void showNetErrorTip(String msg) {
        ToastUitl.showToastWithImg(msg, R.drawable.ic_wifi_off);
    }


    @Override
    public void onDestroyView() {
        // Runs on every view teardown, not only final destruction, so the presenter is destroyed
        // here even though the next onViewCreated obtains a new one.
        super.onDestroyView();
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }

        if (null != mRxManager) {
            mRxManager.clear();
        }

        // Pairs with the register call in onViewCreated, so a recreated view does not register
        // twice.
        EvenBusUtil.instance().unRegister(this);
    }

    /**
     * Default main-thread subscriber that ignores every message; subclasses override it to handle
     * EventMessage posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {

    }

}
