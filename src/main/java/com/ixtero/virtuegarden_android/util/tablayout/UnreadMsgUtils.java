/*
 * Shows an unread count on a tab's badge view, resizing it by how many digits it shows; a null
 * view is ignored.
 */
package com.ixtero.virtuegarden_android.util.tablayout;

import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

/**
 * Unread badge on a MsgView: hidden for 0, a round dot with the count below 10, a wider pill up to
 * 99 and "99+" above.
 */
public class UnreadMsgUtils {

    public static void showMesg(MsgView msgView, int num) {
        if (msgView == null) {
            return;
        }
        // Zero and negative counts both hide the badge, and GONE frees its space in the layout.
        if (num <= 0) {
            msgView.setVisibility(View.GONE);
            return;
        }
        msgView.setVisibility(View.VISIBLE);
        float density = msgView.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        if (num < 10) {
            msgView.setPadding(0, 0, 0, 0);
            msgView.setText(String.valueOf(num));
            // An 18dp square with no padding keeps one digit a round dot. When lp is null the view
            // keeps its current size and only the text changes.
            if (lp != null) lp.width = (int) (18 * density);
        } else {
            // Two or more characters get 6dp of side padding and a wrapped width, giving a pill:
            // 150 shows "99+", 42 shows "42".
            msgView.setPadding((int) (6 * density), 0, (int) (6 * density), 0);
            msgView.setText(num > 99 ? "99+" : String.valueOf(num));
            if (lp != null) lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (lp != null) {
            lp.height = (int) (18 * density);
            msgView.setLayoutParams(lp);
        }
    }
}
