/*
 * Lays a list out as a grid built from nested horizontal LinearLayouts, one row layout per group
 * of mSpanCount items, each cell inflated from one layout resource. setAdapter stores the layout
 * id, span count and binder, then hands the data to setList, which rebuilds every child through
 * addView. The OnConvert callback fills each cell that has data, and OnItemClickListener receives
 * the cell's list position on a click. The layout id and span count must be set through setAdapter
 * before a non-empty list is shown.
 */
package com.ixtero.virtuegarden_android.weight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtero.virtuegarden_android.util.Collection;

import java.util.ArrayList;
import java.util.List;

public class CustomGridView<T> extends android.widget.LinearLayout {
    private List<T> list = new ArrayList<>();
    private int mLayoutResId;
    private int mSpanCount;
    private OnConvert<T> onConvertListener;
    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        public void onItemClickListener(int position);
    }
    public CustomGridView(Context context) {
        super(context);
        init();
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private LayoutInflater mLayoutInflater;
    /**
     * Caches one inflater so addView does not look it up for every cell.
     */
    private void init() {

        mLayoutInflater = LayoutInflater.from(getContext());
    }

    public void setAdapter(int resId, int spanCount, List<T> list, OnConvert onConvertListener) {
        mLayoutResId = resId;
        mSpanCount = spanCount;
        this.onConvertListener=onConvertListener;
        setList(list);
    }

    /**
     * If the new list is null or empty, this.list remains the old list just cleared, so the grid
     * ends up empty.
     */
    public void setList(List<T> list) {
        // Passing the list already held must not wipe its contents
        if (list != this.list)
            this.list.clear();
        if (list != null && list.size() > 0)
            this.list = list;
        addView();
    }

    private void addView() {
        // Rebuilds the whole grid from scratch on each call, so repeated setList calls never stack
        // rows.
        if (getChildCount() > 0) removeAllViews();
        if(Collection.isListEmpty(list))
            return;
        int listsize = list.size();
        // Ceiling division, for example 7 items with span 3 gives 2 + 1 = 3 rows.
        int rows = listsize / mSpanCount + ((listsize % mSpanCount) > 0 ? 1 : 0);
        int cols;
        for (int i = 0; i < rows; i++) {
            LinearLayout subParent = new LinearLayout(getContext());
            // One params object is created lazily and shared by every row layout.
            if(childParentParams==null)
                childParentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            subParent.setLayoutParams(childParentParams);

            cols = listsize % mSpanCount != 0 ? (listsize % mSpanCount + 1) : mSpanCount;
            cols = i == rows - 1 ? cols : mSpanCount;
            addView(subParent);
            int start = i * mSpanCount;
            // After this clamp every row holds mSpanCount cells: with 7 items and span 3 the last
            // row first gets 7 % 3 + 1 = 2, then becomes 3, covering positions 6, 7 and 8.
            cols = cols > mSpanCount ? cols : mSpanCount;
            for (int j = 0; j < cols; j++) {
                // Final so the click listener below captures this cell's own position.
                final int position = j + start;
                // The grid is passed as parent only for layout params and is not attached, since
                // the view is added to the row below.
                View view = mLayoutInflater.inflate(mLayoutResId, this, false);
                // Padding cells past the list's end are added blank, with no binding and no click
                // handler.
                if (position < list.size()) {
                    if(onConvertListener!=null)
                        onConvertListener.convert(view, position, list.get(position));
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(onItemClickListener!=null)
                                onItemClickListener.onItemClickListener(position);
                        }
                    });
                }
                subParent.addView(view);
            }
        }
    }
    public interface OnConvert<T> {
        public void convert(View view, int position, T t);
    }
    LinearLayout.LayoutParams childParentParams;
}
