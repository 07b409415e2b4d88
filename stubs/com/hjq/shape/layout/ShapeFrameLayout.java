// Stand-in for ShapeView's ShapeFrameLayout (com.hjq.shape): a FrameLayout whose background is a shape drawn by intoBackground().
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeFrameLayout extends FrameLayout {
    private final ShapeDrawableBuilder mShapeDrawableBuilder = new ShapeDrawableBuilder(this);

    public ShapeFrameLayout(Context context) {
        super(context);
    }

    /**
     * Shape attributes in attrs are ignored in this stub, so no shape shows until intoBackground()
     * runs; ShapeView's widgets read those XML attributes and apply the shape when constructed.
     */
    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShapeFrameLayout setShapeType(int shapeType) {
        mShapeDrawableBuilder.setShapeType(shapeType);
        return this;
    }

    public ShapeFrameLayout setSolidColor(int color) {
        mShapeDrawableBuilder.setSolidColor(color);
        return this;
    }

    public ShapeFrameLayout setStrokeColor(int color) {
        mShapeDrawableBuilder.setStrokeColor(color);
        return this;
    }

    public ShapeFrameLayout setStrokeWidth(int width) {
        mShapeDrawableBuilder.setStrokeWidth(width);
        return this;
    }

    public ShapeFrameLayout setRadius(int radius) {
        mShapeDrawableBuilder.setRadius(radius);
        return this;
    }

    public ShapeFrameLayout setTopLeftRadius(int radius) {
        mShapeDrawableBuilder.setTopLeftRadius(radius);
        return this;
    }

    public ShapeFrameLayout setTopRightRadius(int radius) {
        mShapeDrawableBuilder.setTopRightRadius(radius);
        return this;
    }

    public ShapeFrameLayout setBottomLeftRadius(int radius) {
        mShapeDrawableBuilder.setBottomLeftRadius(radius);
        return this;
    }

    public ShapeFrameLayout setBottomRightRadius(int radius) {
        mShapeDrawableBuilder.setBottomRightRadius(radius);
        return this;
    }

    public void intoBackground() {
        mShapeDrawableBuilder.intoBackground();
    }
}
