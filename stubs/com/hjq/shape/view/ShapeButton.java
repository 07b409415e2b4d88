// Stand-in for ShapeView's ShapeButton (com.hjq.shape): a AppCompatButton whose background is a shape drawn by intoBackground().
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;
import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeButton extends AppCompatButton {
    private final ShapeDrawableBuilder mShapeDrawableBuilder = new ShapeDrawableBuilder(this);

    public ShapeButton(Context context) {
        super(context);
    }

    /**
     * Shape attributes in attrs are ignored in this stub, so no shape shows until intoBackground()
     * runs; ShapeView's widgets read those XML attributes and apply the shape when constructed.
     */
    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShapeButton setShapeType(int shapeType) {
        mShapeDrawableBuilder.setShapeType(shapeType);
        return this;
    }

    public ShapeButton setSolidColor(int color) {
        mShapeDrawableBuilder.setSolidColor(color);
        return this;
    }

    public ShapeButton setStrokeColor(int color) {
        mShapeDrawableBuilder.setStrokeColor(color);
        return this;
    }

    public ShapeButton setStrokeWidth(int width) {
        mShapeDrawableBuilder.setStrokeWidth(width);
        return this;
    }

    public ShapeButton setRadius(int radius) {
        mShapeDrawableBuilder.setRadius(radius);
        return this;
    }

    public ShapeButton setTopLeftRadius(int radius) {
        mShapeDrawableBuilder.setTopLeftRadius(radius);
        return this;
    }

    public ShapeButton setTopRightRadius(int radius) {
        mShapeDrawableBuilder.setTopRightRadius(radius);
        return this;
    }

    public ShapeButton setBottomLeftRadius(int radius) {
        mShapeDrawableBuilder.setBottomLeftRadius(radius);
        return this;
    }

    public ShapeButton setBottomRightRadius(int radius) {
        mShapeDrawableBuilder.setBottomRightRadius(radius);
        return this;
    }

    public void intoBackground() {
        mShapeDrawableBuilder.intoBackground();
    }
}
