/*
 * Converts density-independent pixels to whole device pixels, rounding to the nearest one: 10dp at
 * density 2.625 gives 26.25 + 0.5, truncated to 26.
 */
package com.ixtero.virtuegarden_android.util;

import android.content.Context;

public class ScreenUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
