package com.sollevel.common.commonwidget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sollevel.common.R;

/**
 * The one app-wide loading dialog: a spinner with a message. Showing again replaces the previous
 * one; cancelDialogForLoading closes it.
 */
public class LoadingDialog {
    private static Dialog mLoadingDialog;

    public static Dialog showDialogForLoading(Activity context) {
        return showDialogForLoading(context, context.getString(R.string.sollevel_loading), true);
    }

    public static Dialog showDialogForLoading(Activity context, String msg, boolean cancelable) {
        cancelDialogForLoading();
        mLoadingDialog = getDailog(context, msg);
        if (mLoadingDialog != null) {
            mLoadingDialog.setCancelable(cancelable);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        return mLoadingDialog;
    }

    /**
     * Builds and shows a loading dialog that the caller dismisses itself; null when the activity is
     * closing.
     */
    public static Dialog getDailog(Activity context, String msg) {
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return null;
        }
        Dialog dialog = new Dialog(context, R.style.sollevel_LoadingDialog);
        View view = View.inflate(context, R.layout.sollevel_dialog_loading, null);
        TextView tvMsg = view.findViewById(R.id.sollevel_loading_msg);
        tvMsg.setText(msg);
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                try {
                    mLoadingDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // its activity window is already gone
                }
            }
            mLoadingDialog = null;
        }
    }
}
