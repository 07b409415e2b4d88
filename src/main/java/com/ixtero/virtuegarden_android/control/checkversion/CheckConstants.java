/*
 * Shared constants for the update check: a log tag, two prompt-type codes, an update endpoint and
 * the names of the update fields.
 */
package com.ixtero.virtuegarden_android.control.checkversion;

import com.ixtero.virtuegarden_android.app.Constants;

public class CheckConstants {
    /**
     * Log tag used by UpdateChecker when a check is started or refused for a null context.
     */
    public static final String TAG = "UpdateChecker";
    /**
     * UpdateChecker
     * 跟新类型：  1 ：dialog   2：notification
     */
    public static final int TYPE_DIALOG = 1;
    public static final int TYPE_NOTIFICATION = 2;

    /**
     * 检查跟新接口url
     */
    public static final String UPDATE_URL = Constants.getBaseUrl() + "general/app-check-version";
    /**
     * 更新的内容
     */
    public static final String APK_UPDATE_CONTENT = "updateMessage";
    /**
     * 版本号
     */
    public static final String APK_VERSION_CODE = "versioncode";
    /**
     * 是否是强制更新
     */
    public static final String APK_FORCEUPDATE = "forceUpdate";
    /**
     * 下载地址
     */
    public static final String APK_DOWNLOAD_URL = "url";

}
