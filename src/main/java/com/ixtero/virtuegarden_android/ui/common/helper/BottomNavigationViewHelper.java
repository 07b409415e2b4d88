/*
 * Static helpers that change the items of a Material BottomNavigationView after it is built: icon
 * size, icon top margin, icon images loaded by URL through Glide, and title text. Each method
 * reaches the items the same way, taking child 0 of the view as a BottomNavigationMenuView and
 * then each item's R.id.icon or R.id.title child. Failures inside the try blocks are printed and
 * swallowed, so a bad input leaves some items changed and the rest as they were.
 */
package com.ixtero.virtuegarden_android.ui.common.helper;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixtero.virtuegarden_android.R;

public class BottomNavigationViewHelper {
    public static void setImageSize(BottomNavigationView bottomNavigationView, int height, int width) {
        // This cast runs before the try, so if child 0 is not a BottomNavigationMenuView the
        // exception reaches the caller.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        try {
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                ImageView iv = (ImageView) itemView.findViewById(R.id.icon);//获取到你想要修改的控件

                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();//获取到控件的布局
                // Layout params take pixels, so callers must convert dp values before passing them
                // in.
                layoutParams.height = height;//设置高度
                layoutParams.width = width;//设置宽度

                iv.setLayoutParams(layoutParams);//最终完成设置
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置图标的上边距
     * @param bottomNavigationView
     * @param iconMarginTop
     */
    public static void setImageMarginTop(BottomNavigationView bottomNavigationView,int iconMarginTop){
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        try {
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                ImageView iv = (ImageView) itemView.findViewById(R.id.icon);
                // If the icon's params are not MarginLayoutParams, this cast throws on the first
                // item and no item is changed.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)iv.getLayoutParams();
                layoutParams.topMargin = iconMarginTop;
                // Setting the params again is what makes the view request a new layout with the
                // changed margin.
                iv.setLayoutParams(layoutParams);//最终完成设置
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void replaceItemImage(BottomNavigationView bottomNavigationView, String[] iconUrls){
        replaceItemImageText(bottomNavigationView,iconUrls,null);
    }

    /**
     * Passing null for the icons lets the shared method skip image loading and only set titles.
     */
    public static void replaceItemText(BottomNavigationView bottomNavigationView, String[] titleTexts){
        replaceItemImageText(bottomNavigationView,null,titleTexts);
    }

    /**
     * 替换 图标 和 文本
     * @param bottomNavigationView
     * @param iconUrls
     */
    public static void replaceItemImageText(BottomNavigationView bottomNavigationView, String[] iconUrls, String[] titleTexts){
        // Returns early when neither array has entries, so nothing is looked up in the view.
        if( (iconUrls == null || iconUrls.length == 0) && (titleTexts == null || titleTexts.length == 0) ){
            return;
        }
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        try {
            // Arrays are read by item position, so entry i belongs to the i-th tab. With 4 tabs
            // and 3 URLs, tabs 0 to 2 load and i = 3 throws out of bounds. The catch then ends the
            // loop, so tab 3 also gets no title even if titleTexts has 4 entries.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                ImageView iv = (ImageView) itemView.findViewById(R.id.icon);//获取到你想要修改的控件
                TextView tv = (TextView) itemView.findViewById(R.id.title);
                if(iconUrls != null && iconUrls.length > 0)
                {
                    // Glide loads the image asynchronously, so the icon changes after this method
                    // returns.
                    Glide.with(bottomNavigationView.getContext()).load(iconUrls[i]).into(iv);
                }

                if(titleTexts != null && titleTexts.length > 0)
                {
                    tv.setText(titleTexts[i]);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 替换刷新图标
     *
     * @param bottomNavigationView
     * @param tabIndex              tab项的索引
     * @param iconUrl               图标的路径
     */
    public static void replaceRefreshImage(BottomNavigationView bottomNavigationView, int tabIndex, String iconUrl) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        try {
            // An out-of-range tabIndex gives a null item here, and the resulting exception is
            // caught below, so nothing changes.
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(tabIndex);
            ImageView iv = (ImageView) itemView.findViewById(R.id.icon);//获取到你想要修改的控件
            Glide.with(bottomNavigationView.getContext()).load(iconUrl).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
