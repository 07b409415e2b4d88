// Stand-in for ExpectAnim (com.github.florent37.expectanim): moves views towards their expected state by percent.
package com.github.florent37.expectanim;

import android.graphics.RectF;
import android.view.View;

import com.github.florent37.expectanim.core.AnimExpectation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This stub sets values only through setPercent; real ExpectAnim also has start() for a timed
 * animation.
 */
public class ExpectAnim {
    private final List<Entry> mEntries = new ArrayList<>();

    public ExpectAnim expect(View view) {
        mEntries.add(new Entry(view));
        return this;
    }

    public ExpectAnim toBe(AnimExpectation... expectations) {
        mEntries.get(mEntries.size() - 1).expectations.addAll(Arrays.asList(expectations));
        return this;
    }

    public ExpectAnim toAnimation() {
        for (Entry entry : mEntries) {
            View v = entry.view;
            entry.start = new float[]{v.getTranslationX(), v.getTranslationY(), v.getScaleX(), v.getScaleY(), v.getAlpha()};
        }
        return this;
    }

    public void setPercent(float percent) {
        if (mEntries.isEmpty()) {
            return;
        }
        if (mEntries.get(0).start == null) {
            toAnimation();
        }
        float p = Math.max(0f, Math.min(1f, percent));
        Map<View, RectF> targets = new HashMap<>();
        for (Entry entry : mEntries) {
            float[] end = computeEnd(entry, targets);
            View v = entry.view;
            v.setTranslationX(entry.start[0] + (end[0] - entry.start[0]) * p);
            v.setTranslationY(entry.start[1] + (end[1] - entry.start[1]) * p);
            v.setScaleX(entry.start[2] + (end[2] - entry.start[2]) * p);
            v.setScaleY(entry.start[3] + (end[3] - entry.start[3]) * p);
            v.setAlpha(entry.start[4] + (end[4] - entry.start[4]) * p);
        }
    }

    // end values {translationX, translationY, scaleX, scaleY, alpha}; records the view's target bounds in window coordinates
    private float[] computeEnd(Entry entry, Map<View, RectF> targets) {
        View v = entry.view;
        float density = v.getResources().getDisplayMetrics().density;
        float[] end = entry.start.clone();
        for (AnimExpectation e : entry.expectations) {
            if (e.type == AnimExpectation.Type.SCALE) {
                end[2] = e.valueX;
                end[3] = e.valueY;
            } else if (e.type == AnimExpectation.Type.ALPHA) {
                end[4] = e.valueX;
            }
        }
        float[] parent = parentLocation(v);
        float baseLeft = v.getLeft() + v.getPivotX() * (1 - end[2]);
        float baseTop = v.getTop() + v.getPivotY() * (1 - end[3]);
        float width = v.getWidth() * end[2];
        float height = v.getHeight() * end[3];
        float left = baseLeft + end[0];
        float top = baseTop + end[1];
        for (AnimExpectation e : entry.expectations) {
            float margin = e.getMarginDp() * density;
            switch (e.type) {
                case LEFT_OF_PARENT:
                    left = margin;
                    break;
                case TOP_OF_PARENT:
                    top = margin;
                    break;
                case TO_RIGHT_OF:
                    left = boundsOf(e.otherView, targets).right - parent[0] + margin;
                    break;
                case SAME_CENTER_VERTICAL_AS:
                    top = boundsOf(e.otherView, targets).centerY() - parent[1] - height / 2;
                    break;
                default:
                    break;
            }
        }
        end[0] = left - baseLeft;
        end[1] = top - baseTop;
        targets.put(v, new RectF(left + parent[0], top + parent[1], left + parent[0] + width, top + parent[1] + height));
        return end;
    }

    private static RectF boundsOf(View view, Map<View, RectF> targets) {
        RectF target = targets.get(view);
        if (target != null) {
            return target;
        }
        float[] parent = parentLocation(view);
        float left = parent[0] + view.getLeft() + view.getTranslationX() + view.getPivotX() * (1 - view.getScaleX());
        float top = parent[1] + view.getTop() + view.getTranslationY() + view.getPivotY() * (1 - view.getScaleY());
        return new RectF(left, top, left + view.getWidth() * view.getScaleX(), top + view.getHeight() * view.getScaleY());
    }

    private static float[] parentLocation(View view) {
        int[] location = new int[2];
        if (view.getParent() instanceof View) {
            ((View) view.getParent()).getLocationInWindow(location);
        }
        return new float[]{location[0], location[1]};
    }

    private static class Entry {
        final View view;
        final List<AnimExpectation> expectations = new ArrayList<>();
        float[] start;

        Entry(View view) {
            this.view = view;
        }
    }
}
