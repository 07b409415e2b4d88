/*
 * Shows a list of pending items held as plain strings, though convert never reads the string. Each
 * row gets a vertical divider and action buttons. The divider height is measured from rl_content
 * after layout, cached in mLineHeight, and applied directly on later binds. Button styling depends
 * only on the holder position: positions 0 and 1 get a joined refuse/agree pair and every later
 * position gets a single complete button. Unlike TeachingCenterAgentAdapter, the item count is not
 * capped.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.teaching_center;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.weight.interfaces.GlobalLayoutListener;
import com.sollevel.common.commonutils.DisplayUtil;

import java.util.List;

/**
 * @Description 教学中心：未办列表
 */
public class TeachingCenterUntreateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    RelativeLayout.LayoutParams mLineParam;
    /**
     * 0 means not measured, so until a layout callback stores a height, every bind requests a new
     * measurement.
     */
    int mLineHeight = 0;
    private int mSelectedTextColor, mUnSelectedTextColor;
    private int mSelectedTextBgColor, mUnSelectedTextBgColor;
    private int mLineWidth = DisplayUtil.dip2px(1);
    private int mShapeRadious = DisplayUtil.dip2px(3);

    public TeachingCenterUntreateAdapter(List<String> data) {
        super(R.layout.item_teaching_center_untreate_event, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView mTvLine = (TextView) holder.getView(R.id.tv_line);
        mLineParam = (RelativeLayout.LayoutParams) mTvLine.getLayoutParams();
        // Each pending measurement's callback resizes only the line passed with it, so rows bound
        // before the height is known are fixed one by one.
        if (mLineHeight == 0) {
            mesaureViewLineHeight(holder.getView(R.id.rl_content), mTvLine);
        } else {
            mLineParam.height = mLineHeight;
            mTvLine.setLayoutParams(mLineParam);
        }
        setTvRefuseOrAgreentOrFinshViewShape(holder.getAdapterPosition(), holder.getView(R.id.tv_refuse),
                holder.getView(R.id.tv_agreent));

    }

    //测量title与三点divder 高度
    void mesaureViewLineHeight(View mMesaureLayoutView, TextView mTvLine) {
        CommonViewUtil.mesaureViewWidthAndHeight(mMesaureLayoutView, new GlobalLayoutListener() {
            @Override
            public void onGlobalLayout(View view) {
                // The first height stored is kept and applied to every later row.
                mLineHeight = view.getHeight();
                RelativeLayout.LayoutParams lineParam = (RelativeLayout.LayoutParams) mTvLine.getLayoutParams();
                lineParam.height = mLineHeight;
                mTvLine.setLayoutParams(lineParam);
            }
        });
    }


    void setTvRefuseOrAgreentOrFinshViewShape(int type, ShapeTextView mTvRefuse, ShapeTextView mTvAgreent) {

        // Colors load once; zero means not yet loaded.
        if (mSelectedTextColor == 0) {
            mSelectedTextColor = getContext().getResources().getColor(R.color.colorPrimary);
            mUnSelectedTextColor = getContext().getResources().getColor(R.color.white);
            mSelectedTextBgColor = mSelectedTextColor;
            mUnSelectedTextBgColor = mUnSelectedTextColor;
        }

        mTvRefuse.setTextColor(mSelectedTextColor);//设置字体颜色
        mTvAgreent.setTextColor(mUnSelectedTextColor);//设置字体颜色
        mTvRefuse.setShapeType(GradientDrawable.RECTANGLE);
        mTvAgreent.setShapeType(GradientDrawable.RECTANGLE);
        // Only the first two positions offer refuse and agree. With no cap on the list, every
        // position from 2 onward takes the complete branch.
        if (type == 1 || type == 0) {
            mTvRefuse.setText("拒绝");
            mTvAgreent.setText("同意");
            // Both buttons are made visible again because a recycled holder may come from the
            // branch that hides refuse.
            mTvRefuse.setVisibility(View.VISIBLE);
            mTvAgreent.setVisibility(View.VISIBLE);
            // Refuse is outlined with rounded left corners and agree is filled with rounded right
            // corners, so the two read as one split button.
            mTvRefuse.setStrokeWidth(mLineWidth).setStrokeColor(mSelectedTextBgColor).setSolidColor(mUnSelectedTextBgColor)
                    .setTopLeftRadius(mShapeRadious)
                    .setBottomLeftRadius(mShapeRadious)
                    .setTopRightRadius(0)
                    .setBottomRightRadius(0)
                    .intoBackground();

            mTvAgreent.setSolidColor(mSelectedTextBgColor)
                    .setTopLeftRadius(0)
                    .setBottomLeftRadius(0)
                    .setTopRightRadius(mShapeRadious)
                    .setBottomRightRadius(mShapeRadious)
                    .intoBackground();
        } else {
            // Shows a single filled button with all four corners rounded in place of the pair.
            mTvRefuse.setVisibility(View.GONE);
            mTvAgreent.setText("去完成");
            mTvAgreent.setRadius(mShapeRadious).setSolidColor(mSelectedTextBgColor)
                    .intoBackground();

        }
    }
}
