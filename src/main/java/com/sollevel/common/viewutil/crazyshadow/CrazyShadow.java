/*
 * Draws a blurred rounded-rectangle shadow around a view. Builder collects the settings, and
 * action turns them into a per-side padding rect and a ShadowDrawable sized to that padding. With
 * a parent and impl "wrapper", the view is moved into a padded FrameLayout whose background is the
 * shadow. Otherwise the shadow becomes the view's own background, or the bottom layer under its
 * existing one. Both paths switch to a software layer so that the blur is drawn.
 */
package com.sollevel.common.viewutil.crazyshadow;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Soft shadow around a view, set up with a Builder:
 * new CrazyShadow.Builder().setContext(c).setDirection(d).setShadowRadius(px).setBaseShadowColor(color)
 * .setCorner(px).setImpl("wrapper").action(view).
 * direction is a bit set of the shadowed sides: 1 left, 2 top, 4 right, 8 bottom (0 means all).
 * "wrapper" puts the view into a frame that draws the shadow around it; any other impl draws the
 * shadow under the view's own background, inside its bounds.
 */
public class CrazyShadow {

    public static class Builder {
        private Context context;
        private int direction;
        private float shadowRadius;
        private int baseShadowColor = 0x50DBDBDB;
        private float corner;
        private String impl = "wrapper";

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setShadowRadius(float shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setBaseShadowColor(int baseShadowColor) {
            this.baseShadowColor = baseShadowColor;
            return this;
        }

        public Builder setCorner(float corner) {
            this.corner = corner;
            return this;
        }

        public Builder setImpl(String impl) {
            this.impl = impl;
            return this;
        }

        public void action(View view) {
            // 0 is widened to 15, all four bits set, so every side is shadowed.
            int sides = direction == 0 ? 15 : direction;
            int r = Math.round(shadowRadius);
            // Each selected side is padded by the radius rounded to whole pixels: direction 10
            // (2|8) with radius 6.4 gives pad (0, 6, 0, 6).
            Rect pad = new Rect((sides & 1) != 0 ? r : 0, (sides & 2) != 0 ? r : 0,
                    (sides & 4) != 0 ? r : 0, (sides & 8) != 0 ? r : 0);
            ShadowDrawable shadow = new ShadowDrawable(baseShadowColor, shadowRadius, corner, pad);
            // A view without a parent takes the in-place branch even when impl is "wrapper".
            ViewGroup parent = (ViewGroup) view.getParent();
            if ("wrapper".equals(impl) && parent != null) {
                FrameLayout wrapper = new FrameLayout(context != null ? context : view.getContext());
                // Index and layout params are read before removal, so the wrapper takes the view's
                // exact slot and size. The view therefore loses the pad from its former size on
                // each shadowed side.
                int index = parent.indexOfChild(view);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                parent.removeView(view);
                wrapper.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                // Children may draw into the padding band that holds the shadow.
                wrapper.setClipToPadding(false);
                // Software rendering is used so that the BlurMaskFilter is applied on
                // hardware-accelerated windows.
                wrapper.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                wrapper.setBackground(shadow);
                wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                parent.addView(wrapper, index, lp);
            } else {
                Drawable background = view.getBackground();
                // In place, the content is not padded: the shadow is visible only where the old
                // background is inset by the pad.
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                if (background == null) {
                    view.setBackground(shadow);
                } else {
                    LayerDrawable layers = new LayerDrawable(new Drawable[]{shadow, background});
                    // Layer 1 is the old background; inset by the pad, it leaves the shadow layer
                    // visible only in that margin.
                    layers.setLayerInset(1, pad.left, pad.top, pad.right, pad.bottom);
                    view.setBackground(layers);
                }
            }
        }
    }

    private static class ShadowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float corner;
        private final Rect pad;
        private final RectF rect = new RectF();

        ShadowDrawable(int color, float radius, float corner, Rect pad) {
            this.corner = corner;
            this.pad = pad;
            paint.setColor(color);
            // A radius of 0 or less sets no mask filter, which gives a hard-edged rounded
            // rectangle.
            if (radius > 0) {
                paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
            }
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // The rectangle is inset by half the pad on each side, so the blurred edge sits
            // mid-band. With bounds 0..100 and pads of 6 left and right, it spans 3..97.
            rect.set(b.left + pad.left / 2f, b.top + pad.top / 2f, b.right - pad.right / 2f, b.bottom - pad.bottom / 2f);
            canvas.drawRoundRect(rect, corner, corner, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Everything outside the rounded rectangle stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
