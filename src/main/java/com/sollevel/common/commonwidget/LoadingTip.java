/*
 * A self-inflating placeholder that starts hidden and is switched between states by setLoadingTip.
 * Each visible state goes through show, which sets the spinner, image, message and reload button
 * together, so no child keeps its look from the previous state. finish only hides the whole tip.
 * The message for empty, error and sereverError comes from text, which prefers the custom
 * emptyString, while loading always uses its default text. Reload taps go to the listener set with
 * setOnReloadListener.
 */
package com.sollevel.common.commonwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollevel.common.R;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.NetWorkUtils;

/**
 * Placeholder laid over a content area: loading (spinner), empty (image + text), error (no
 * network) and sereverError (request failed) with a reload button, or finish (hidden). A text set
 * with setEmptyString replaces the default text of the empty and error states.
 */
public class LoadingTip extends LinearLayout {

    /**
     * Callers use these constant names as written; finish hides the tip and shows no state.
     */
    public enum LoadStatus {
        sereverError, error, empty, loading, finish
    }

    private ProgressBar mProgress;
    private ImageView mImg;
    private TextView mTvMsg;
    private Button mBtReload;
    private String emptyString;
    private onReloadListener onReloadListener;

    public LoadingTip(Context context) {
        this(context, null);
    }

    public LoadingTip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself, so the child ids below are found on it.
        View.inflate(context, R.layout.sollevel_loading_tip, this);
        mProgress = findViewById(R.id.sollevel_tip_progress);
        mImg = findViewById(R.id.sollevel_tip_img);
        mTvMsg = findViewById(R.id.sollevel_tip_msg);
        mBtReload = findViewById(R.id.sollevel_tip_reload);
        // The listener is read at click time, so it may be set or replaced after construction;
        // with none set, taps do nothing.
        mBtReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.reload();
                }
            }
        });
        // Stays hidden until a state is set.
        setVisibility(GONE);
    }

    public void setLoadingTip(LoadStatus loadStatus) {
        switch (loadStatus) {
            case loading:
                show(true, 0, getContext().getString(R.string.sollevel_loading), false);
                break;
            case empty:
                show(false, R.drawable.sollevel_ic_empty, text(R.string.sollevel_empty), false);
                break;
            case error:
                // error and sereverError differ only in their text; both use the same image and
                // offer reload.
                show(false, R.drawable.ic_wifi_off, text(R.string.sollevel_no_net), true);
                break;
            case sereverError:
                show(false, R.drawable.ic_wifi_off, text(R.string.sollevel_server_error), true);
                break;
            case finish:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Shows loading when a network is available, the network error otherwise.
     */
    public void setCheckErrorAndLoading() {
        // This only checks connectivity and sends no request; it picks which tip to show before
        // loading starts.
        setLoadingTip(NetWorkUtils.isNetConnected(getContext()) ? LoadStatus.loading : LoadStatus.error);
    }

    public void setEmptyString(String emptyString) {
        this.emptyString = emptyString;
    }

    /**
     * Size of the state image, in dp.
     */
    public void setImageLayoutParams(int width, int height) {
        // Uses the layout params the inflated child already has; the new size is converted from dp
        // to pixels.
        ViewGroup.LayoutParams lp = mImg.getLayoutParams();
        lp.width = DisplayUtil.dip2px(width);
        lp.height = DisplayUtil.dip2px(height);
        mImg.setLayoutParams(lp);
    }

    public void setOnReloadListener(onReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    private String text(int defaultRes) {
        // A null or empty custom text falls back to the state's default string, so
        // setEmptyString("") restores the defaults.
        return TextUtils.isEmpty(emptyString) ? getContext().getString(defaultRes) : emptyString;
    }

    private void show(boolean loading, int imgRes, String msg, boolean reload) {
        setVisibility(VISIBLE);
        mProgress.setVisibility(loading ? VISIBLE : GONE);
        // imgRes 0 means no image, as in the loading state.
        mImg.setVisibility(imgRes != 0 ? VISIBLE : GONE);
        if (imgRes != 0) {
            mImg.setImageResource(imgRes);
        }
        mTvMsg.setText(msg);
        mBtReload.setVisibility(reload ? VISIBLE : GONE);
    }

    public interface onReloadListener {
        void reload();
    }
}
