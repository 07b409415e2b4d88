/*
 * Static entry points that start a version check; each builds a DownLoadManager, whose constructor
 * runs the check, and refuses a null context with an error log.
 */
package com.ixtero.virtuegarden_android.control.checkversion;

import android.content.Context;
import android.util.Log;

public class UpdateChecker {

    public static void checkForDialog(Context context) {
        if (context != null) {
            Log.i(CheckConstants.TAG, "UpdateChecker进入了");
            // A dialog prompt only appears if this context is an Activity that is not finishing.
            new DownLoadManager(context, CheckConstants.TYPE_DIALOG, false);
        } else {
            Log.e(CheckConstants.TAG, "The arg context is null");
        }
    }

    /**
     * 通知跟新 没有这种类型了
     *
     * @param context
     */
    public static void checkForNotification(Context context) {
        if (context != null) {
            new DownLoadManager(context, CheckConstants.TYPE_NOTIFICATION, false);
        } else {
            Log.e(CheckConstants.TAG, "The arg context is null");
        }
    }

}
