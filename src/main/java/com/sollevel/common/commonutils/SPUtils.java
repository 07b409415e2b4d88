/*
 * Every read and write opens the preferences file by name through the application context, so it
 * works outside any activity once BaseApplication has been created.
 */
package com.sollevel.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollevel.common.baseapp.BaseApplication;

/**
 * The app's SharedPreferences (the default file, &lt;package&gt;_preferences). Missing values read
 * as "", false and 0.
 */
public class SPUtils {

    private static SharedPreferences sp() {
        Context context = BaseApplication.getAppContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getSharedStringData(String key) {
        return sp().getString(key, "");
    }

    public static void setSharedStringData(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background. The
        // same holds for the other setters.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getSharedBooleanData(String key) {
        return sp().getBoolean(key, false);
    }

    public static void setSharedBooleanData(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getSharedIntData(String key) {
        return sp().getInt(key, 0);
    }

    public static void setSharedIntData(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
