/*
 * Sets up the X5 web core through QbSdk and starts a core download when one is needed. Callers
 * enter through initTbsSettings, which passes two loader flags and then calls initX5Environment.
 * That method registers an init callback and a download/install listener, then runs the download
 * check once itself. When view init reports false, the callback runs getTbsDwonloaderState again,
 * so the check can happen twice. Every SDK call uses the application context from
 * App.getInstance().
 */
package com.ixtero.virtuegarden_android.app;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;

public class TbsX5Helper {
    /**
     * 静态内部类方式
     */
    private static class TbsX5HelperHolder {
        /**
         * The holder class loads only on the first getInstance call, so the single instance is
         * made lazily and the JVM's class-init locking creates it once.
         */
        private static TbsX5Helper INSTANCE = new TbsX5Helper();
    }

    public static TbsX5Helper getInstance() {
        return TbsX5HelperHolder.INSTANCE;
    }

    private static final String TAG = "TbsX5Helper";

    public void initTbsSettings() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);

        QbSdk.initTbsSettings(map);
        initX5Environment();


    }

    public void initX5Environment() {
        QbSdk.initX5Environment(App.getInstance().getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.d(TAG, "onCoreInitFinished-----");
            }

            /**
             * X5初始化完成，如果false则重新检查内核是否需要下载
             */
            @Override
            public void onViewInitFinished(boolean b) {
                Log.d(TAG, "onViewInitFinished-----b===" + b);
                if (!b) {
                    getTbsDwonloaderState();
                }
            }

        });
        //监听内核下载情况
        QbSdk.setTbsListener(new TbsListener() {

            //内核下载成功或失败将通过onDownloadFinish回调
            @Override
            public void onDownloadFinish(int i) {
                Log.d(TAG,"    内核下载完成");
            }

            //安装成功或失败将通过onInstallFinish回调
            @Override
            public void onInstallFinish(int i) {
                Log.d(TAG,"    内核安装完成");
            }

            //内核下载进度的回调
            @Override
            public void onDownloadProgress(int i) {
                Log.d(TAG,"   内核下载进度:"+i);
            }

        });
        // This check runs at once, independent of the init callback; a failed view init leads to a
        // second run.
        getTbsDwonloaderState();

    }

    public void getTbsDwonloaderState() {
        // Asks whether a core is needed on the oversea channel; if so, the download's progress and
        // result reach the listener set in initX5Environment.
        boolean needDownLoad = TbsDownloader.needDownload(App.getInstance().getApplicationContext(), TbsDownloader.DOWNLOAD_OVERSEA_TBS);
        Log.d(TAG,""+needDownLoad);
        if (needDownLoad) {
            TbsDownloader.startDownload(App.getInstance().getApplicationContext());
        }
    }

}
