package com.sollevel.common.base;

import android.content.Context;

import com.sollevel.common.baserx.RxManager;

/**
 * Presenter base: holds the view (T), the model (E) and the subscriptions of its requests.
 * BaseActivity/BaseFragment assign mContext; the screen calls setVM in initPresenter, and
 * onDestroy cancels every request still running.
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
