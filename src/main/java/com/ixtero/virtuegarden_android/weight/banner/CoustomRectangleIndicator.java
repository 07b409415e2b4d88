/*
 * Draws a banner's page indicator as a row of rounded bars, the current page's bar wider and in
 * the selected colour. The constructor sets every size in px from dp, onMeasure sizes the view to
 * fit exactly one selected bar plus the rest, and onDraw lays the bars out left to right. With one
 * page or none, nothing is drawn and the measured size stays as the base class set it.
 */
package com.ixtero.virtuegarden_android.weight.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

/**
 * Banner indicator of short rounded bars in a row, the current page's bar longer and opaque white.
 */
public class CoustomRectangleIndicator extends BaseIndicator {
    /**
     * Reused on every draw so onDraw allocates nothing per frame.
     */
    private final RectF mRectF = new RectF();

    public CoustomRectangleIndicator(Context context) {
        this(context, null);
    }

    public CoustomRectangleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoustomRectangleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // At density 3 this gives bars of 18px, a selected bar of 42px, gaps of 12px, a height of
        // 9px and a radius of (int)4.5 = 4px.
        config.setNormalWidth((int) (6 * density))
                .setSelectedWidth((int) (14 * density))
                .setIndicatorSpace((int) (4 * density))
                .setHeight((int) (3 * density))
                .setRadius((int) (1.5f * density))
                .setNormalColor(Color.parseColor("#80FFFFFF"))
                .setSelectedColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // Exactly one bar is wide, so with 5 pages at density 3 the width is 18*4 + 42 + 12*4 =
        // 162px.
        int width = config.getNormalWidth() * (count - 1) + config.getSelectedWidth() + config.getIndicatorSpace() * (count - 1);
        setMeasuredDimension(width, config.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        float left = 0;
        for (int i = 0; i < count; i++) {
            // Each bar's left edge depends on the widths of the bars before it, so the bars after
            // the selected one sit further right.
            boolean selected = i == config.getCurrentPosition();
            int width = selected ? config.getSelectedWidth() : config.getNormalWidth();
            mPaint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            mRectF.set(left, 0, left + width, config.getHeight());
            canvas.drawRoundRect(mRectF, config.getRadius(), config.getRadius(), mPaint);
            left += width + config.getIndicatorSpace();
        }
    }
}
