/*
 * Runs the UI side of one request: onStart opens the loading dialog before the request is made,
 * onNext forwards each result to _onNext, and onCompleted or onError closes the dialog. onError
 * turns any failure into one user-facing string, optionally toasts it, and then passes it to
 * _onError.
 */
package com.sollevel.common.baserx;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.sollevel.common.R;
import com.sollevel.common.baseapp.BaseApplication;
import com.sollevel.common.commonutils.NetWorkUtils;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonwidget.LoadingDialog;

import java.io.IOException;

import rx.Subscriber;

/**
 * Subscriber for requests: shows LoadingDialog while running when showDialog is set (the context
 * must be an Activity for that), hands results to _onNext and a readable message to _onError. The
 * message is also toasted unless showErrorToast is false: the server's own message for a refused
 * reply, a network message for connection failures, a generic one otherwise.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private static final String TAG = "RxSubscriber";
    private Context mContext;
    private String msg;
    /**
     * Starts as true, but every constructor path assigns it.
     */
    private boolean showDialog = true;
    private boolean showErrorToast = true;

    /**
     * Every other constructor ends up here; msg is the text shown in the loading dialog.
     */
    public RxSubscriber(Context context, String msg, boolean showDialog) {
        this.mContext = context;
        this.msg = msg;
        this.showDialog = showDialog;
    }

    public RxSubscriber(Context context, String msg) {
        this(context, msg, true);
    }

    public RxSubscriber(Context context) {
        // The default loading text comes from the application's resources, so BaseApplication must
        // already be created.
        this(context, BaseApplication.getAppContext().getString(R.string.sollevel_loading), true);
    }

    public RxSubscriber(Context context, boolean showDialog) {
        this(context, BaseApplication.getAppContext().getString(R.string.sollevel_loading), showDialog);
    }

    /**
     * The delegating call must come first in a constructor, so showErrorToast is set after it.
     */
    public RxSubscriber(Context context, boolean showDialog, boolean showErrorToast) {
        this(context, showDialog);
        this.showErrorToast = showErrorToast;
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the context is not an Activity, no dialog opens. onCompleted and onError check only
        // showDialog, so they still call cancel.
        if (showDialog && mContext instanceof Activity) {
            LoadingDialog.showDialogForLoading((Activity) mContext, msg, true);
        }
    }

    @Override
    public void onCompleted() {
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
    }

    /**
     * The dialog stays open between results and closes only on completion or error.
     */
    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
        Log.e(TAG, "request failed", e);
        Context app = BaseApplication.getAppContext();
        String message;
        // Checks run in priority order. A server refusal keeps its own message even when offline.
        // Connectivity is checked before IOException, so a host lookup failure with the network
        // off reports sollevel_no_net rather than net_error.
        if (e instanceof ServerException) {
            message = e.getMessage();
        } else if (!NetWorkUtils.isNetConnected(app)) {
            message = app.getString(R.string.sollevel_no_net);
        } else if (e instanceof IOException) {
            message = app.getString(R.string.net_error);
        } else {
            message = app.getString(R.string.sollevel_request_error);
        }
        if (showErrorToast) {
            ToastUitl.showShort(message);
        }
        // _onError always gets the message, even when the toast is turned off.
        _onError(message);
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
