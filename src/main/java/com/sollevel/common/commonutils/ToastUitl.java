/*
 * Shows toasts through the application context from any thread, either plain text or a centered
 * custom view with an icon. Every public method ends in show or showToastWithImg, which drop null
 * or empty text and then pass the Toast building to runOnMain. runOnMain either runs it at once on
 * the main thread or posts it to the main looper, so a background caller returns before the toast
 * appears. The resource-id overloads resolve their text on the calling thread, before that hop.
 */
package com.sollevel.common.commonutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollevel.common.R;
import com.sollevel.common.baseapp.BaseApplication;

/**
 * Toasts on the application context; may be called from any thread. Empty texts are not shown.
 */
public class ToastUitl {
    /**
     * Bound to the main looper so that work posted from worker threads runs where toasts may be
     * created and views inflated; one instance is shared by all calls.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showShort(int strResId) {
        show(BaseApplication.getAppContext().getText(strResId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void showLong(int strResId) {
        show(BaseApplication.getAppContext().getText(strResId), Toast.LENGTH_LONG);
    }

    public static void show(final CharSequence message, final int duration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getAppContext(), message, duration).show();
            }
        });
    }

    /**
     * Centered toast with an image above the text.
     */
    public static void showToastWithImg(final String tvStr, final int imageResource) {
        if (TextUtils.isEmpty(tvStr)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Context context = BaseApplication.getAppContext();
                // A null parent inflates the layout standalone, and the toast then holds the view.
                View view = View.inflate(context, R.layout.sollevel_toast_img, null);
                ((TextView) view.findViewById(R.id.sollevel_toast_msg)).setText(tvStr);
                ImageView img = view.findViewById(R.id.sollevel_toast_img);
                // An image id of 0 means no icon, so the image view is removed from the layout
                // instead of leaving an empty slot.
                if (imageResource != 0) {
                    img.setImageResource(imageResource);
                } else {
                    img.setVisibility(View.GONE);
                }
                Toast toast = new Toast(context);
                toast.setView(view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                // Always short, whatever the caller wants; the image toast has no long variant.
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    public static void ToastError(String msg) {
        showToastWithImg(msg, R.drawable.sollevel_ic_toast_error);
    }

    public static void ToastSucess(String msg) {
        showToastWithImg(msg, R.drawable.sollevel_ic_toast_success);
    }

    private static void runOnMain(Runnable runnable) {
        // Comparing loopers tells whether this is the main thread; there the work runs at once
        // instead of being posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
