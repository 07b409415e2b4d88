/*
 * Shows a bottom-anchored, full-width dialog that collects a written reason and passes it to a
 * registered callback. onCreate inflates the layout and configures the window through
 * initWindowManager. It then fills the title and hint, using built-in defaults when the
 * constructor supplied none, and wires the send button. The dialog never closes itself after
 * sending, so the callback decides when to dismiss. dismiss hides the soft keyboard, then restores
 * the window to full opacity with no dimming.
 */
package com.ixtero.virtuegarden_android.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonutils.ToastUitl;

public class ReportApprovalDialog extends Dialog {

    private TextView mTvSend;
    private EditText et_common_content;

    /**
     * Without a callback, send taps do nothing at all, not even the empty-text toast.
     */
    public OnSendResultCallBack onSendResultCallBack;

    public OnSendResultCallBack getOnSendResultCallBack() {
        return onSendResultCallBack;
    }

    public void setOnSendResultCallBack(OnSendResultCallBack onSendResultCallBack) {
        this.onSendResultCallBack = onSendResultCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_report_approval_popwindow);
        initWindowManager();
        TextView tv_title = findViewById(R.id.tv_title);
        mTvSend = (TextView) findViewById(R.id.tv_send);
        et_common_content = findViewById(R.id.tv_report_content);
        // reportTitle and reportHintText are set only by the three-argument constructor, which
        // runs before onCreate; a null or empty value falls back to the default text.
        tv_title.setText(TextUtils.isEmpty(reportTitle) ? "驳回理由" : reportTitle);
        et_common_content.setHint(TextUtils.isEmpty(reportHintText) ? "请输入文章修改理由" : reportHintText);
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSendResultCallBack != null) {
                    // The check is on the raw text, so a reason made only of spaces counts as
                    // non-empty and is passed on.
                    if (TextUtils.isEmpty(et_common_content.getText().toString())) {
                        // The toast reuses the hint, so a custom hint also becomes the prompt
                        // shown for an empty reason.
                        ToastUitl.showShort(et_common_content.getHint().toString());
                        return;
                    }
                    // The dialog stays open after this call; closing it is up to the callback.
                    onSendResultCallBack.onSendResultCallBack(et_common_content.getText().toString());
                }
            }
        });
    }

    public ReportApprovalDialog(Context context) {
        this(context, R.style.inputDialog);
    }

    public ReportApprovalDialog(Context context, String reportTitle, String reportHintText) {
        this(context, R.style.inputDialog);
        this.reportTitle = reportTitle;
        this.reportHintText = reportHintText;
    }

    public ReportApprovalDialog(Context context, int theme) {
        super(context, theme);
    }


    Window window;

    WindowManager.LayoutParams params;


    private String reportHintText;
    private String reportTitle;

    /**
     * The window field is only assigned here, so both setWindowAlpha overloads need onCreate to
     * have run; dismiss skips its reset until then.
     */
    private void initWindowManager() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//对齐parent的全局
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//自适应
        window.setAttributes(params);
        setWindowAlpha(1, 0.3f);//设置透明度
    }

    private float level; //窗口背景的透明等级
    private float dimAmount;//窗口背景的昏暗程度
    /**
     * Makes the window background transparent, so only the layout draws. It then sets alpha and
     * dimAmount and adds FLAG_DIM_BEHIND, which dimAmount needs to take effect. initWindowManager
     * passes (1, 0.3f), giving an opaque dialog over a 30% darkened screen.
     */
    public void setWindowAlpha(float level, float dimAmount) {
        this.level = level;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = dimAmount;//设置背景阴暗度
        lp.alpha = level;//设置背景透明度
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Reverses the dimmed state by zeroing dimAmount and clearing the dim and blur flags, so the
     * screen behind is no longer darkened; dismiss calls this with 1.
     */
    public void setWindowAlpha(float level) {
        //保存alpha值和dim
        this.level = level;
        dimAmount = 0.0f;
        params = window.getAttributes();
        params.alpha = level;
        params.dimAmount = dimAmount;//设置背景阴暗度
        window.setAttributes(params);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        // et_common_content is null until onCreate, so calling this before the dialog is shown
        // does nothing.
        if (et_common_content != null) {
            et_common_content.setFocusable(true);
            et_common_content.setFocusableInTouchMode(true);
            et_common_content.requestFocus();
            InputMethodManager imm = (InputMethodManager) et_common_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et_common_content, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard() {
        // Uses whatever view holds focus for the window token; with no focused view this is a
        // no-op.
        View view = getCurrentFocus();
        if (getContext() != null && view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void dismiss() {
        View view = getCurrentFocus();
        // The reason field is an EditText and therefore a TextView, so this hides the keyboard it
        // opened.
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // The keyboard is hidden before super.dismiss, while the focused view is still attached;
        // the window reset follows afterwards.
        super.dismiss();
        if (window != null) setWindowAlpha(1);
    }

    /**
     * Receives the reason text, which is non-empty whenever it is called from the send button.
     */
    public interface OnSendResultCallBack {
        void onSendResultCallBack(String content);
    }
}
