/*
 * Draws the code as a row of equal boxes, one character per box over an underline, in place of
 * EditText's normal text. init takes the box count from the layout's length filter and sets the
 * paints and sizes. onDraw lays out the boxes from the current width and text. onSelectionChanged
 * keeps the cursor at the end. onTextChanged redraws and reports to the listener. Both the length
 * filter and onDraw use mFigures, so the number of characters allowed always matches the number of
 * boxes drawn.
 */
package com.ixtero.virtuegarden_android.weight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.ixtero.virtuegarden_android.R;

/**
 * The hospital-code input: one underlined box per character across the width, the box to fill
 * next underlined in the primary colour. The number of boxes is android:maxLength when the layout
 * sets it, else DEFAULT_FIGURES.
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction {
    private static final int DEFAULT_FIGURES = 9;

    private int mFigures = DEFAULT_FIGURES;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mNormalLineColor;
    private int mCurrentLineColor;
    private float mLineHeight;
    private float mBoxSpacing;
    private OnVerificationCodeChangedListener mListener;

    public VerificationCodeEditText(Context context) {
        super(context);
        init(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // android:maxLength shows up here as a LengthFilter installed by TextView's constructor.
        // If there are several, the last positive one wins.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter && ((InputFilter.LengthFilter) filter).getMax() > 0) {
                mFigures = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        // This replaces every filter with a single length filter of mFigures characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mFigures)});
        float density = getResources().getDisplayMetrics().density;
        mLineHeight = 2 * density;
        mBoxSpacing = 6 * density;
        mNormalLineColor = Color.parseColor("#E5E5E5");
        mCurrentLineColor = ContextCompat.getColor(context, R.color.colorPrimary);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Without a background from the layout, EditText's own underline would show under the boxes.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            setBackgroundColor(Color.TRANSPARENT);
        }
        setCursorVisible(false);
        setLongClickable(false);
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so EditText's own text and cursor are never drawn, only the
        // boxes.
        int left = getPaddingLeft();
        float width = getWidth() - left - getPaddingRight();
        // For example, 900px of width, 18px gaps and 9 boxes give (900 - 8*18) / 9 = 84px per box.
        float boxWidth = (width - mBoxSpacing * (mFigures - 1)) / mFigures;
        float bottom = getHeight() - getPaddingBottom();
        CharSequence text = getText() == null ? "" : getText();
        int length = text.length();
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setTextSize(getTextSize());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The text is centred vertically between the top padding and the bottom of the underlines.
        float baseline = getPaddingTop() + (bottom - getPaddingTop() - fm.bottom - fm.top) / 2;
        for (int i = 0; i < mFigures; i++) {
            // Continuing the example, box 2 starts 2 * (84 + 18) = 204px after the left padding.
            float boxLeft = left + i * (boxWidth + mBoxSpacing);
            // The box at index length is the next one to fill. Once all boxes are filled, or when
            // the view is unfocused, no box is highlighted.
            mLinePaint.setColor(i == length && isFocused() ? mCurrentLineColor : mNormalLineColor);
            canvas.drawRect(boxLeft, bottom - mLineHeight, boxLeft + boxWidth, bottom, mLinePaint);
            if (i < length) {
                canvas.drawText(String.valueOf(text.charAt(i)), boxLeft + boxWidth / 2, baseline, mTextPaint);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Typing always goes to the end.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Redraws the boxes, since the text itself is not drawn by EditText.
        invalidate();
        if (mListener != null) {
            mListener.onVerCodeChanged(s, start, before, count);
            // This fires on every change that leaves the text full, and only when a listener is
            // set.
            if (s.length() == mFigures) {
                mListener.onInputCompleted(s);
            }
        }
    }
}
