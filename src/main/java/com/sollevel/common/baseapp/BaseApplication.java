package com.sollevel.common.baseapp;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * Application base: keeps the application instance so library code can reach a context and the
 * resources without being handed one.
 */
public class BaseApplication extends Application {
    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    public static Context getAppContext() {
        return baseApplication;
    }

    public static Resources getAppResources() {
        return baseApplication.getResources();
    }
}
