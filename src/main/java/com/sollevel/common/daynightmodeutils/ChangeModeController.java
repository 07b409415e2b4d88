package com.sollevel.common.daynightmodeutils;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Day/night theme choice, following the system's dark mode setting.
 */
public class ChangeModeController {

    /**
     * Applies nightStyle while the system is in dark mode, dayStyle otherwise. Call before
     * setContentView.
     */
    public static void setTheme(Activity activity, int dayStyle, int nightStyle) {
        int mode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        activity.setTheme(mode == Configuration.UI_MODE_NIGHT_YES ? nightStyle : dayStyle);
    }
}
