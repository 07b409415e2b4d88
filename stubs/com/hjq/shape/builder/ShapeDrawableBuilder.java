// Stand-in for ShapeView's shape state (com.hjq.shape): builds a GradientDrawable for a view's background.
package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeDrawableBuilder {
    private final View mView;
    private int mShapeType = GradientDrawable.RECTANGLE;
    private int mSolidColor;
    private int mStrokeColor;
    private int mStrokeWidth;
    private float mTopLeftRadius, mTopRightRadius, mBottomLeftRadius, mBottomRightRadius;

    public ShapeDrawableBuilder(View view) {
        mView = view;
    }

    /**
     * Setters return void in this stub; in ShapeView they return the builder, so calls there chain
     * and end in intoBackground().
     */
    public void setShapeType(int shapeType) {
        mShapeType = shapeType;
    }

    public void setSolidColor(int color) {
        mSolidColor = color;
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
    }

    public void setStrokeWidth(int width) {
        mStrokeWidth = width;
    }

    public void setRadius(float radius) {
        mTopLeftRadius = mTopRightRadius = mBottomLeftRadius = mBottomRightRadius = radius;
    }

    public void setTopLeftRadius(float radius) {
        mTopLeftRadius = radius;
    }

    public void setTopRightRadius(float radius) {
        mTopRightRadius = radius;
    }

    public void setBottomLeftRadius(float radius) {
        mBottomLeftRadius = radius;
    }

    public void setBottomRightRadius(float radius) {
        mBottomRightRadius = radius;
    }

    public GradientDrawable buildDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(mShapeType);
        drawable.setColor(mSolidColor);
        if (mStrokeWidth > 0) {
            drawable.setStroke(mStrokeWidth, mStrokeColor);
        }
        drawable.setCornerRadii(new float[]{mTopLeftRadius, mTopLeftRadius, mTopRightRadius, mTopRightRadius,
                mBottomRightRadius, mBottomRightRadius, mBottomLeftRadius, mBottomLeftRadius});
        return drawable;
    }

    public void intoBackground() {
        mView.setBackground(buildDrawable());
    }
}
