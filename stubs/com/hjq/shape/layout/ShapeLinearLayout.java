// Stand-in for ShapeView's ShapeLinearLayout (com.hjq.shape): a LinearLayout whose background is a shape drawn by intoBackground().
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeLinearLayout extends LinearLayout {
    private final ShapeDrawableBuilder mShapeDrawableBuilder = new ShapeDrawableBuilder(this);

    public ShapeLinearLayout(Context context) {
        super(context);
    }

    /**
     * Shape attributes in attrs are ignored in this stub, so no shape shows until intoBackground()
     * runs; ShapeView's widgets read those XML attributes and apply the shape when constructed.
     */
    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShapeLinearLayout setShapeType(int shapeType) {
        mShapeDrawableBuilder.setShapeType(shapeType);
        return this;
    }

    public ShapeLinearLayout setSolidColor(int color) {
        mShapeDrawableBuilder.setSolidColor(color);
        return this;
    }

    public ShapeLinearLayout setStrokeColor(int color) {
        mShapeDrawableBuilder.setStrokeColor(color);
        return this;
    }

    public ShapeLinearLayout setStrokeWidth(int width) {
        mShapeDrawableBuilder.setStrokeWidth(width);
        return this;
    }

    public ShapeLinearLayout setRadius(int radius) {
        mShapeDrawableBuilder.setRadius(radius);
        return this;
    }

    public ShapeLinearLayout setTopLeftRadius(int radius) {
        mShapeDrawableBuilder.setTopLeftRadius(radius);
        return this;
    }

    public ShapeLinearLayout setTopRightRadius(int radius) {
        mShapeDrawableBuilder.setTopRightRadius(radius);
        return this;
    }

    public ShapeLinearLayout setBottomLeftRadius(int radius) {
        mShapeDrawableBuilder.setBottomLeftRadius(radius);
        return this;
    }

    public ShapeLinearLayout setBottomRightRadius(int radius) {
        mShapeDrawableBuilder.setBottomRightRadius(radius);
        return this;
    }

    public void intoBackground() {
        mShapeDrawableBuilder.intoBackground();
    }
}
