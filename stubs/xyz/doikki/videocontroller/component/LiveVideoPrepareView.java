// Stand-in for the live screens' LiveVideoPrepareView (xyz.doikki.videocontroller.component, not in DKPlayer 3.3.7):
// the cover shown before playback, with a text start button, state tip, live time and a dimming mask.
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class LiveVideoPrepareView extends FrameLayout implements IControlComponent {
    private ControlWrapper mControlWrapper;
    private final ImageView mThumb;
    private final View mMask;
    private final TextView mBackPlayTip;
    private final TextView mLoveVideoTime;
    private final TextView mStartPlay;
    private final ProgressBar mLoading;
    private Integer mLiveVideoCategory;
    private boolean mLiveVideoEnroll;
    private boolean mCanStart = true;

    public LiveVideoPrepareView(Context context) {
        super(context);
        mThumb = new ImageView(context);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMask = new View(context);
        mMask.setBackgroundColor(0x80000000);
        mMask.setVisibility(GONE);
        addView(mMask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(center, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int gap = PlayerUtils.dp2px(context, 8);
        mBackPlayTip = newText(context, center, 16);
        mLoveVideoTime = newText(context, center, 14);
        mLoveVideoTime.setVisibility(GONE);
        mStartPlay = newText(context, center, 14);
        mStartPlay.setPadding(gap * 2, gap / 2, gap * 2, gap / 2);
        ((LinearLayout.LayoutParams) mStartPlay.getLayoutParams()).topMargin = gap;

        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static TextView newText(Context context, LinearLayout parent, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        parent.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public ImageView getmThumb() {
        return mThumb;
    }

    public TextView getStartPlay() {
        return mStartPlay;
    }

    public TextView getBackPlayTip() {
        return mBackPlayTip;
    }

    public TextView getLoveVideoTime() {
        return mLoveVideoTime;
    }

    public Integer getLiveVideoCategory() {
        return mLiveVideoCategory;
    }

    public void setLiveVideoCategory(Integer liveVideoCategory) {
        mLiveVideoCategory = liveVideoCategory;
    }

    public boolean getLiveVideoEnroll() {
        return mLiveVideoEnroll;
    }

    public void setLiveVideoEnroll(boolean liveVideoEnroll) {
        mLiveVideoEnroll = liveVideoEnroll;
    }

    /** Whether the viewer is registered for the live in progress; the start button plays only if so. */
    public void isRegistrationStart(boolean registration) {
        mCanStart = registration;
    }

    /** Dims the cover. */
    public void startMask() {
        mMask.setVisibility(VISIBLE);
    }

    /** A tap on the start button starts playback. */
    public void setClickStart() {
        mStartPlay.setOnClickListener(v -> {
            if (mCanStart && mControlWrapper != null) mControlWrapper.start();
        });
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
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                mLoading.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                bringToFront();
                mLoading.setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
