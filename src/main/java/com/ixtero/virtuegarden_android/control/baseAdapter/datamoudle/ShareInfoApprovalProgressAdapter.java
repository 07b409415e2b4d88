/*
 * Binds approval steps as a numbered vertical timeline. Each row shows a step number, title,
 * creation time and the uploader with the step's status name, plus the approver's opinion once the
 * step has a non-zero status.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share.InfoVoResponse;

import java.util.ArrayList;

public class ShareInfoApprovalProgressAdapter extends BaseQuickAdapter<InfoVoResponse, BaseViewHolder> {
    public ShareInfoApprovalProgressAdapter() {
        super(R.layout.item_approval_progress_layout, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, InfoVoResponse historyRecordResponse) {
        ShapeTextView tvApprovalLevel = (ShapeTextView) holder.getView(R.id.approval_level);
        TextView tvApprovalLine = (TextView) holder.getView(R.id.tv_approval_line);
        TextView tvItemName = (TextView) holder.getView(R.id.tv_approval_title);
        TextView tvUplaodName = (TextView) holder.getView(R.id.tv_uplad_name);
        TextView tvFeedBack = (TextView) holder.getView(R.id.tv_approval_feedback);

        // The connector line is hidden only on the last row, and only when there are at least two
        // rows. With three steps, rows 0 and 1 show it and row 2 hides it; a single step keeps its
        // line.
        if (getData().size() > 1) {
            if (holder.getLayoutPosition() == getData().size() - 1) {
                tvApprovalLine.setVisibility(View.GONE);
            }else {
                tvApprovalLine.setVisibility(View.VISIBLE);
            }
        } else {
            tvApprovalLine.setVisibility(View.VISIBLE);
        }
        tvItemName.setText(historyRecordResponse.getTitle());
        holder.setText(R.id.tv_time, historyRecordResponse.getGmtCreate());
        // Cleared first so a recycled row never keeps an earlier step's opinion.
        tvFeedBack.setText("");
        if (!TextUtils.isEmpty(historyRecordResponse.getOrderStatus())) {
            //根据审批的状态显示
            tvUplaodName.setText(historyRecordResponse.getUploaderName()+"·"+historyRecordResponse.getOrderStatusName());
            // A status of 0 gives the grey badge; any other integer gives the primary colour plus
            // the opinion when one is present.
            if (Integer.parseInt(historyRecordResponse.getOrderStatus()) != 0) {
                tvApprovalLevel.setSolidColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                //已经被同意或拒绝
                if (!TextUtils.isEmpty(historyRecordResponse.getOpinion())){
                    tvFeedBack.setText("审批意见："+historyRecordResponse.getOpinion());
                }else {
                    tvFeedBack.setText("");

                }
            } else {
                //没有被处理
                tvApprovalLevel.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_c8c9cc));
            }
        }else {
            // With no status, the step is drawn in the primary colour and shows only the
            // uploader's name.
            tvApprovalLevel.setSolidColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            tvUplaodName.setText(historyRecordResponse.getUploaderName());
        }
        // The badge number is the position plus one, so the first row shows 1; intoBackground
        // applies the solid colour chosen above.
        tvApprovalLevel.setText(String.valueOf(holder.getLayoutPosition() + 1));
        tvApprovalLevel.intoBackground();
    }
}
