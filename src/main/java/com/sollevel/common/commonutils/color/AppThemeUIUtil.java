/*
 * Keeps one app-wide primary theme colour and paints views with it. The colour is saved as a
 * string through SPUtils under COLOR_PRIMARY and cached as an ARGB int in the static colorPrimary.
 * saveColorPrimary checks a new value with checkColorLaw, writes it, then re-reads the stored
 * string to refresh the cache. The getters return the cache, fall back to the stored string, and
 * finally to the R.color.colorPrimary resource. setUnifiedThemeUI applies the current colour to
 * views, choosing the call for each view from its runtime class name.
 */
package com.sollevel.common.commonutils.color;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.sollevel.common.R;
import com.sollevel.common.baseapp.BaseApplication;
import com.sollevel.common.commonutils.SPUtils;

public class AppThemeUIUtil {
    public static final String COLOR_PRIMARY="ColorPrimary";
    /**
     * Static, so every AppThemeUIUtil instance shares one cached value; 0 counts as not yet
     * loaded.
     */
    private static int colorPrimary;
    private String TAG=AppThemeUIUtil.class.getSimpleName();
    private String defaultSubTextColor = "#333333";
    /**
     * The nested holder class is loaded on the first getInstance call, so INSTANCE is created
     * lazily, once per class loader.
     */
    private static class ColorPrimaryHelperHolder {
        private static AppThemeUIUtil INSTANCE=new AppThemeUIUtil();
    }

    public AppThemeUIUtil() {
    }

    public static AppThemeUIUtil getInstance() {
        return ColorPrimaryHelperHolder.INSTANCE;
    }

    /**
     * 更新整个UI的主题颜色
     */
    public void notifyAppThemeUI(){
        getSaveColorPrimary();
    }

    /**
     * 检测保存的颜色
     * */
    public boolean checkColorLaw(String color){
        // Null and "" fail before parsing; logging concatenates the value, so null prints as
        // "null".
        if(TextUtils.isEmpty(color)){
            Log.d(TAG, color+"=====不合格");
            return false;
        }

        try {
            // The result is discarded; only whether parseColor throws matters. "#3F51B5" and
            // "#803F51B5" pass, while "3F51B5" without '#' throws IllegalArgumentException and
            // returns false.
            Color.parseColor(color);
            Log.d(TAG, color+"=====合格");
            return true;
        }catch (IllegalArgumentException e){
            Log.d(TAG, color+"=====不合格");
            return false;
        }
    }
    /**
     * 保存ColorPrimary
     * color
     * */
    public void saveColorPrimary(String colorPrimary){
        // An empty value is written as-is, which clears the saved colour so the fallback resource
        // is used. A non-empty value is written only if it parses, so an invalid one keeps the
        // previous setting.
        if(TextUtils.isEmpty(colorPrimary)){
            SPUtils.setSharedStringData(COLOR_PRIMARY,colorPrimary);
        }else{
            if(checkColorLaw(colorPrimary)){
                SPUtils.setSharedStringData(COLOR_PRIMARY,colorPrimary);
            }
        }
        // Re-reads storage instead of using the argument, so the cache matches what is actually
        // saved. Example: saving "#FF0000" caches 0xFFFF0000, and saving "oops" recaches the older
        // stored colour.
        String tempColor=getSaveColorPrimary();

        if(!TextUtils.isEmpty(tempColor)){
            this.colorPrimary = Color.parseColor(tempColor);
        }else {
            this.colorPrimary = BaseApplication.getAppResources().getColor(R.color.colorPrimary);
        }
    }
    /**
     * 获取ColorPrimary
     * color
     * */
    public String getSaveColorPrimary(){
         return SPUtils.getSharedStringData(COLOR_PRIMARY);
    }
    /**
     * 获取ColorPrimary 获取保存的可变色值
     * color
     * */
    private int getColorPrimary(){
        // A cached 0, which "#00000000" also parses to, is treated as missing, so that colour is
        // parsed from storage on every call.
        if(colorPrimary != 0){
            return this.colorPrimary;
        }
        String tempColor=getSaveColorPrimary();
        if(!TextUtils.isEmpty(tempColor)){
            return Color.parseColor(tempColor);
        }
        return BaseApplication.getAppResources().getColor(R.color.colorPrimary);
    }
    /**
     * 保证该值是最新的
     * 获取ColorPrimary 获取保存的可变色值
     * color
     * */
    public int getThemeUICorlorPirmary(){
        // Writes the resolved colour back into the static cache so later calls skip the storage
        // read.
        colorPrimary=getColorPrimary();
        return  colorPrimary;
    }
    /**
     * 获取主题颜色 是否需要默认的颜色
     * */
    public int getThemeUICorlorPirmary(boolean isDefault){
        // 是不是默认的颜色
        if(isDefault){
            // Unlike the branch below, this path neither reads nor updates the cache.
            return getDefaultThemeUICorlorPirmary();
        }else {
            colorPrimary=getColorPrimary();
            return colorPrimary;
        }
    }
    /**
     * 获取主题颜色
     * color
     * */
    public int getDefaultThemeUICorlorPirmary(){

        // Reads the stored string on every call, ignoring the cache.
        String tempColor=getSaveColorPrimary();
        if(!TextUtils.isEmpty(tempColor)){
            return Color.parseColor(tempColor);
        }
        // This fallback resolves the resource through getAppResources, as getColorPrimary does.
        return BaseApplication.getAppResources().getColor(R.color.colorPrimary);
    }



    /**
     * 给ImageView的Drawable着色
     *
     * @param tintView
     */
    public void setImgTint(ImageView tintView, @ColorInt int tintColor) {

        // The ImageView must already hold a drawable. mutate() gives it its own state, so the tint
        // does not spread to other drawables loaded from the same resource.
        Drawable drawable = tintView.getDrawable();
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());

        DrawableCompat.setTint(wrappedDrawable,tintColor);
        tintView.setImageDrawable(wrappedDrawable);
    }

    /**
     * 统一主题颜色
     * color
     * */
    public void setUnifiedThemeUI(View... views){
        //1.判读数组是不是空
        if(views == null || views.length == 0){
            return;
        }
        //2.获取主色
        int appColor=getInstance().getThemeUICorlorPirmary();
        //3.遍历控件 获取类名字
        for (View view : views) {
            // getName is the fully qualified class name and getSimpleName the short one. The
            // switch matches the short name, and the full name then tells the com.hjq.shape
            // classes apart from same-named classes in other packages.
            String name=  view.getClass().getName();
            String name1= view.getClass().getSimpleName();
            Log.d("setUnifiedThemeUI", "name===="+name);
            Log.d("setUnifiedThemeUI", "simpleName===="+name1);
            //4.空的不继续
            if(TextUtils.isEmpty(name) || TextUtils.isEmpty(name1)){
                // This leaves the whole method, so views after this one in the array are not
                // themed.
                return;
            }else {
                // The match is on the exact simple name, so subclasses with other names fall
                // through unchanged. Shape views get a solid fill followed by intoBackground;
                // plain text views and buttons get a text colour; layouts and plain View get a
                // background colour.
                switch (name1){
                    case "TextView":
                    case "AppCompatTextView":
                    case "SkinCompatTextView":
                    case "ShapeTextView":
                        if("com.hjq.shape.view.ShapeTextView".equals(name)){
                            ShapeTextView tv=(ShapeTextView)view;
                            tv.setSolidColor(appColor);
                            tv.intoBackground();
                        }else {
                            TextView tv=(TextView)view;
                            tv.setTextColor(appColor);
                        }
                        break;
                    case "Button":
                    case "AppCompatButton":
                    case "SkinCompatButton":
                    case "ShapeButton":
                        if("com.hjq.shape.view.ShapeButton".equals(name)){
                            ShapeButton tv=(ShapeButton)view;
                            tv.setSolidColor(appColor);
                            tv.intoBackground();
                        }else {
                            Button tv=(Button)view;
                            tv.setTextColor(appColor);
                        }

                        break;
                    case "ImageView":
                    case "AppCompatImageView":
                    case "SkinCompatImageView":
                        ImageView tv=(ImageView)view;
                        setImgTint(tv,appColor);
                        break;
                    case "LinearLayout":
                    case "ShapeLinearLayout":
                    case "SkinCompatLinearLayout":
                        if("com.hjq.shape.layout.ShapeLinearLayout".equals(name)){
                            ShapeLinearLayout tv1=(ShapeLinearLayout)view;
                            tv1.setSolidColor(appColor);
                            tv1.intoBackground();
                        }else {
                            LinearLayout tv1=(LinearLayout)view;
                            tv1.setBackgroundColor(appColor);
                        }

                        break;
                    case "RelativeLayout":
                    case "ShapeRelativeLayout":
                    case "SkinCompatRelativeLayout":
                        if("com.hjq.shape.layout.ShapeRelativeLayout".equals(name)){
                            ShapeRelativeLayout tv1=(ShapeRelativeLayout)view;
                            tv1.setSolidColor(appColor);
                            tv1.intoBackground();
                        }else {
                            RelativeLayout tv1=(RelativeLayout)view;
                            tv1.setBackgroundColor(appColor);
                        }

                        break;
                    case "FrameLayout":
                    case "ShapeFrameLayout":
                        if("com.hjq.shape.layout.ShapeFrameLayout".equals(name)){
                            ShapeFrameLayout tv1=(ShapeFrameLayout)view;
                            tv1.setSolidColor(appColor);
                            tv1.intoBackground();
                        }else {
                            FrameLayout tv1=(FrameLayout)view;
                            tv1.setBackgroundColor(appColor);
                        }

                        break;
                    case "View":
                    case "ShapeView":
                        if("com.hjq.shape.view.ShapeView".equals(name)){
                            ShapeView tv1=(ShapeView)view;
                            tv1.setSolidColor(appColor);
                            tv1.intoBackground();
                        }else {
                            view.setBackgroundColor(appColor);
                        }
                        break;
                    case "SlidingTabLayout":
                        // The tab layout's selected text and its indicator take the colour;
                        // unselected text is untouched.
                        if("com.flyco.tablayout.SlidingTabLayout".equals(name)){
                            SlidingTabLayout tabLayout=(SlidingTabLayout)view;
                            tabLayout.setTextSelectColor(appColor);
                            tabLayout.setIndicatorColor(appColor);
                        }
                        break;
                }
            }
        }

    }
}
