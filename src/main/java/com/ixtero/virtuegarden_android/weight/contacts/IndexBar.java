/*
 * Draws a vertical column of letters, shares the view's height among them, and turns a touch's
 * y-coordinate into the letter under it. setNavigators copies the letters into the view's own list
 * and clears the highlight. onDraw and onTouchEvent use the same itemHeight and listTop, so a
 * letter is drawn exactly where a touch selects it. The touched letter is drawn in the highlight
 * colour until the finger lifts.
 */
package com.ixtero.virtuegarden_android.weight.contacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The address book's side bar of letters: touching or sliding over it reports the letter under
 * the finger.
 */
public class IndexBar extends View {

    /**
     * On ACTION_DOWN, onTouchingStart and then onTouchingLetterChanged are called. During a slide,
     * onTouchingLetterChanged is called only when the letter changes. On lift or cancel,
     * onTouchingEnd receives the letter under the finger at that moment.
     */
    public interface OnTouchingLetterChangeListener {
        void onTouchingLetterChanged(String s);

        void onTouchingStart(String s);

        void onTouchingEnd(String s);
    }

    private final List<String> mNavigators = new ArrayList<>();
    private OnTouchingLetterChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mNormalColor = Color.parseColor("#666666");
    private final int mTouchedColor = Color.parseColor("#1E88E5");
    private final float mMaxItemHeight;
    /**
     * -1 means no letter is highlighted.
     */
    private int mTouchedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mMaxItemHeight = 20 * getResources().getDisplayMetrics().density;
    }

    public void setNavigators(List<String> navigators) {
        mNavigators.clear();
        if (navigators != null) {
            mNavigators.addAll(navigators);
        }
        // The old index could point past the end of the new list, so the highlight is cleared.
        mTouchedIndex = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangeListener listener) {
        this.mListener = listener;
    }

    /** Height of one letter: the view's height shared out, at most 20dp, letters centred. */
    private float itemHeight() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        // For example, with 600px free and 26 letters each letter gets 23.08px. With 2000px free,
        // each letter is capped at 20dp (60px at density 3).
        return mNavigators.isEmpty() ? 0 : Math.min(mMaxItemHeight, (float) available / mNavigators.size());
    }

    private float listTop() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        // Any height the letters do not use is split above and below. In the 2000px case the list
        // starts (2000 - 26*60) / 2 = 220px below the top padding.
        return getPaddingTop() + (available - itemHeight() * mNavigators.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float top = listTop();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mNavigators.size(); i++) {
            mPaint.setColor(i == mTouchedIndex ? mTouchedColor : mNormalColor);
            // The baseline is centred within the letter's slot, in the same way as the text in the
            // section bars.
            float baseline = top + itemHeight * i + (itemHeight - fm.bottom - fm.top) / 2;
            canvas.drawText(mNavigators.get(i), x, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mNavigators.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float itemHeight = itemHeight();
        // A touch above or below the letters gives an index out of range, which the next line
        // clamps. The letters at either end therefore stay selected while the finger slides past
        // them.
        int index = itemHeight <= 0 ? 0 : (int) ((event.getY() - listTop()) / itemHeight);
        index = Math.max(0, Math.min(mNavigators.size() - 1, index));
        String letter = mNavigators.get(index);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture once the finger starts
                // sliding.
                getParent().requestDisallowInterceptTouchEvent(true);
                mTouchedIndex = index;
                if (mListener != null) {
                    mListener.onTouchingStart(letter);
                    mListener.onTouchingLetterChanged(letter);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Repeated MOVE events over the same letter are not reported again.
                if (index != mTouchedIndex) {
                    mTouchedIndex = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(letter);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchedIndex = -1;
                if (mListener != null) {
                    mListener.onTouchingEnd(letter);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
