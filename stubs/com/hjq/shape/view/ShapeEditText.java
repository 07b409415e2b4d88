// Stand-in for ShapeView's ShapeEditText (com.hjq.shape): a AppCompatEditText whose background is a shape drawn by intoBackground().
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;
import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeEditText extends AppCompatEditText {
    private final ShapeDrawableBuilder mShapeDrawableBuilder = new ShapeDrawableBuilder(this);

    public ShapeEditText(Context context) {
        super(context);
    }

    /**
     * Shape attributes in attrs are ignored in this stub, so no shape shows until intoBackground()
     * runs; ShapeView's widgets read those XML attributes and apply the shape when constructed.
     */
    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShapeEditText setShapeType(int shapeType) {
        mShapeDrawableBuilder.setShapeType(shapeType);
        return this;
    }

    public ShapeEditText setSolidColor(int color) {
        mShapeDrawableBuilder.setSolidColor(color);
        return this;
    }

    public ShapeEditText setStrokeColor(int color) {
        mShapeDrawableBuilder.setStrokeColor(color);
        return this;
    }

    public ShapeEditText setStrokeWidth(int width) {
        mShapeDrawableBuilder.setStrokeWidth(width);
        return this;
    }

    public ShapeEditText setRadius(int radius) {
        mShapeDrawableBuilder.setRadius(radius);
        return this;
    }

    public ShapeEditText setTopLeftRadius(int radius) {
        mShapeDrawableBuilder.setTopLeftRadius(radius);
        return this;
    }

    public ShapeEditText setTopRightRadius(int radius) {
        mShapeDrawableBuilder.setTopRightRadius(radius);
        return this;
    }

    public ShapeEditText setBottomLeftRadius(int radius) {
        mShapeDrawableBuilder.setBottomLeftRadius(radius);
        return this;
    }

    public ShapeEditText setBottomRightRadius(int radius) {
        mShapeDrawableBuilder.setBottomRightRadius(radius);
        return this;
    }

    public void intoBackground() {
        mShapeDrawableBuilder.intoBackground();
    }
}
