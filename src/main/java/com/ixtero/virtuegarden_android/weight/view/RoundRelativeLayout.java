/*
 * Clips a RelativeLayout and all its children to a rounded rectangle the size of the view. The
 * outline provider reads mRectAdius each time the outline is rebuilt.
 */
package com.ixtero.virtuegarden_android.weight.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose content is clipped to rounded corners.
 */
public class RoundRelativeLayout extends RelativeLayout {
    /**
     * Starts at 0, giving square corners until setRectAdius is called.
     */
    private float mRectAdius;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRectAdius);
            }
        });
        // Without this the outline only shapes the shadow, and children would still draw past the
        // corners.
        setClipToOutline(true);
    }

    /**
     * @param rectAdius corner radius in px
     */
    public void setRectAdius(float rectAdius) {
        this.mRectAdius = rectAdius;
        // The outline is cached, so it must be invalidated for the new radius to take effect.
        invalidateOutline();
    }
}
