package com.ixtero.virtuegarden_android.weight.interfaces;

import android.view.View;

/**
 * Click on a highlighted part of a text; result is the clicked text, or null where the caller
 * highlights a single part.
 */
public interface ClickableSpanListener {
    void onClick(View view, String result);
}
