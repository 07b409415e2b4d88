/*
 * Starts activities with explicit intents, optionally carrying a Bundle, and finishes them.
 * Several entry points first read a stored login flag through isLogin and send the user to
 * LoginActivity instead of the requested screen when it is false. The requested target is not
 * kept, so after logging in the user must open it again. startActivityForResult and
 * finshActivityOverridePendingTransition cast the Context to Activity, so they need an Activity
 * context.
 */
package com.ixtero.virtuegarden_android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtero.virtuegarden_android.ui.login.activity.LoginActivity;
import com.sollevel.common.commonutils.SPUtils;

//跳转帮助类
public class StartActivityUtil {

    public static boolean isLogin() {
       // The flag comes from shared preferences under the key "is_login_status".
       return SPUtils.getSharedBooleanData("is_login_status");
    }

    public static void startActivityOverridePendingTransition(Context context, Class<?> clz, Bundle bundle) {
        // Delegates to startActivity with the bundle; nothing else is done here.
        startActivity(context, clz, bundle);

    }

    /**
     * @param context
     * @param clz
     */
    public static void startActivityOverridePendingTransition(Context context, Class<?> clz) {
        startActivity(context, clz, null);
    }

    /**
     * 结束界面
     *
     * @param activity
     */
    public static void finshActivityOverridePendingTransition(Context activity) {
        ((Activity) activity).finish();
    }

    public static boolean isLoginActivity(Context context) {
        boolean isLogin = isLogin();
        // Also starts LoginActivity as a side effect when the check fails, so callers only need to
        // stop their own action on false.
        if (!isLogin) {
            startActivity(context, LoginActivity.class);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Despite the name, this uses a plain startActivity, so no result comes back to the caller.
     */
    public static void startResultActivity(Context context, Class<?> clz) {
        boolean isLogin = isLogin();
        if (!isLogin) {
            startActivity(context, LoginActivity.class);
        } else {
            startActivity(context, clz);
        }
    }

    public static void startResultActivity(Context context, Class<?> clz, Bundle bundle) {
        boolean isLogin = isLogin();
        if (!isLogin) {
            startActivity(context, LoginActivity.class);
        } else {
            startActivity(context, clz, bundle);
        }
    }

    public static void startResultActivity(Context context, Class<?> clz, Intent intent) {
        boolean isLogin = isLogin();
        if (!isLogin) {
            startActivity(context, LoginActivity.class);
        } else {
            // The caller's intent keeps its extras and flags; only its target class is replaced
            // with clz.
            intent.setClass(context, clz);
            context.startActivity(intent);
        }
    }

    public static void startActivity(Context activity, Class<?> clz) {
        startActivity(activity, clz, null);
    }

    public static void startActivityForResult(Context activity, Class<?> clz, int requestCode) {
        startActivityForResult(activity, clz, null, requestCode);
    }

    public static void startActivityForResult(Context activity, Class<?> clz, Bundle bundle, int requestCode) {
        // A null context is ignored; any non-null context has to be an Activity for the cast.
        if (activity == null) {
            return;
        }
        Activity mActivity = (Activity) activity;
        Intent intent = new Intent();
        intent.setClass(activity, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Extras are copied only when a bundle is supplied.
     */
    public static void startActivity(Context activity, Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * Null-safe version of finish.
     */
    public static void finshActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }
}
