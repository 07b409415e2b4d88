/*
 * Static helpers that tint drawables for ImageView and TextView compound drawables and build solid
 * GradientDrawable shapes. Colours arrive either as resource ids, resolved through ContextCompat,
 * or as the theme colour from AppThemeUIUtil. setTextViewDrawable and tintListDrawable rely on
 * getCanTintDrawable, which copies and mutates a drawable before tinting. The GradientDrawable
 * builders differ only in whether and how a same-colour stroke is added.
 */
package com.sollevel.common.commonutils.color;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class AppThemeViewUIUtil {


    /**
     * 给ImageView的Drawable着色
     * @param context
     * @param tintView
     */
    public static void setImgTint(Context context,ImageView tintView, @ColorRes int tintColor) {

        Drawable drawable = tintView.getDrawable();
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());

        // tintColor is a resource id, so it is resolved to an ARGB int before tinting.
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context,tintColor));
        tintView.setImageDrawable(wrappedDrawable);
    }



    public static void setTextViewDrawable(Context context,TextView view, int gravity, @ColorRes int drawableColor){
        // From API 23 the platform tints all four compound drawables in place. Older versions tint
        // only the left drawable (index 0), which must not be null.
        if (Build.VERSION.SDK_INT >=23){
            view.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, drawableColor));
        } else {
            Drawable drawable = view.getCompoundDrawables()[0];
            Drawable tintListDrawable = tintListDrawable(drawable, ContextCompat.getColorStateList(context, drawableColor));
            // The tinted copy goes on the side named by gravity and the other three sides are set
            // to null; any other gravity value leaves the view unchanged.
            switch (gravity){
                case Gravity.LEFT: view.setCompoundDrawables(tintListDrawable,null,null,null); break;
                case Gravity.RIGHT:view.setCompoundDrawables(null,null,tintListDrawable,null);break;
                case Gravity.TOP:view.setCompoundDrawables(null,tintListDrawable,null,null);break;
                case Gravity.BOTTOM:view.setCompoundDrawables(null,null,null,tintListDrawable);break;
            }
        }
    }

    /**
     * Drawable TintList
     * @param drawable
     * @param colorStateList
     * @return
     */
    public static Drawable tintListDrawable(Drawable drawable, ColorStateList colorStateList) {
        Drawable wrapDrawable = getCanTintDrawable(drawable);
        DrawableCompat.setTintList(wrapDrawable,colorStateList);
        return wrapDrawable;
    }

    /**
     * 获取到DrawableCompat wrap from xml file
     * @param drawable
     */
    public static Drawable getCanTintDrawable(Drawable drawable){

        // newDrawable gives a separate instance built from the shared constant state. A drawable
        // without constant state is used as it is. Bounds are copied because the new instance
        // starts without any.
        Drawable tempDrawable = drawable.getConstantState() != null ? drawable.getConstantState().newDrawable() : drawable;
        tempDrawable.setBounds(drawable.copyBounds());
 /**
     * Drawable xml in drawable, but color setting in values
     * DrawableCompat.wrap 请注意由此方法返回的Drawable将与当前Drawable实例具有相同的bounds，level和state。
     * 有时，包装的Drawable将是同一实例，但在该Drawable已经包装的情况下不一定是。
  */

        return DrawableCompat.wrap(tempDrawable).mutate();
    }
    public static void setTextViewPaddingDrawable(TextView view,@NonNull Drawable drawable){
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; the other three sides are cleared.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null); //设置左图标

    }
    /**
     * 设置tint color 更改的drawable
     */
    public static void setCompoundDrawables( Context context,boolean isUseDefaultColor,TextView pageTextView,int drawableId,int derection){
        // Loaded fresh from resources; the tint below is applied through mutate() so it stays on
        // this instance.
        final Drawable drawable =context.getResources().getDrawable(drawableId);
        // 这一步必须要做,否则不会显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if(isUseDefaultColor){
            drawable.mutate().setTint(AppThemeUIUtil.getInstance().getThemeUICorlorPirmary());
        }


        if(pageTextView != null && drawable != null) {
            StateListDrawable newDrawable = new StateListDrawable();
            newDrawable.addState(new int[]{android.R.attr.state_checked}, drawable);
            // Direction uses Gravity constants; the drawable is placed with its intrinsic bounds,
            // and values other than TOP, BOTTOM, LEFT or RIGHT change nothing.
            if (android.view.Gravity.TOP==derection) {// 上哦
                pageTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            } else  if (android.view.Gravity.BOTTOM ==derection){//底部
                pageTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
            } else  if (Gravity.LEFT  ==derection){//左
                pageTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else  if (Gravity.RIGHT  ==derection){//右
                pageTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }
    }


    /**
     * 修改TextView Drawable
     * @param context
     * @param textView
     * @param derection
     */
    public static void setThemeUITextViewDrawable(Context context,TextView textView, int derection){
        // Forwards the direction as the gravity argument and the value from
        // getThemeUICorlorPirmary as the colour argument.
        setTextViewDrawable(context,textView,derection,AppThemeUIUtil.getInstance().getThemeUICorlorPirmary());

    }

    /**动态修改背景*/
    public static void setThemeUITextViewBackgroundDrawable(TextView textView, @DrawableRes int bgID){
        textView.setBackgroundResource(bgID);
    }
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // Unlike tintListDrawable, nothing is copied or mutated, so the tint is set on the given
        // drawable or its wrapper.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * The stroke is 1 px in the fill colour, and cornerRadius is in pixels. Shape 0 maps to
     * RECTANGLE, and other values such as GradientDrawable.OVAL are passed straight to setShape.
     */
    public static Drawable getShapeGradientDrawable(int color,int cornerRadius,int width,int height,int shape){
        GradientDrawable drawable=new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(1, color);
        drawable.setCornerRadius(cornerRadius);
        if(shape == 0){
            drawable.setShape(GradientDrawable.RECTANGLE);
        }else {
            drawable.setShape(shape);
        }
        return drawable;
    }
    /**
     * Here width is the stroke width in pixels, drawn in the fill colour. Example: (Color.RED, 8,
     * 2, 0) gives a red rectangle with 8 px corners and a 2 px red border.
     */
    public static Drawable getShapeGradientDrawable(int color,int cornerRadius,int width,int height){
        GradientDrawable drawable=new GradientDrawable();
        drawable.setColor(color);
        //描边
        drawable.setStroke(width, color);
        //矩形的原角
        drawable.setCornerRadius(cornerRadius);
        //        GradientDrawable.RECTANGLE  默认
        //                GradientDrawable.OVAL 圆形
        //                GradientDrawable.RING 环形
        //                GradientDrawable.LINE 线形
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }
    /**
     * Fill and rounded corners only, with no stroke.
     */
    public static Drawable getShapeGradientDrawable(int color,int cornerRadius){
        GradientDrawable drawable=new GradientDrawable();
        drawable.setColor(color);
        //矩形的原角
        drawable.setCornerRadius(cornerRadius);
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }

}
