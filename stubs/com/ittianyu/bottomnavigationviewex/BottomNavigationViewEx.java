// Stand-in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex): Material's BottomNavigationView with the shifting switches.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // without animation the selected label keeps the unselected label's size, so nothing scales
    public void enableAnimation(boolean enable) {
        // Passing true changes nothing in this stub, while BottomNavigationViewEx switches the
        // scaling animation back on.
        if (!enable) {
            setItemTextAppearanceActive(com.google.android.material.R.style.TextAppearance_AppCompat_Caption);
            setItemTextAppearanceInactive(com.google.android.material.R.style.TextAppearance_AppCompat_Caption);
        }
    }

    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LABEL_VISIBILITY_SELECTED : LABEL_VISIBILITY_LABELED);
    }

    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }
}
