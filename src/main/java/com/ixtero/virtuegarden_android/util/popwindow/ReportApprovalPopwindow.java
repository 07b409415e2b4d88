/*
 * Bottom-anchored popup for typing a reason and handing it to a callback. The window pans when the
 * keyboard opens, so the input field stays visible. An optional string pre-fills the field. Send
 * passes the text on only when a callback is set and the text is not empty.
 */
package com.ixtero.virtuegarden_android.util.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonutils.ToastUitl;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class ReportApprovalPopwindow extends BasePopupWindow {
    private TextView mTvSend, mTvreportContent;

    public OnSendResultCallBack getOnSendResultCallBack() {
        return onSendResultCallBack;
    }

    public void setOnSendResultCallBack(OnSendResultCallBack onSendResultCallBack) {
        this.onSendResultCallBack = onSendResultCallBack;
    }

    /**
     * Receives the typed text on send; with no callback set, tapping send does nothing.
     */
    public OnSendResultCallBack onSendResultCallBack;

    public ReportApprovalPopwindow(Context context) {
        super(context);
        init(null);
    }

    /**
     * Pre-fills the text field with content, unless content is null.
     */
    public ReportApprovalPopwindow(Context context, String content) {
        super(context);
        init(content);
    }


    private void init(String content) {
        setAlignBackgroundGravity(Gravity.BOTTOM);
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
        // Pans the window and requests the input method, so the keyboard can open and the field
        // stays in view above it.
        getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getPopupWindow().setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setContentView(R.layout.file_report_approval_popwindow);
        initView();
        if (content != null) {
            mTvreportContent.setText(content);
        }
    }

    private void initView() {
        mTvSend = findViewById(R.id.tv_send);
        mTvreportContent = findViewById(R.id.tv_report_content);
        // An empty field triggers a toast prompt instead of the callback. The popup does not
        // dismiss itself, so closing it is left to the callback's owner.
        mTvSend.setOnClickListener(v -> {
            if (onSendResultCallBack != null) {
                if (TextUtils.isEmpty(mTvreportContent.getText().toString())) {
                    ToastUitl.showShort("请填写文章修改理由");
                    return;
                }
                onSendResultCallBack.onSendResultCallBack(mTvreportContent.getText().toString());
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        Animation animation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
        animation.setDuration(250);
        return animation;

    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation animation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toShow();
        animation.setDuration(250);
        return animation;

    }

    /**
     * 报到结果回调
     */
    public interface OnSendResultCallBack {
        void onSendResultCallBack(String reportContent);
    }
}
