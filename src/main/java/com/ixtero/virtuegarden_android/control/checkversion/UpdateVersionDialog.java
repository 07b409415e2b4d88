/*
 * Shows an app update prompt as an Activity. It reads the target version code, force flag, text
 * and download URL from Intent extras. When force is 1 the prompt row is hidden and the download
 * starts at once; otherwise the user picks download or cancel. Progress arrives as EventBus
 * messages, which refreshMainProgressBar hands to refreshProgressBar on the UI thread; at 100 the
 * bar is finished and the Activity closes. The back key is blocked until then, and the EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.ixtero.virtuegarden_android.control.checkversion;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonutils.SPUtils;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.OnNoDoubleClickListener;

import org.greenrobot.eventbus.Subscribe;

public class UpdateVersionDialog extends Activity {
    private int apkCode;//版本号
    private int force;//1强制更新,0提示更新
    /**
     * Static handle to the live instance, set in onCreate and reset to null in onDestroy.
     */
    public static UpdateVersionDialog mActivity;
    private String content;
    private String downloadUrl;
    private String TAG = "UpdateVersionActivity";
    private TextView tv_title;
    private FlikerProgressBar round_flikerbar;
    private TextView tv_take_status;
    private LinearLayout rl_remind_status;
    private TextView tv_check_cancle;
    /**
     * Set once progress reaches 100; it gates the back key and keeps the finish step in
     * refreshProgressBar from running twice.
     */
    private boolean downloadSucess;
    private TextView tv_check_download;
    private LinearLayout mLinearDialog;
    private View view_title_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_checkversion_layout);
        mActivity = this;
        initView();
    }

    public void initView() {
        mLinearDialog = (LinearLayout) this.findViewById(R.id.mLinearDialog);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        view_title_line = this.findViewById(R.id.view_title_line);
        round_flikerbar = (FlikerProgressBar) this.findViewById(R.id.round_flikerbar);
        tv_take_status = (TextView) this.findViewById(R.id.tv_take_status);
        rl_remind_status = (LinearLayout) this.findViewById(R.id.rl_remind_status);
        tv_check_cancle = (TextView) this.findViewById(R.id.tv_check_cancle);
        tv_check_download = (TextView) this.findViewById(R.id.tv_check_download);
        // 229 of 255 leaves the dialog background about 90% opaque.
        mLinearDialog.getBackground().setAlpha(229);

        // Missing int extras read as 0, so an Intent without force behaves as an optional update.
        apkCode = getIntent().getIntExtra("apkCode", 0);
        force = getIntent().getIntExtra("force", 0);
        content = getIntent().getStringExtra("content");
        downloadUrl = getIntent().getStringExtra("downloadUrl");
        round_flikerbar.setDownLoadingTxt("下载中");
        round_flikerbar.setDownLoadingSucess("下载完成");
        rl_remind_status.setVisibility(force == 1 ? View.GONE : View.VISIBLE);
        if (force == 1) {// 判断是否强制更新
            startApkDonwolad();
        }
        tv_check_download.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startApkDonwolad();
            }
        });
        tv_check_cancle.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Records the declined version under the key versonCode before closing.
                SPUtils.setSharedIntData("versonCode", apkCode);
                finish();
            }
        });
        //注册Eventbus
        EvenBusUtil.instance().register(this);
    }

    /**
     * 重写返回键
     */
    @Override
    public void onBackPressed() {
        // Until the download reports 100 the back key only shows a toast, so the user cannot leave
        // the update screen mid-download.
        if (!downloadSucess) {
            ToastUitl.ToastSucess("正在进行版本更新,请勿中断");
        } else {
            finish();
        }
    }

    public void initData() {

    }

    private void startApkDonwolad() {
        UpdateDialog.goToDownload(this, downloadUrl);
    }

    //下载设置进度条
    private void refreshProgressBar(final int progress) {
        // EventBus delivers @Subscribe methods without a thread mode on the posting thread, so the
        // view update is moved to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                round_flikerbar.setProgress(progress);
                // The flag check makes finishLoad and finish run once even if 100 is posted again.
                if (progress == 100 && !downloadSucess) {
                    round_flikerbar.finishLoad();
                    downloadSucess = true;
                    finish();
                }
            }
        });

    }

    @Subscribe
    public void refreshMainProgressBar(EventMessage message) {
        String action = message.getAction();
        // Only the progress action is handled and other actions are ignored; a null action makes
        // the string switch throw NullPointerException.
        switch (action) {
            case "UPDATE_PROGRESS_APK%%%%":
                if (message.getData() != null) {
                    refreshProgressBar((int) message.getData());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EvenBusUtil.instance().unRegister(this);
        if (mActivity != null) {
            mActivity = null;
        }
    }
}
