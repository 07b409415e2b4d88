/*
 * Base RecyclerView adapter over BaseQuickAdapter that adds ways to install an empty view and
 * sends item binding to onConvert. The setDefaultEmptyView overloads inflate a layout or take a
 * given view, size it to match the parent (or to a chosen height) and hand it to setEmptyView. The
 * no-argument and String overloads also keep the layout's tv_empty text view in mTvEmptyView.
 * setEmptyTextParams and setEmptyText act only on that kept text view and do nothing while it is
 * null.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonutils.color.AppThemeUIUtil;

public abstract class CommonBaseQuickAdapter<T, B extends RecyclerView.ViewHolder> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Null until setDefaultEmptyView() or a String overload runs; the int and View overloads leave
     * any earlier value in place.
     */
    AppCompatTextView mTvEmptyView;
    /**
     * Holds the last view inflated by an overload; the View overload does not store its view here.
     */
    View emptyView;
    /**
     * Primary theme colour, read once per adapter at construction for subclasses to use.
     */
    protected int themeUICorlorPirmary = AppThemeUIUtil.getInstance().getThemeUICorlorPirmary();

    public CommonBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * 设置默认的emptyview
     */
    public void setDefaultEmptyView(int layoutId) {
        // Inflated with a null parent, so the root's XML layout params are dropped; the next lines
        // set -1 by -1, which is MATCH_PARENT in both directions.
        emptyView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        emptyView.setLayoutParams(layoutParams);
        setEmptyView(emptyView);
    }
    /**
     * The given view is neither kept in emptyView nor searched for tv_empty, so later text calls
     * still reach any earlier text view.
     */
    public void setDefaultEmptyView(View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        setEmptyView(view);
    }

    /**
     * 使用默认的空布局
     */
    public void setDefaultEmptyView() {
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.portal_annoumcement_emtpy_layout, null);
        mTvEmptyView = emptyView.findViewById(R.id.tv_empty);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        emptyView.setLayoutParams(layoutParams);
        setEmptyView(emptyView);
    }

    /**
     * 使用默认的空布局并设置提示消息
     */
    public void setDefaultEmptyView(String tips) {
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.portal_annoumcement_emtpy_layout, null);
        mTvEmptyView = emptyView.findViewById(R.id.tv_empty);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        emptyView.setLayoutParams(layoutParams);
        mTvEmptyView.setText(tips);
        setEmptyView(emptyView);
    }

    /**
     * 使用默认的空布局并设置提示消息
     */
    public void setDefaultEmptyView(String tips, int height) {
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.portal_annoumcement_emtpy_layout, null);
        mTvEmptyView = emptyView.findViewById(R.id.tv_empty);
        // Width stays MATCH_PARENT; height is used as given in pixels, so 400 gives an empty area
        // 400 pixels tall.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, height);
        emptyView.setLayoutParams(layoutParams);
        mTvEmptyView.setText(tips);
        setEmptyView(emptyView);
    }

    /**
     * 对空的View设置宽高
     */
    public void setEmptyTextParams(int width, int height) {
        if (mTvEmptyView != null) {
            // The cast requires tv_empty's parent in the empty layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvEmptyView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mTvEmptyView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 对空的View设置宽高 和 对齐方式
     */
    public void setEmptyTextParams(int width, int height, int gravity) {
        if (mTvEmptyView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvEmptyView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mTvEmptyView.setLayoutParams(layoutParams);
            mTvEmptyView.setGravity(gravity);
        }
    }


    public void setEmptyText(String content){
        if (mTvEmptyView != null) {
            // Null or empty content leaves the current text as it is.
            if(!TextUtils.isEmpty(content)){
                mTvEmptyView.setText(content);
            }
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, T data) {
        // All binding passes to onConvert, which does nothing here, so a subclass that overrides
        // neither method leaves items unbound.
        onConvert(holder, data);
    }

    /**
     * Subclasses bind one item to its holder here, or override convert instead.
     */
    public void onConvert(BaseViewHolder helper, T item) {
    }
}
