/*
 * Bottom sheet of text actions supplied by the caller, with a "取消" row always added last. The
 * constructor copies the caller's list and appends that row, onViewCreated fills the adapter, and
 * convertData styles the cancel row apart and hides the trailing divider on the last row. Tapping
 * "取消" closes the sheet; tapping any other row passes the view and position to the listener and
 * leaves the sheet open.
 */
package com.ixtero.virtuegarden_android.util.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonBaseRVAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 数据模块编辑文件popwindow
 */
public class DataMoudleEditPopwindow extends BasePopupWindow {
    RecyclerView mRecyclerView;

    CommonBaseRVAdapter<String> adapter;
    /**
     * Null until setListener is called; taps on non-cancel rows are ignored while it is null.
     */
    OnClickListener listener;
    List<String> list;
    int defaultTextColor;
    int cancleTextColor;
    String selectText;

    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }


    public CommonBaseRVAdapter<String> getAdapter() {
        return adapter;
    }

    /**
     * The caller's list is copied, so appending the cancel row leaves it untouched; e.g. ["A",
     * "B"] becomes three rows with "取消" at position 2, and positions 0 and 1 still match the
     * caller's indexes.
     */
    public DataMoudleEditPopwindow(Context context, List<String> list) {
        super(context);
        this.list = new ArrayList<>();
        this.list.addAll(list);
        this.list.add("取消");
        // Colors are resolved once here and reused for every row bound later.
        defaultTextColor = context.getResources().getColor(R.color.color_333333);
        cancleTextColor = context.getResources().getColor(R.color.colorPrimary);
        setAlignBackgroundGravity(Gravity.BOTTOM);
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
        setContentView(R.layout.datamoudle_edit_file_popwindow);
    }

    @Override
    public void onViewCreated(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerview);

        // The adapter starts empty and receives the prepared list just after, through setList.
        mRecyclerView.setAdapter(adapter = new CommonBaseRVAdapter<String>(R.layout.datamoudle_item_edit_layout,new ArrayList<>()){
            @Override
            protected void convertData(BaseViewHolder holder, String s) {
                View lingView = holder.getView(R.id.ling_view);
                View lingView2 = holder.getView(R.id.ling_view2);

                AppCompatTextView tvContent = holder.getView(R.id.tv_content);
                tvContent.setText(s);
                // Matching is by text, so a caller item that is exactly "取消" would also get the
                // cancel color and would dismiss instead of reaching the listener.
                if ("取消".equals(s)) {
                    tvContent.setTextColor(cancleTextColor);
                    lingView.setVisibility(View.VISIBLE);
                } else {
                    tvContent.setTextColor(defaultTextColor);
                    lingView.setVisibility(View.GONE);
                }
                // Only the last row, normally the appended cancel row, hides the second divider,
                // so no line is drawn below the final entry.
                if (holder.getLayoutPosition()== getData().size()-1) {
                    lingView2.setVisibility(View.GONE);
                } else {
                    lingView2.setVisibility(View.VISIBLE);
                }
            }
        });
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String item = (String) adapter.getItem(position);
                // The cancel row closes the sheet without calling the listener.
                if ("取消".equals(item)) {
                    dismiss();
                    return;
                }
                // The sheet stays open after this call, so the listener must dismiss it if that is
                // wanted.
                if (listener != null) {
                    listener.onClick(view, position);
                }

            }
        });

    }

    @Override
    protected Animation onCreateShowAnimation() {
        Animation animation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
        // Slides in from the bottom over 200 ms.
        animation.setDuration(200L);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation animation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toShow();
        animation.setDuration(200L);
        return animation;
    }
}
