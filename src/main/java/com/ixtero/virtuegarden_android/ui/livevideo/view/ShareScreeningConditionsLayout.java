/*
 * A bare LinearLayout subclass with only the Context constructor, so it can be created from code
 * but adds no behaviour.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.view;

import android.content.Context;
import android.widget.LinearLayout;

public class ShareScreeningConditionsLayout extends LinearLayout {
    public ShareScreeningConditionsLayout(Context context) {
        super(context);
    }
}
