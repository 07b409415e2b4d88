/*
 * Starts the UpdateVersionDialog screen with the version code, content text, download URL and
 * force flag as extras, and starts DownloadService for a given URL.
 */
package com.ixtero.virtuegarden_android.control.checkversion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UpdateDialog {


    public static void show(Context context, int ifForce,int apkCode, String versionName, String url) {
        // Without a live Activity the call does nothing, for example when given the application
        // context or a finishing Activity.
        if (isContextValid(context)) {
            Intent intent = new Intent(context, UpdateVersionDialog.class);
            intent.putExtra("apkCode", apkCode);
            intent.putExtra("content", versionName);
            intent.putExtra("downloadUrl", url);
            intent.putExtra("force",ifForce);
            // NEW_TASK lets startActivity succeed from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
    /**
     * 不检查 context 是否为未结束的 Activity，直接显示跟新窗口。
     *
     * @param context
     */
    public static void noCheckActivityFinshshow(Context context, int ifForce,int apkCode, String versionName, String url) {
            Intent intent = new Intent(context, UpdateVersionDialog.class);
            intent.putExtra("apkCode", apkCode);
            intent.putExtra("content", versionName);
            intent.putExtra("downloadUrl", url);
            intent.putExtra("force",ifForce);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
    }

    /**
     * Valid means an Activity whose isFinishing is false; any other Context type fails.
     */
    public static boolean isContextValid(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    public static void goToDownload(Context context, String url) {
        Intent intent = new Intent(context.getApplicationContext(), DownloadService.class);
        // DownloadService reads the address from this same "url" key.
        intent.putExtra("url", url);
        context.startService(intent);
    }

}
