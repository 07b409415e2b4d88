/*
 * Builds GradientDrawable backgrounds with a fluent builder. The corner radius is scaled by the
 * screen density read from the application context stored by init. Until init has run, the density
 * falls back to 1, so radii are then taken as raw pixels.
 */
package com.sollevel.common.viewutil.shapeuitl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Builds GradientDrawable backgrounds in code:
 * DevShapeUtils.shape(GradientDrawable.RECTANGLE).radius(3).solid(color).into(view).
 * Sizes are in dp; colours are resolved colour values.
 */
public class DevShapeUtils {
    private static Context context;

    public static void init(Context ctx) {
        // Only the application context is kept, so no activity is held by the static field.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Builder shape(int shape) {
        return new Builder(shape);
    }

    public static class Builder {
        private final GradientDrawable drawable = new GradientDrawable();

        Builder(int shape) {
            drawable.setShape(shape);
        }

        public Builder radius(float radiusDp) {
            // radius(3) at density 2.0 gives 6 px.
            drawable.setCornerRadius(radiusDp * density());
            return this;
        }

        public Builder solid(int color) {
            drawable.setColor(color);
            return this;
        }

        public void into(View view) {
            // The builder keeps the same drawable instance, so calling radius or solid after into
            // also changes this view's background.
            view.setBackground(drawable);
        }

        private float density() {
            return context != null ? context.getResources().getDisplayMetrics().density : 1f;
        }
    }
}
