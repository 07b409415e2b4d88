/*
 * Shows an update prompt that downloads a new APK and displays its progress. The constructor
 * stores the version data and inflates the layout. onViewCreated binds the views, then either
 * starts the download at once when force is 1 or waits for a download or cancel tap. Progress
 * arrives as EventBus messages, which are moved to the UI thread to drive the progress bar, and
 * the popup closes itself at 100. It registers with the bus in onViewCreated and unregisters in
 * onDestroy.
 */
package com.ixtero.virtuegarden_android.util.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.checkversion.FlikerProgressBar;
import com.ixtero.virtuegarden_android.control.checkversion.UpdateDialog;
import com.sollevel.common.commonutils.SPUtils;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.OnNoDoubleClickListener;

import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class CheckVersionPopwindow  extends BasePopupWindow {
    private String TAG = "UpdateVersionActivity";

    private Context mContext;
    private Activity mActivity;

    private int apkCode;
    /**
     * 1 means a forced update: the buttons are hidden and the download starts as soon as the views
     * exist; any other value shows the choice.
     */
    private int force;
    private String content;
    private String downloadUrl;
    /**
     * Starts false and is set when the bar first reaches 100, so finishLoad and dismiss run once.
     */
    private boolean downloadSucess;

    private LinearLayout mLinearDialog;
    private TextView tv_title;
    private View view_title_line;
    private FlikerProgressBar round_flikerbar;
    private TextView tv_take_status;
    private LinearLayout rl_remind_status;
    private TextView tv_check_cancle;
    private TextView tv_check_download;

    /**
     * context must be an Activity, because it is cast to one and used to post progress updates to
     * the UI thread.
     */
    public CheckVersionPopwindow(Context context, int apkCode, int force, String content, String downloadUrl) {
        super(context);
        this.mContext = context;
        this.mActivity = (Activity) context;
        this.apkCode = apkCode;
        this.force = force;
        this.content = content;
        this.downloadUrl = downloadUrl;
        setAlignBackgroundGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
        setContentView(R.layout.dialog_checkversion_layout);
    }



    @Override
    public void onViewCreated(View contentView) {
        mLinearDialog = contentView.findViewById(R.id.mLinearDialog);
        tv_title = contentView.findViewById(R.id.tv_title);
        view_title_line = contentView.findViewById(R.id.view_title_line);
        round_flikerbar = contentView.findViewById(R.id.round_flikerbar);
        tv_take_status = contentView.findViewById(R.id.tv_take_status);
        rl_remind_status = contentView.findViewById(R.id.rl_remind_status);
        tv_check_cancle = contentView.findViewById(R.id.tv_check_cancle);
        tv_check_download = contentView.findViewById(R.id.tv_check_download);

        // 229 of 255 leaves the dialog background about 90% opaque.
        mLinearDialog.getBackground().setAlpha(229);

        round_flikerbar.setDownLoadingTxt("下载中");
        round_flikerbar.setDownLoadingSucess("下载完成");


        // 强制更新时隐藏取消/下载按钮并直接开始下载
        rl_remind_status.setVisibility(force == 1 ? View.GONE : View.VISIBLE);
        if (force == 1) {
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
                // Saves this apkCode under the "versonCode" key, then closes without downloading.
                SPUtils.setSharedIntData("versonCode", apkCode);
                dismiss();
            }
        });

        // Must be balanced by the unregister in onDestroy, or the bus keeps delivering to a closed
        // popup.
        EvenBusUtil.instance().register(this);
    }
    @Override
    protected Animation onCreateShowAnimation() {
        Animation animation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
        // Both animations last 200 ms; the dismiss one slides toward the bottom.
        animation.setDuration(200);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation animation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toShow();
        animation.setDuration(200);
        return animation;
    }

    /**
     * Only starts the download; progress reaches this popup through refreshMainProgressBar, not
     * through this call.
     */
    private void startApkDonwolad() {
        UpdateDialog.goToDownload(mContext, downloadUrl);
    }

    private void refreshProgressBar(final int progress) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    round_flikerbar.setProgress(progress);
                    if (progress == 100 && !downloadSucess) {
                        round_flikerbar.finishLoad();
                        downloadSucess = true;
                        dismiss();
                    }
                }
            });
        }
    }

    @Subscribe
    public void refreshMainProgressBar(EventMessage msg) {
        String message = msg.getAction();
        // A null action would make the string switch throw NullPointerException, so senders must
        // set one; other actions are ignored.
        switch (message) {
            case "UPDATE_PROGRESS_APK%%%%":
                // Data must be an Integer, since it is cast without a check; null data is skipped.
                if (msg.getData() != null) {
                    refreshProgressBar((Integer) msg.getData());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onViewCreated.
        super.onDestroy();
        EvenBusUtil.instance().unRegister(this);
    }


}
