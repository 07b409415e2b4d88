// Stand-in for the live screens' LiveVideoTitleView (xyz.doikki.videocontroller.component, not in DKPlayer 3.3.7):
// the full-screen title bar with back, the live name and teacher, and a share button.
package xyz.doikki.videocontroller.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import xyz.doikki.videocontroller.R;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class LiveVideoTitleView extends FrameLayout implements IControlComponent {
    private ControlWrapper mControlWrapper;
    private final LinearLayout mTitleContainer;
    private final TextView mName;
    private final TextView mTitle;

    public interface ShareCallback {
        void onShare();
    }

    public LiveVideoTitleView(Context context, ShareCallback shareCallback) {
        super(context);
        setVisibility(GONE);
        int bar = PlayerUtils.dp2px(context, 48);
        int pad = PlayerUtils.dp2px(context, 12);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setGravity(Gravity.CENTER_VERTICAL);
        mTitleContainer.setBackgroundResource(R.drawable.dkplayer_shape_standard_controller_top_bg);
        addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, bar, Gravity.TOP));

        ImageView back = new ImageView(context);
        back.setPadding(pad, pad, pad, pad);
        back.setImageResource(R.drawable.dkplayer_ic_action_arrow_back);
        back.setOnClickListener(v -> {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            if (activity != null && mControlWrapper != null && mControlWrapper.isFullScreen()) {
                mControlWrapper.toggleFullScreen(activity);
            }
        });
        mTitleContainer.addView(back, new LinearLayout.LayoutParams(bar, bar));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        mTitleContainer.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mName = new TextView(context);
        mName.setTextColor(Color.WHITE);
        mName.setTextSize(16);
        mName.setSingleLine(true);
        texts.addView(mName);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(12);
        mTitle.setSingleLine(true);
        texts.addView(mTitle);

        ImageView share = new ImageView(context);
        share.setPadding(pad, pad, pad, pad);
        share.setImageResource(android.R.drawable.ic_menu_share);
        share.setOnClickListener(v -> {
            if (shareCallback != null) shareCallback.onShare();
        });
        mTitleContainer.addView(share, new LinearLayout.LayoutParams(bar, bar));
    }

    /** Shows the live's name and, below it, the teacher's name. */
    public void setNameOrTitle(String name, String title) {
        mName.setText(name);
        mTitle.setText(title);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (mControlWrapper == null || !mControlWrapper.isFullScreen()) return;
        if (isVisible != (getVisibility() == VISIBLE)) {
            setVisibility(isVisible ? VISIBLE : GONE);
            if (anim != null) startAnimation(anim);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR
                || playState == VideoView.STATE_PLAYBACK_COMPLETED || playState == VideoView.STATE_START_ABORT) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            setVisibility(mControlWrapper != null && mControlWrapper.isShowing() ? VISIBLE : GONE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        setVisibility(isLocked ? GONE : (mControlWrapper != null && mControlWrapper.isFullScreen() && mControlWrapper.isShowing() ? VISIBLE : GONE));
    }
}
