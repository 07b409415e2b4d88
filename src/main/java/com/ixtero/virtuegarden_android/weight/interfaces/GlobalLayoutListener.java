package com.ixtero.virtuegarden_android.weight.interfaces;

import android.view.View;

/**
 * Called once after the view's first layout, when its size is known.
 */
public interface GlobalLayoutListener {
    void onGlobalLayout(View view);
}
