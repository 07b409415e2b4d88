/*
 * Renders a row of text tabs from HomeTagEntity titles, styling the tab at mTabSelectIndex as
 * selected and all others as plain. The adapter holds the selected index, which callers set
 * through setTabSelectIndex. That call rebinds every item, so the previously selected tab loses
 * its styling. The selection state also drives a bottom compound drawable tinted with the theme's
 * primary colour.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.home;

import android.graphics.Typeface;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.home.main.HomeTagEntity;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.color.AppThemeUIUtil;

import java.util.List;

public class HomeTagAdapter extends BaseQuickAdapter<HomeTagEntity, BaseViewHolder> {
    /**
     * This is compared with layout positions. It defaults to 0, so the first tab is selected until
     * set otherwise, and an index outside the list leaves every tab plain.
     */
    private int mTabSelectIndex;

    public void setTabSelectIndex(int mTabSelectIndex) {
        this.mTabSelectIndex = mTabSelectIndex;
        // A full refresh is used because two rows change at once: the old selection and the new
        // one.
        notifyDataSetChanged();
    }

    private int mThemeUICorlorPirmary;

    public HomeTagAdapter(List<HomeTagEntity> data) {
        super(R.layout.home_item_tag_layout_content, data);

        // 主题主色
        mThemeUICorlorPirmary = AppThemeUIUtil.getInstance().getThemeUICorlorPirmary();
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTagEntity item) {
        AppCompatCheckedTextView tabView = helper.getView(R.id.tv_tab_title);
        tabView.setText(item.getTitle());
        updateSelectTab(tabView, helper.getLayoutPosition());


    }

    private void updateSelectTab(AppCompatCheckedTextView tabView, int position) {
        if (mTabSelectIndex == position) {
            tabView.setChecked(true);
            tabView.setTextSize(18f);
            tabView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            tabView.setTypeface(Typeface.DEFAULT_BOLD);
            // Selected tabs get a 5dp gap between the text and the indicator; plain tabs get none.
            tabView.setCompoundDrawablePadding(DisplayUtil.dip2px(5));
        } else {
            tabView.setChecked(false);
            tabView.setTextSize(16f);
            tabView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            tabView.setTypeface(Typeface.DEFAULT);
            tabView.setCompoundDrawablePadding(DisplayUtil.dip2px(0));
        }
        // This reads the isChecked value set just above, so the indicator follows the same branch
        // as the text styling.
        CommonViewUtil.setViewCompoundDrawables(getContext(), tabView.isChecked(), mThemeUICorlorPirmary, tabView, R.drawable.portal_announcement_tab_selector, Gravity.BOTTOM);

    }


}
