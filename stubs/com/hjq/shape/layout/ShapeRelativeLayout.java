// Stand-in for ShapeView's ShapeRelativeLayout (com.hjq.shape): a RelativeLayout whose background is a shape drawn by intoBackground().
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeRelativeLayout extends RelativeLayout {
    private final ShapeDrawableBuilder mShapeDrawableBuilder = new ShapeDrawableBuilder(this);

    public ShapeRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Shape attributes in attrs are ignored in this stub, so no shape shows until intoBackground()
     * runs; ShapeView's widgets read those XML attributes and apply the shape when constructed.
     */
    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShapeRelativeLayout setShapeType(int shapeType) {
        mShapeDrawableBuilder.setShapeType(shapeType);
        return this;
    }

    public ShapeRelativeLayout setSolidColor(int color) {
        mShapeDrawableBuilder.setSolidColor(color);
        return this;
    }

    public ShapeRelativeLayout setStrokeColor(int color) {
        mShapeDrawableBuilder.setStrokeColor(color);
        return this;
    }

    public ShapeRelativeLayout setStrokeWidth(int width) {
        mShapeDrawableBuilder.setStrokeWidth(width);
        return this;
    }

    public ShapeRelativeLayout setRadius(int radius) {
        mShapeDrawableBuilder.setRadius(radius);
        return this;
    }

    public ShapeRelativeLayout setTopLeftRadius(int radius) {
        mShapeDrawableBuilder.setTopLeftRadius(radius);
        return this;
    }

    public ShapeRelativeLayout setTopRightRadius(int radius) {
        mShapeDrawableBuilder.setTopRightRadius(radius);
        return this;
    }

    public ShapeRelativeLayout setBottomLeftRadius(int radius) {
        mShapeDrawableBuilder.setBottomLeftRadius(radius);
        return this;
    }

    public ShapeRelativeLayout setBottomRightRadius(int radius) {
        mShapeDrawableBuilder.setBottomRightRadius(radius);
        return this;
    }

    public void intoBackground() {
        mShapeDrawableBuilder.intoBackground();
    }
}
