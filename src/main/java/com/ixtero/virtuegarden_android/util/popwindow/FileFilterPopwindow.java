/*
 * Shows a drop-down panel of file filter options and reports the chosen ones to a caller. The list
 * passed in holds title rows (type 0) and option rows (type 1), and they are laid out in a
 * three-column grid. Tapping an option adds it to a selection set. That set is the caller's own
 * set when one was given, so it changes as the user taps. The reset button rebuilds the set
 * through DataMoudleFileFilterHelper, while confirm needs at least one selection. Both buttons
 * pass the set to ResultCallBack with an isReset flag and then dismiss the panel.
 */
package com.ixtero.virtuegarden_android.util.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonMulptBaseRVAdapter;
import com.ixtero.virtuegarden_android.control.model.MultiItemType;
import com.ixtero.virtuegarden_android.control.model.datamoudle.local.DataMoudleFileFilterBean;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.helper.DataMoudleFileFilterHelper;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.ToastUitl;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 文件筛选
 */
public class FileFilterPopwindow extends BasePopupWindow {
    RecyclerView mRecyclerView;

    /**
     * 筛选过后的字段
     */
    private Set<DataMoudleFileFilterBean> mSelectedSets;

    /**
     * Rows for the adapter in display order. restAllData also uses them to rebuild the default
     * selection.
     */
    private List<DataMoudleFileFilterBean> list;

    /**
     * Stays null until setResultCallBack is called; both buttons skip the call in that case.
     */
    ResultCallBack callBack;

    CommonMulptBaseRVAdapter<DataMoudleFileFilterBean> mAdapter;

    /**
     * The given set is kept by reference, not copied, so taps change the caller's set until a
     * reset swaps in a new one. A null set becomes an empty HashSet.
     */
    public FileFilterPopwindow(Context context, List<DataMoudleFileFilterBean> list, Set<DataMoudleFileFilterBean> set) {
        super(context);
        this.list = list;
        this.mSelectedSets = set != null ? set : new HashSet<>();
        setAlignBackgroundGravity(Gravity.BOTTOM);
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
        setContentView(R.layout.datamoudle_file_filter_popwindow);
    }

    public void setResultCallBack(ResultCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onViewCreated(View contentView) {
        mRecyclerView = contentView.findViewById(R.id.recyclerview);
        // Three columns. The span lookup below relies on this count so that a title fills a whole
        // row.
        CommonViewUtil.initRecyclerGridLayoutManager(getContext(), mRecyclerView, LinearLayout.VERTICAL, 3);
        CommonViewUtil.cancleRecyclerViewAnimation(mRecyclerView);
        mAdapter = new CommonMulptBaseRVAdapter<DataMoudleFileFilterBean>(list,
                new MultiItemType(0, R.layout.common_type_title_layout),
                new MultiItemType(1, R.layout.common_type_content_layout)
        ) {
            @Override
            protected void convertData(BaseViewHolder holder, DataMoudleFileFilterBean item) {
                switch (item.getType()) {
                    case 0:
                        LinearLayout titleRoot = (LinearLayout) holder.getView(R.id.title_root);
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) titleRoot.getLayoutParams();
                        // Only the row at adapter position 0 gets a 6dp top margin, and every
                        // later title gets 12dp, so the first group sits closer to the top edge.
                        layoutParams.topMargin = DisplayUtil.dip2px(holder.getLayoutPosition() == 0 ? 6.0F : 12.0F);
                        titleRoot.setLayoutParams(layoutParams);
                        holder.setText(R.id.tv_title, item.getTitle());
                        break;
                    case 1:
                        ShapeTextView textView = holder.getView(R.id.tv_content);
                        textView.setText(item.getContent());
                        // The chip colour is worked out again on each bind from the selection set,
                        // which is why a click only needs to notify the adapter.
                        updateTextViewContentSeletedState(textView, item);
                        break;
                }
            }
        };
        // Must match the column count of 3 set above; a smaller value would let option chips share
        // a row with a title.
        mAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                //标题类型占满一行的3个格子，内容类型占1个
                return viewType == 0 ? 3 : 1;
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Title rows are ignored, and only option rows (type 1) change the selection.
                DataMoudleFileFilterBean dataMoudleFileFilterBean = (DataMoudleFileFilterBean) adapter.getItem(position);
                if (dataMoudleFileFilterBean.getType() == 1) {
                    // Tapping an option that is already selected does nothing, so a choice cannot
                    // be undone here; only reset clears choices.
                    if (!isChecked(dataMoudleFileFilterBean)) {
                        if (dataMoudleFileFilterBean.isMultipleChoices) {
                            mSelectedSets.add(dataMoudleFileFilterBean);
                        } else {
                            // For a single-choice group, any selected item with the same title is
                            // dropped first. For example, with A selected under the title
                            // "Format", tapping B under "Format" removes A and then adds B.
                            removeSameTypeData(dataMoudleFileFilterBean);
                            mSelectedSets.add(dataMoudleFileFilterBean);
                        }
                    }
                    // The whole list is redrawn because a single-choice tap can also turn off
                    // another chip.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        findViewById(R.id.tv_rest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restAllData();
                if (callBack != null) {
                    // restAllData has already replaced mSelectedSets, so the callback gets the
                    // rebuilt set, not the one from the constructor.
                    callBack.onResultCallBack(true, mSelectedSets);
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing selected shows a short toast and keeps the panel open,
                // and no callback is made.
                if (!isExitSelected()) {
                    ToastUitl.showShort("请选择相应类型");
                    return;
                }
                if (callBack != null) {
                    callBack.onResultCallBack(false, mSelectedSets);
                }
                dismiss();
            }
        });
    }

    /**
     * Returns false for a null or empty set. The null check matters after restAllData, whose new
     * set comes from the helper.
     */
    public boolean isExitSelected() {
        if (mSelectedSets == null || mSelectedSets.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Uses the set's contains, so a match depends on the bean's equals and hashCode, not on object
     * identity alone.
     */
    public boolean isChecked(DataMoudleFileFilterBean dataMoudleFileFilterBean) {
        if (mSelectedSets.size() == 0) {
            return false;
        }
        return mSelectedSets.contains(dataMoudleFileFilterBean);
    }

    /**
     * Items are matched by title alone, which acts as the group key. The iterator's remove is used
     * so the set can shrink while it is being walked.
     */
    public void removeSameTypeData(DataMoudleFileFilterBean dataMoudleFileFilterBean) {
        if (mSelectedSets.size() == 0) {
            return;
        }
        Iterator<DataMoudleFileFilterBean> iterator = mSelectedSets.iterator();
        while (iterator.hasNext()) {
            DataMoudleFileFilterBean fileFilterBean = iterator.next();
            if (fileFilterBean.title.equals(dataMoudleFileFilterBean.getTitle())) {
                iterator.remove();
            }
        }
    }

    /**
     * Builds one "title: content" line per selected item after a header line, with each line
     * ending in CRLF. Order follows the set's iteration order.
     */
    public String printSelectedData() {
        StringBuffer data = new StringBuffer();
        data.append("选中的数据类型\r\n");
        for (DataMoudleFileFilterBean dataMoudleFileFilterBean : mSelectedSets) {
            data.append(dataMoudleFileFilterBean.title + ": " + dataMoudleFileFilterBean.content);
            data.append("\r\n");
        }
        return data.toString();
    }

    /**
     * The clear runs on the old set, which may be the caller's set, before the field points to the
     * helper's result. The caller's set therefore ends up empty.
     */
    public void restAllData() {
        mSelectedSets.clear();
        mSelectedSets = DataMoudleFileFilterHelper.getSelectedFilterData(this.list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Selected chips get the accent fill with white text, and others get a grey fill with dark
     * grey text. intoBackground is called after both setters to apply the new solid colour to the
     * background.
     */
    public void updateTextViewContentSeletedState(ShapeTextView textView, DataMoudleFileFilterBean dataMoudleFileFilterBean) {
        boolean isChecked = isChecked(dataMoudleFileFilterBean);
        int color = getContext().getResources().getColor(isChecked ? R.color.color_base_0DC4B9 : R.color.color_E6E6E6);
        int textColor = getContext().getResources().getColor(isChecked ? R.color.white : R.color.color_666666);
        textView.setSolidColor(color);
        textView.setTextColor(textColor);
        textView.intoBackground();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides down from the top over 250ms, which fits a panel aligned below its anchor.
        Animation asAnimation = AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow();
        asAnimation.setDuration(250);
        return asAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation asAnimation = AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toShow();
        asAnimation.setDuration(250);
        return asAnimation;
    }


    /**
     * isReset is true when the reset button was pressed and false for confirm; both pass the
     * current selection set.
     */
    public interface ResultCallBack {
        void onResultCallBack(boolean isReset, Set<DataMoudleFileFilterBean> dataMoudleFileFilterBeans);

    }

}
