/*
 * Makes a RecyclerView creep along its scroll axis. start() posts a task that scrolls by STEP
 * pixels and reposts itself every FRAME_DELAY ms for as long as mRunning is true. stop() clears
 * the flag and the pending task. Detaching from the window drops the pending task, and attaching
 * again restarts it if the view was still running.
 */
package com.ixtero.virtuegarden_android.weight.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A marquee list: between start() and stop() it keeps scrolling by a few pixels per frame. With an
 * adapter whose count is endless it loops without end. Without a layout manager from XML it uses a
 * vertical LinearLayoutManager.
 */
public class AutoScrollRecyclerView extends RecyclerView {
    /**
     * About one frame at 60Hz. With STEP this gives roughly 2 * 1000 / 16 = 125px of scrolling per
     * second.
     */
    private static final long FRAME_DELAY = 16;
    private static final int STEP = 2;
    private boolean mRunning;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            LayoutManager lm = getLayoutManager();
            if (lm != null) {
                // Scrolls along whichever axis the layout manager supports, or both if it supports
                // both.
                scrollBy(lm.canScrollHorizontally() ? STEP : 0, lm.canScrollVertically() ? STEP : 0);
            }
            // The task reposts itself, so scrolling goes on until stop() or detach removes it.
            postDelayed(this, FRAME_DELAY);
        }
    };

    public AutoScrollRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // RecyclerView's constructor has already applied any layout manager set in the XML, so the
        // default is used only when there is none.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }

    public void start() {
        // Without this guard a second start() would queue a second task and double the speed.
        if (mRunning) {
            return;
        }
        mRunning = true;
        postDelayed(mScrollTask, FRAME_DELAY);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mScrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            // Removing the task first ensures only one copy is ever queued.
            removeCallbacks(mScrollTask);
            postDelayed(mScrollTask, FRAME_DELAY);
        }
    }
}
