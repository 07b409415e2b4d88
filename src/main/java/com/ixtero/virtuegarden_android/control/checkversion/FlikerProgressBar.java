/*
 * Draws a pill-shaped progress bar. While downloading, a translucent white band sweeps left to
 * right over the filled part, and the centred label changes colour where the fill passes under it.
 * Callers set the two label texts, feed values through setProgress and call finishLoad at the end.
 * setProgress starts the sweep animator, and finishLoad and onDetachedFromWindow stop it. onDraw
 * reads mProgress, mFinished and mFlikerOffset, and checks whether the animator exists, to paint
 * the border, fill, band and label.
 */
package com.ixtero.virtuegarden_android.control.checkversion;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.ixtero.virtuegarden_android.R;

/**
 * Rounded download progress bar with a light band sweeping over the filled part while loading.
 * It reads "下载中 45%" (the loading text) while downloading and the success text once finished.
 */
public class FlikerProgressBar extends View {
    /**
     * Upper bound of mProgress; onDraw divides by it to turn progress into a fraction of the bar
     * width.
     */
    private static final int MAX_PROGRESS = 100;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFlikerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Matrix mFlikerMatrix = new Matrix();
    /**
     * Primary colour shared by the border, the fill and the part of the label over the empty
     * track.
     */
    private final int mColor;
    private float mProgress;
    /**
     * Set only by finishLoad and never cleared. After that the label stays on the success text and
     * setProgress can no longer restart the sweep.
     */
    private boolean mFinished;
    private String mDownLoadingTxt = "";
    private String mDownLoadingSucess = "";
    /**
     * Animator value in 0..1 that places the band along the filled part; it is read only while the
     * animator exists.
     */
    private float mFlikerOffset;
    /**
     * Null whenever no sweep should be drawn. onDraw checks whether this field is null, not
     * isRunning, to decide whether to paint the band.
     */
    private ValueAnimator mFlikerAnimator;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mColor = ContextCompat.getColor(context, R.color.colorPrimary);
        float density = getResources().getDisplayMetrics().density;
        // The border is one dp thick, for example 2px at density 2; onDraw insets the rectangle by
        // half of that.
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(density);
        mBgPaint.setColor(mColor);
        mProgressPaint.setColor(mColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setDownLoadingTxt(String downLoadingTxt) {
        // Null is stored as empty, so the label reads " 45%" instead of "null 45%".
        this.mDownLoadingTxt = downLoadingTxt == null ? "" : downLoadingTxt;
        invalidate();
    }

    public void setDownLoadingSucess(String downLoadingSucess) {
        this.mDownLoadingSucess = downLoadingSucess == null ? "" : downLoadingSucess;
        invalidate();
    }

    /**
     * @param progress 0..100
     */
    public void setProgress(float progress) {
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        // Reaching 100 here starts nothing new but leaves a sweep that is already running; only
        // finishLoad or detaching stops it.
        if (!mFinished && mProgress < MAX_PROGRESS) {
            startFliker();
        }
        invalidate();
    }

    /** Fills the bar, stops the sweep and shows the success text. */
    public void finishLoad() {
        mFinished = true;
        // Forces the fill to 100 whatever the last setProgress value was, so the white part of the
        // label covers the whole text.
        mProgress = MAX_PROGRESS;
        stopFliker();
        invalidate();
    }

    private void startFliker() {
        // setProgress calls this on every update. Returning while an animator is running keeps a
        // single animator instead of stacking a new one per call.
        if (mFlikerAnimator != null && mFlikerAnimator.isRunning()) {
            return;
        }
        // One pass runs from 0 to 1 in 1200 ms at constant speed and repeats until cancelled. The
        // band therefore crosses the fill once every 1.2 s, whatever the fill width.
        mFlikerAnimator = ValueAnimator.ofFloat(0f, 1f);
        mFlikerAnimator.setDuration(1200);
        mFlikerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mFlikerAnimator.setInterpolator(new LinearInterpolator());
        // Each frame stores the value and redraws. The listener holds this view, so the endless
        // animator must be cancelled to stop the redraws.
        mFlikerAnimator.addUpdateListener(animation -> {
            mFlikerOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        mFlikerAnimator.start();
    }

    private void stopFliker() {
        if (mFlikerAnimator != null) {
            mFlikerAnimator.cancel();
            // Nulling the field hides the band in onDraw and lets startFliker build a fresh
            // animator later.
            mFlikerAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endless animator so it stops invalidating a view that is no longer shown.
        stopFliker();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the border fully inside the view; with a 2px stroke
        // the rect spans 1 to width-1.
        float half = mBgPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        // A radius of half the height gives fully round ends.
        float radius = mRect.height() / 2;
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);

        // Example: a width of 200 with a 2px stroke gives a rect from 1 to 199, so 45% puts the
        // fill edge at 1 + 198 × 0.45 = 90.1.
        float progressRight = mRect.left + mRect.width() * mProgress / MAX_PROGRESS;
        // At 0% nothing is filled, and the save/restore pair is skipped as well.
        if (progressRight > mRect.left) {
            canvas.save();
            // Drawing the whole rounded rect under this clip keeps the rounded left end while the
            // right edge of the fill stays straight.
            canvas.clipRect(mRect.left, mRect.top, progressRight, mRect.bottom);
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
            if (!mFinished && mFlikerAnimator != null) {
                // The band is twice the bar height and at least 1px wide, so the gradient never
                // has zero length.
                float bandWidth = Math.max(mRect.height() * 2, 1);
                // The gradient is transparent at both ends and translucent white in the middle.
                // CLAMP repeats the transparent end colours outside the band, and the clip keeps
                // the band inside the fill.
                LinearGradient shader = new LinearGradient(0, 0, bandWidth, 0,
                        new int[]{Color.TRANSPARENT, Color.argb(120, 255, 255, 255), Color.TRANSPARENT},
                        null, Shader.TileMode.CLAMP);
                // Offset 0 puts the band just left of the fill and offset 1 puts its left edge at
                // progressRight, so it enters and leaves fully hidden. Example: with a fill from 1
                // to 90.1 and a 36px band, the translation runs from -35 to 90.1.
                mFlikerMatrix.setTranslate(mRect.left - bandWidth + (progressRight - mRect.left + bandWidth) * mFlikerOffset, 0);
                shader.setLocalMatrix(mFlikerMatrix);
                mFlikerPaint.setShader(shader);
                canvas.drawRoundRect(mRect, radius, radius, mFlikerPaint);
            }
            canvas.restore();
        }

        // The cast truncates, so 45.7 shows as 45%. Once finished, the percentage is not shown at
        // all.
        String text = mFinished ? mDownLoadingSucess : mDownLoadingTxt + " " + (int) mProgress + "%";
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Font-metrics top is negative and bottom is positive, so subtracting their midpoint
        // centres the glyphs vertically on the bar.
        float baseline = mRect.centerY() - (fm.top + fm.bottom) / 2;
        float centerX = mRect.centerX();
        // Dark text over the empty part, white text over the filled part.
        canvas.save();
        // The two complementary clips split the same text at progressRight. A character that
        // crosses the fill edge is drawn partly in the primary colour and partly in white.
        canvas.clipRect(progressRight, 0, getWidth(), getHeight());
        mTextPaint.setColor(mColor);
        canvas.drawText(text, centerX, baseline, mTextPaint);
        canvas.restore();
        canvas.save();
        canvas.clipRect(0, 0, progressRight, getHeight());
        mTextPaint.setColor(Color.WHITE);
        canvas.drawText(text, centerX, baseline, mTextPaint);
        canvas.restore();
    }
}
