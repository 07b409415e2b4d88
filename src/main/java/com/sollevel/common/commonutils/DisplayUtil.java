/*
 * dp/px conversion reads the density of the application's resources and needs no context. The
 * screen sizes and the status bar height come from whichever context is passed in.
 */
package com.sollevel.common.commonutils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.sollevel.common.baseapp.BaseApplication;

/**
 * dp/px conversion and screen sizes.
 */
public class DisplayUtil {

    public static int dip2px(float dpValue) {
        float scale = BaseApplication.getAppResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75, 10dp gives
        // 27.5 + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        float scale = BaseApplication.getAppResources().getDisplayMetrics().density;
        // The same rounding in reverse: 28px / 2.75 = 10.18, plus 0.5 gives 10dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Status bar height in px (0 when the system does not define one).
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it was not
        // found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
