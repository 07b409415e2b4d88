/*
 * Reserves room after each list item in getItemOffsets and paints a divider rectangle into that
 * room in onDraw. Both skip the last adapter item and views without an adapter position by the
 * same rule, so a drawn divider always sits in reserved space. setParam can be chained after the
 * constructor to replace the default 1px light-grey line and to add the spaces. Offsets are read
 * again on each layout, so a change shows from the next one.
 */
package com.sollevel.common.commonwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the items of a linear list (all sizes in px). VERTICAL: a line of dividerWidth
 * under each item but the last, inset by leftSpace/rightSpace, with topSpace above and bottomSpace
 * below it. HORIZONTAL: the same to the right of each item, the spaces turned a quarter.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final Context mContext;
    private final int orientation;
    private final int leftSpace;
    private final int rightSpace;
    /**
     * The defaults are a 1px line with no top or bottom space until setParam is called.
     */
    private int dividerWidth = 1;
    private int topSpace;
    private int bottomSpace;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpacesItemDecoration(Context context, int orientation, int leftSpace, int rightSpace) {
        this.mContext = context;
        this.orientation = orientation;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        paint.setColor(0xFFD8D8D8);
    }

    /**
     * dividerColorRes is a colour resource id.
     */
    public SpacesItemDecoration setParam(int dividerColorRes, int dividerWidth, int bottomSpace, int topSpace) {
        paint.setColor(ContextCompat.getColor(mContext, dividerColorRes));
        this.dividerWidth = dividerWidth;
        this.bottomSpace = bottomSpace;
        this.topSpace = topSpace;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers views being removed; the last item gets no gap, so the list ends
        // flush.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            return;
        }
        // For example, topSpace 8, dividerWidth 1 and bottomSpace 8 reserve 17px after each item.
        int size = topSpace + dividerWidth + bottomSpace;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A zero width still leaves the spaces as blank gaps but draws no line.
        if (dividerWidth <= 0) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts topSpace below the item's bottom margin, which is where the
                // reserved offset begins.
                int top = child.getBottom() + lp.bottomMargin + topSpace;
                c.drawRect(parent.getPaddingLeft() + leftSpace, top,
                        parent.getWidth() - parent.getPaddingRight() - rightSpace, top + dividerWidth, paint);
            } else {
                // The horizontal case reuses the same fields: topSpace is the gap before the line,
                // and leftSpace and rightSpace inset its top and bottom ends.
                int left = child.getRight() + lp.rightMargin + topSpace;
                c.drawRect(left, parent.getPaddingTop() + leftSpace,
                        left + dividerWidth, parent.getHeight() - parent.getPaddingBottom() - rightSpace, paint);
            }
        }
    }
}
