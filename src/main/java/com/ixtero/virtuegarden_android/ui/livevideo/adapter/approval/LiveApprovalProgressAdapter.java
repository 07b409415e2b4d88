/*
 * Draws the approval history as a vertical timeline, one row per CheckLogDtoListResoponse. For
 * each row, its place in the list decides which connector lines are drawn. The check status picks
 * the colour of the step marker and of the state text. The row's layout depends on whether a
 * checker name is present. Every view property is set on each bind so that recycled rows do not
 * keep values from an earlier item.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.adapter.approval;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.livevideo.CheckLogDtoListResoponse;
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveCheckState;
import com.sollevel.common.commonutils.TimeUtil;

import java.util.ArrayList;

public class LiveApprovalProgressAdapter extends BaseQuickAdapter<CheckLogDtoListResoponse, BaseViewHolder> {
    public LiveApprovalProgressAdapter() {
        super(R.layout.item_live_approval_progress_layout, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckLogDtoListResoponse item) {
        ShapeTextView itemFlag = helper.getView(R.id.approval_level);
        TextView topLineShape = helper.getView(R.id.tv_approval_line_top);
        TextView bottomLineShape = helper.getView(R.id.tv_approval_line_bottom);
        TextView tv_state = helper.getView(R.id.tv_approval_state);
        TextView tv_feedback = helper.getView(R.id.tv_approval_feedback);
        TextView tv_checkTrueName = helper.getView(R.id.tv_checkTrueName);
        final int itemsize = getData().size();
        // With three rows, row 0 gets a white (blank) top line and a drawn bottom line, row 1 gets
        // both lines drawn, and row 2 hides the bottom line; a single row gets two white lines, so
        // no connector shows.
        if (itemsize > 1) {
            if (helper.getLayoutPosition() == itemsize - 1) {
                bottomLineShape.setVisibility(View.GONE);
                topLineShape.setVisibility(View.VISIBLE);
                topLineShape.setBackgroundResource(R.drawable.live_approval_bg_line);
            } else {
                bottomLineShape.setVisibility(View.VISIBLE);
                topLineShape.setVisibility(View.VISIBLE);
                topLineShape.setBackgroundResource(helper.getLayoutPosition() == 0 ? R.color.white : R.drawable.live_approval_bg_line);
                bottomLineShape.setBackgroundResource(R.drawable.live_approval_bg_line);
            }
        } else {
            bottomLineShape.setVisibility(View.VISIBLE);
            topLineShape.setVisibility(View.VISIBLE);
            topLineShape.setBackgroundResource(R.color.white);
            bottomLineShape.setBackgroundResource(R.color.white);
        }
        helper.setText(R.id.tv_approvalRoleName, item.getApprovalRoleName());
        helper.setText(R.id.tv_time, TimeUtil.strToDateFormat(item.getCreateTime(), TimeUtil.dateFormat));
        int checkColor;
        String stateStr = item.getCheckStatus();
        // S or W gives a grey marker and primary-colour text; any other status gives a primary
        // marker, with red text only for N.
        if (stateStr.equals(LiveCheckState.S.getValue()) || stateStr.equals(LiveCheckState.W.getValue())) {
            checkColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
            itemFlag.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_D8D8D8));
        } else {
            itemFlag.setSolidColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            checkColor = stateStr.equals(LiveCheckState.N.getValue()) ? ContextCompat.getColor(getContext(), R.color.color_EE0A0A) : ContextCompat.getColor(getContext(), R.color.colorPrimary);
        }
        // Applies the solid colour set just above as the marker's background.
        itemFlag.intoBackground();
        String state = LiveCheckState.getDes(stateStr);

        // Without a checker name, the state text takes the name slot at 12sp in the status colour
        // and the separate state view is cleared; with a name, the name shows at 16sp in dark grey
        // and the state gets its own view.
        if (TextUtils.isEmpty(item.getCheckTrueName())) {
            tv_checkTrueName.setTextSize(12);
            tv_checkTrueName.setText(state);
            tv_checkTrueName.setTextColor(checkColor);
            tv_state.setText("");

        } else {
            tv_checkTrueName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            tv_checkTrueName.setTextSize(16);
            tv_checkTrueName.setText(item.getCheckTrueName());
            tv_state.setText(state);
            tv_state.setTextColor(checkColor);
        }

        // Cleared when there is no comment so a recycled row does not show an earlier item's
        // opinion.
        if (TextUtils.isEmpty(item.getCheckDesc())) {
            tv_feedback.setText("");
        } else {
            tv_feedback.setText("审批意见：" + item.getCheckDesc());
        }
    }
}
