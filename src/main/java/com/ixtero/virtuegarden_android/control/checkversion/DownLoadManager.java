/*
 * Asks the server for the newest app version and opens the update prompt when it is newer than the
 * installed one. The constructor starts the request at once. The RxSubscriber callback then
 * compares version codes, decides whether the update is forced and passes the result to
 * UpdateDialog.show.
 */
package com.ixtero.virtuegarden_android.control.checkversion;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixtero.virtuegarden_android.app.App;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.util.PackageUtil;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.baserx.RxSubscriber;
import com.sollevel.common.commonutils.SPUtils;

/**
 * 检查版本是否需要更新的类。
 * 从服务器获取版本信息，与当前版本进行比较，如果服务器上的版本较新，则显示更新对话框。
 */
public class DownLoadManager {

    private static final String TAG = "DownLoadManager";
    /**
     * Host for the update prompt; UpdateDialog.show only opens it when this is an Activity that is
     * not finishing.
     */
    private Context mContext;

    private int mType;

    private boolean mShowProgressDialog;

    public DownLoadManager(Context context, int type, boolean showProgressDialog) {
        this.mContext = context;
        this.mType = type;
        this.mShowProgressDialog = showProgressDialog;
        checkVersion();
    }

    /**
     * 从服务器断获取相关信息
     */
    public void checkVersion() {
        // The formal online environment uses COMMON_BASE_URL; every other environment uses the
        // current base URL from Constants.
        String url = Constants.ONLINE_FORMAL_ENVIRONMENT.equals(Constants.OPERATING_ENVIRONMENT) ? Constants.COMMON_BASE_URL + Constants.Common.GET_APP_VERSION_URL : Constants.getBaseUrl() + Constants.Common.GET_APP_VERSION_URL;
        final String appCode = PackageUtil.getAppPackageName(App.getInstance());
        Log.d(TAG, "appCode====" + appCode);
        Log.d(TAG, "getBaseUrl====" + Constants.getBaseUrl());
        ApiManager.getInstance().getCommonApiService().checkAppVersion(url, appCode, "android").compose(RxHelper.handleResult()).subscribe(new RxSubscriber<VerssionResponse>(App.getInstance(), false) {
            @Override
            protected void _onNext(VerssionResponse string) {
                // A null response and an empty download URL both end in a log line only, since
                // with no URL there is nothing to download.
                if (string != null && !TextUtils.isEmpty(string.getAppUrl())) {
                    //获取本地versioncode
                    if (string.getAppVersion() <= PackageUtil.getAppVersionCode(App.getInstance().getApplicationContext())) {
                        Log.d(TAG, "线上版本低于或者等于当前版本不更新..........");
                        return;
                    } else {
                        Log.d(TAG, "开始执行更新逻辑..........");
                        // Only a level of "strong", in any letter case, forces the update; for
                        // example server 13, installed 12 and level "STRONG" give isForce 1.
                        int isForce = "strong".equalsIgnoreCase(string.getVerionLevel()) ? 1 : 0;
                        //与已保存的版本号相同且非强制更新时不再提示
                        int versonCode = SPUtils.getSharedIntData("versonCode");
                        // A saved code equal to the server version silences a non-forced prompt,
                        // while a forced one is shown every time.
                        if (versonCode == string.getAppVersion() && isForce != 1) {
                            return;
                        } else {
                            // No version name is passed, so the prompt receives an empty string as
                            // its content text.
                            UpdateDialog.show(mContext, isForce, string.getAppVersion(), "", string.getAppUrl());
                        }
                    }
                } else {
                    Log.d(TAG, string == null ? "暂无更新信息.........." : "更新地址不存在..........");
                }
            }

            @Override
            protected void _onError(String message) {
                // 出错
            }
        });
    }

    /**
     * 通知栏版本更新通知栏
     *
     * @param context
     * @param title
     * @param info
     */
    private void showNotification(final Context context, String title, String info) {

    }

    /**
     * 显示版本更新提示框
     *
     * @param context
     * @param isForce
     * @param versionCode
     * @param versionName
     * @param url
     */
    private void showVersionDialog(Context context, int isForce, int versionCode, String versionName, String url) {
        UpdateDialog.show(context, isForce, versionCode, versionName, url);
    }
}
