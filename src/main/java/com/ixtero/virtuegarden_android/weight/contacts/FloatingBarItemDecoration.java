/*
 * Draws the address book's letter bars inside a RecyclerView. getItemOffsets opens a gap above
 * each section's first item, onDraw paints a bar into that gap, and onDrawOver paints the pinned
 * bar for the first visible item's section on top of the content. All three read the same
 * position-to-letter map, so a change to it shows at the next layout or draw.
 */
package com.ixtero.virtuegarden_android.weight.contacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * Letter bars of the address book: a bar above the first item of each section, and a bar pinned
 * at the top showing the current section, pushed up by the next section's bar.
 * The map (adapter position of a section's first item -> its letter) is read live, so the
 * caller may refill it in place.
 */
public class FloatingBarItemDecoration extends RecyclerView.ItemDecoration {
    private final Map<Integer, String> mList;
    private final int mTitleHeight;
    private final int mTextStartMargin;
    private final Paint mBackgroundPaint;
    private final Paint mTextPaint;
    /**
     * Vertical offset of the text baseline inside a bar, so the text's ascent-to-descent box is
     * centred.
     */
    private final int mTextBaselineOffset;

    public FloatingBarItemDecoration(Context context, Map<Integer, String> list) {
        this.mList = list;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (28 * density);
        mTextStartMargin = (int) (16 * density);
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(Color.parseColor("#F2F2F2"));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // FontMetrics.top is negative, so this is (height + |top| - bottom) / 2, which centres the
        // glyphs on the bar's middle.
        mTextBaselineOffset = (int) ((mTitleHeight - fm.bottom - fm.top) / 2);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view whose adapter position is unknown (-1) matches no key in the map, so it gets no
        // gap.
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, mList.containsKey(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String tag = mList.get(position);
            if (tag != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The bar's bottom touches the child's top margin, filling the gap opened by
                // getItemOffsets.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, tag);
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // An empty map or an empty list draws no pinned bar.
        if (parent.getChildCount() == 0 || mList.isEmpty()) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String tag = getTag(position);
        if (tag == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next section's bar pushes the pinned one up as it reaches it.
        if (mList.containsKey(position + 1) && first.getBottom() < mTitleHeight) {
            // The top can go negative. With an 84px bar and the first child's bottom at 50px, the
            // bar is drawn from -34 to 50, so it slides up with the item.
            top = first.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, tag);
    }

    /** Letter of the section the position belongs to. */
    private String getTag(int position) {
        // Finds the largest section start that is not after the position, scanning every entry on
        // each frame. With starts {0:A, 5:B, 12:C}, position 7 gives B. A position before every
        // start gives null.
        String tag = null;
        int start = -1;
        for (Map.Entry<Integer, String> entry : mList.entrySet()) {
            if (entry.getKey() <= position && entry.getKey() > start) {
                start = entry.getKey();
                tag = entry.getValue();
            }
        }
        return tag;
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        c.drawRect(left, top, right, top + mTitleHeight, mBackgroundPaint);
        // The text goes mTextStartMargin in from the bar's left edge, on the centred baseline.
        c.drawText(tag, left + mTextStartMargin, top + mTextBaselineOffset, mTextPaint);
    }
}
