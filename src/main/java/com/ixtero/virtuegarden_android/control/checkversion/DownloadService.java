/*
 * Downloads an APK from the intent's "url" extra into the app cache directory and hands the file
 * to AndPermission for installation. As an IntentService it runs onHandleIntent on a worker
 * thread, one intent at a time. Progress percentages are posted through EvenBusUtil under
 * ACTION_PROGRESS, with a final 100 once the stream ends.
 */
package com.ixtero.virtuegarden_android.control.checkversion;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixtero.virtuegarden_android.app.App;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressWarnings("SpellCheckingInspection")
public class DownloadService extends IntentService {

    private static final String TAG = "DownloadService";
    private static final int NOTIFICATION_ID = 0;
    /**
     * buffer size
     */
    private static final int BUFFER_SIZE = 10 * 1024;
    private static final String ACTION_PROGRESS = "UPDATE_PROGRESS_APK%%%%";
    /**
     * Created on the first progress step and then reused, so each post sends the same object with
     * only its data changed.
     */
    private      EventMessage       eventMessage;
    private NotificationManager mNotifyManager;

    private Notification.Builder mBuilder;


    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(TAG, "onHandleIntent");

        mNotifyManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new Notification.Builder(this);
        String appName = getString(this.getApplicationInfo().labelRes);
        int icon = this.getApplicationInfo().icon;
        mBuilder.setContentTitle(appName).setSmallIcon(icon);
        String downloadUrl = intent.getStringExtra("url");
        URL url = null;
        HttpURLConnection connection = null;
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            url = new URL(downloadUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            // Identity encoding keeps the body uncompressed, so the Content-Length used for
            // progress matches the bytes actually read.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();
            // getContentLength returns -1 when the server sends no length; the loop then skips
            // percentage updates.
            long filelength = connection.getContentLength();
            long count = 0;
            is = connection.getInputStream();
            //获取文件名
            File filePath = StorageUtils.getCacheDirectory(this);
            // The name is everything after the last slash, so a URL ending in "/files/app.apk"
            // saves as "app.apk" and overwrites any file of that name.
            String filename = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1,downloadUrl.length());
            File file = new File(filePath, filename);
            fos = new FileOutputStream(file);
            byte[] byt = new byte[BUFFER_SIZE];
            int len;
            //当前下载百分比
            int current_length = 0;
            while ((len = is.read(byt)) != -1) {
                count += len;
                fos.write(byt, 0, len);
                // Integer percent so far: 30,720 of 2,000,000 bytes gives 3,072,000 / 2,000,000 =
                // 1; with unknown length the previous value is kept.
                final int progressLength = filelength > 0 ? (int) ((count * 100) / filelength) : current_length;
                // Posting only on change sends at most one message per whole percent instead of
                // one per 10 KB buffer.
                if (progressLength != current_length) {
                    //更新下载进度
                    updateProgress(progressLength);
                }
                current_length = progressLength;
            }
            // Installation is only requested when the written file exists; a denied install
            // permission shows a toast asking for it.
            if (file.exists()) {
                //安装权限
                AndPermission.with(App.getInstance())
                        .install()
                        .file(file)
                        .onDenied(new Action<File>() {
                            @Override
                            public void onAction(File data) {
                                ToastUitl.ToastError("请授予权限");
                            }
                        })
                        .onGranted(new Action<File>() {
                            @Override
                            public void onAction(File data) {

                            }
                        })
                        .start();
            }
            // Sent only after the read loop ends without an exception, so listeners see 100 even
            // when the length was unknown.
            EvenBusUtil.instance().postEventMesage(new EventMessage<Integer>(ACTION_PROGRESS, 100));
            //通知取消
            mNotifyManager.cancel(NOTIFICATION_ID);
        } catch (Exception e) {
            // Any failure, such as a malformed URL or a timeout, is only logged; no final 100 is
            // posted and the notification is not cancelled.
            Log.e(TAG, "download apk file error");
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 更新下载进度
     * @param progress
     */
    private void updateProgress(int progress) {
        if (eventMessage == null) {
            eventMessage = new EventMessage<Integer>();
            eventMessage.setAction(ACTION_PROGRESS);
        }
        eventMessage.setData(progress);
        EvenBusUtil.instance().postEventMesage(eventMessage);
    }
}
