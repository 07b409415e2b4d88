package com.sollevel.common.commonutils.color;

import android.graphics.Color;

/**
 * Colour arithmetic.
 */
public class ColorUtil {

    /**
     * color with its alpha replaced by alpha (0..1), e.g. 0.07f for a faint tint of the colour.
     */
    public static int getColorAlpha(float alpha, int color) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }
}
