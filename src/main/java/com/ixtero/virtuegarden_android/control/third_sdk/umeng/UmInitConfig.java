/*
 * Holds the analytics SDK key and channel name and runs the full SDK setup once privacy consent
 * exists: base init with the push key, Weixin share keys and file provider, then analytics
 * options. UmengManger calls UMinit only after preInit has run.
 */
package com.ixtero.virtuegarden_android.control.third_sdk.umeng;

import android.content.Context;

import com.ixtero.virtuegarden_android.app.App;
import com.ixtero.virtuegarden_android.util.PackageUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class UmInitConfig {
    private static final String TAG = App.class.getName();
    public static final String UMENG_NAME = "Umeng";
    public static final String UMENG_APP_KEY ="YOUR_UMENG_APP_KEY";
    public static final String UMENG_PUSH_KEY ="YOUR_UMENG_MESSAGE_SECRET";
    //本地广播使用的action
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";

    /**
     * Order matters: UMConfigure.init comes before the share and analytics settings. The provider
     * authority is the app package plus ".fileprovider", so package x.y gives x.y.fileprovider;
     * the package is read through the App singleton, not from the context argument.
     */
    public void UMinit(Context context) {
        // 调用基础组件包提供的初始化函数
        UMConfigure.init(context, UMENG_APP_KEY, UMENG_NAME, UMConfigure.DEVICE_TYPE_PHONE, UMENG_PUSH_KEY);
        String mPackageName = PackageUtil.getAppPackageName(App.getInstance().getApplicationContext())+".fileprovider";
        //友盟分享初始化
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        PlatformConfig.setWXFileProvider(mPackageName);


        //关闭默认的异常捕获
        MobclickAgent.setCatchUncaughtExceptions(false);

        //调用此方法，来实现使用多进程统计。
        UMConfigure.setProcessEvent(true);

        // 设置SDK的页面统计采集方式为AUTO
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

}
