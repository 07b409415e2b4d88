/*
 * Detects the soft keyboard opening and closing by comparing the window's visible frame with the
 * root view's height on every global layout of the activity's content view. The constructor
 * registers the listener, and a callback is sent only when the shown/hidden state flips.
 */
package com.ixtero.virtuegarden_android.weight.interfaces;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's window for the soft keyboard opening and closing.
 */
public class KeyBoardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View mContentView;
    private KeyBoardListener mKeyBoardListener;
    private boolean mShowing;

    public KeyBoardChangeListener(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        if (mContentView != null) {
            // If there is no content view, nothing is registered, so onGlobalLayout is never
            // called.
            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.mKeyBoardListener = keyBoardListener;
    }

    /**
     * The keyboard counts as shown when it covers more than a quarter of the root view.
     */
    @Override
    public void onGlobalLayout() {
        View root = mContentView.getRootView();
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = root.getHeight();
        int keyboardHeight = screenHeight - visible.bottom;
        // For example, a 2400px root with the visible frame ending at 1500 gives a 900px keyboard,
        // which is more than 600, so it counts as shown. A zero height before the first layout
        // counts as hidden.
        boolean showing = screenHeight > 0 && keyboardHeight > screenHeight / 4;
        // mShowing starts false, so no callback is sent until the keyboard first opens. When it
        // closes, the reported height is 0.
        if (showing != mShowing) {
            mShowing = showing;
            if (mKeyBoardListener != null) {
                mKeyBoardListener.onKeyboardChange(showing, showing ? keyboardHeight : 0);
            }
        }
    }
}
