/*
 * Starts the app: on process start it installs MultiDex, then onCreate publishes this instance and
 * its context statically and runs one-time setup through UmengManger, the document-viewer settings
 * and the AppHelper singleton. It also supplies the default Camera2 configuration to CameraX.
 */
package com.ixtero.virtuegarden_android.app;

import android.content.Context;

import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;
import androidx.multidex.MultiDex;

import com.ixtero.virtuegarden_android.control.third_sdk.umeng.UmengManger;
import com.sollevel.common.baseapp.BaseApplication;

public class App extends BaseApplication implements CameraXConfig.Provider {
    private static String TAG = BaseApplication.class.getSimpleName();

    /**
     * Set only in onCreate, so getInstance returns null before then.
     */
    private static App Instance;

    public static App getInstance() {
        return Instance;
    }

    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static references are set before init so that code called from init, such as
        // AppHelper's constructor, can use App.getInstance.
        Instance = this;
        App.applicationContext = this;
        init();
    }

    private void init() {
        UmengManger.getInstance().initUmengSDK();
        //初始化腾讯文档浏览服务
        TbsX5Helper.getInstance().initTbsSettings();
        //其他初始化操作
        AppHelper.getInstance();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, which is before onCreate.
        MultiDex.install(this);
    }

    @Override
    public CameraXConfig getCameraXConfig() {
        return Camera2Config.defaultConfig();
    }
}
