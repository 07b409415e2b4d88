/*
 * Lists live-stream approval requests in a RecyclerView, one card per LiveApprvovalResponse.
 * convert fills each card's text, avatar and status badge and shows or hides the agree/report
 * buttons based on liveApprovalType. The notify methods let the screen update or remove one row
 * after an approval action, matching rows by live key. Button clicks go to the registered listener
 * with the row's current position.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.adapter.approval;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveApprvovalResponse;
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveApplyEnum;
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveModeEnum;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.TimeUtil;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveApprovalListAdapter extends BaseQuickAdapter<LiveApprvovalResponse, BaseViewHolder> {
    /**
     * While null, clicks on the agree and report buttons are ignored.
     */
    OnRegisterObservableListener listener;

    public void setListener(OnRegisterObservableListener listener) {
        this.listener = listener;
    }

    /**
     * Selects one of four display modes (1 to 4) read by every convert call, so it must be set
     * before data is bound or rows are refreshed.
     */
    private int liveApprovalType;


    public void setLiveApprovalType(int liveApprovalType) {
        this.liveApprovalType = liveApprovalType;
    }

    public LiveApprovalListAdapter() {
        // Starts with an empty mutable list so rows can later be set and removed in place.
        super(R.layout.item_approval_list_content_layout, new ArrayList<>());

    }

    /**
     * Copies only the new apply status onto the first row with the same live key and redraws that
     * row; null input, an empty list or no match changes nothing.
     */
    public void notifyLiveApprovalState(LiveApprvovalResponse item) {
        if (item != null && !getData().isEmpty()) {
            List<LiveApprvovalResponse> lists = getData();
            for (int i = 0; i < lists.size(); i++) {
                LiveApprvovalResponse targetItem = lists.get(i);
                if (targetItem.getLiveKey().equals(item.getLiveKey())) {
                    targetItem.setApplyStatus(item.getApplyStatus());
                    getData().set(i, targetItem);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Removes only the first row whose live key matches the given item.
     */
    public void notifyRemoveLiveApproval(LiveApprvovalResponse item) {
        if (item != null && !getData().isEmpty()) {
            List<LiveApprvovalResponse> lists = getData();
            for (int i = 0; i < lists.size(); i++) {
                LiveApprvovalResponse targetItem = lists.get(i);
                if (targetItem.getLiveKey().equals(item.getLiveKey())) {
                    getData().remove(i);
                    notifyItemRemoved(i);
                    // Rebinds every row after the removed one so their positions update; with 5
                    // rows and a match at 1, the size becomes 4 and rows 1 to 3 are rebound.
                    notifyItemRangeChanged(i, getData().size() - i);
                    break;
                }
            }
        }
    }

    public void notifyRemoveCurrentLiveApproval(LiveApprvovalResponse item) {
        if (item != null && !getData().isEmpty()) {
            // Removes the first element equal to item under the response class's equals and then
            // redraws the whole list.
            getData().remove(item);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveApprvovalResponse item) {
        LinearLayout ll_approvalAction = holder.getView(R.id.ll_approval_action);
        ImageView imgAvatar = holder.getView(R.id.img_avatar);
        ShapeTextView tv_live_state = holder.getView(R.id.tv_live_approval_state);

        // A liveType equal to LIVE_SINGLE shows the single label; any other value shows the multi
        // label.
        holder.setText(R.id.tv_live_mode, item.getLiveType() == LiveModeEnum.LIVE_SINGLE.getValue() ?
                LiveModeEnum.LIVE_SINGLE.getDes() : LiveModeEnum.LIVE_MULPT.getDes());
        holder.setText(R.id.tv_live_name, item.getLiveName());
        holder.setText(R.id.tv_sceneName, item.getSceneName());
        holder.setText(R.id.tv_speakerTeacherName, item.getSpeakerTeacherName());
        holder.setText(R.id.tv_live_starttime, TimeUtil.strToDateFormat(item.getStartTime(), TimeUtil.dateFormat));
        ImageLoaderUtils.display(getContext(), imgAvatar, item.getPictureShots());
        holder.setText(R.id.tv_live_create_username, item.getCreateUserName() + "  " + item.getCreateTrueName() + "  " + item.getOrganizationNames());
        holder.setText(R.id.tv_live_createtime, item.getCreateTime());
        holder.setText(R.id.tv_live_createtime, TimeUtil.strToDateFormat(item.getCreateTime(), TimeUtil.dateFormat));

        // Hidden on every bind because holders are recycled; modes 2 to 4 make it visible again.
        tv_live_state.setVisibility(View.GONE);
        switch (liveApprovalType) {
            case 1:
                // Mode 1 never shows the badge and shows the buttons whenever the item allows
                // approval.
                if (item.isApproval()) {
                    ll_approvalAction.setVisibility(View.VISIBLE);
                } else {
                    ll_approvalAction.setVisibility(View.GONE);
                }
                break;
            case 2:
                // Modes 2 and 3 show only the status badge, never the buttons.
                tv_live_state.setVisibility(View.VISIBLE);
                ll_approvalAction.setVisibility(View.GONE);
                break;
            case 3:
                tv_live_state.setVisibility(View.VISIBLE);
                ll_approvalAction.setVisibility(View.GONE);
                break;
            case 4:
                tv_live_state.setVisibility(View.VISIBLE);
                // Mode 4 shows the badge and offers the buttons only for a pending request the
                // user may approve.
                if (item.getApplyStatus() == LiveApplyEnum.APPROVAL_PADDING.getValue() && item.isApproval()) {
                    // 显示 同意 与 拒绝按钮
                    ll_approvalAction.setVisibility(View.VISIBLE);
                } else {
                    ll_approvalAction.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        String liveState = "";
        int bgColo;
        int txtColo;
        // Badge text and colours come from the apply status: pending, rejected for
        // LIVE_APPLY_REPORT, and any other status counts as passed; they are set even when the
        // badge is hidden.
        if (item.getApplyStatus() == LiveApplyEnum.APPROVAL_PADDING.getValue()) {
            // 审批中
            liveState = "审批中";
            bgColo = ContextCompat.getColor(getContext(), R.color.color_33FB9C11);
            txtColo = ContextCompat.getColor(getContext(), R.color.color_FB9C11);
        } else if (item.getApplyStatus() == LiveApplyEnum.LIVE_APPLY_REPORT.getValue()) {
            liveState = "已拒绝";
            bgColo = ContextCompat.getColor(getContext(), R.color.color_33EE0A0A);
            txtColo = ContextCompat.getColor(getContext(), R.color.color_EE0A0A);
        } else {
            liveState = "已通过";
            bgColo = ContextCompat.getColor(getContext(), R.color.color_330DC4B9);
            txtColo = ContextCompat.getColor(getContext(), R.color.color_0DC4B9);
        }
        tv_live_state.setRadius(DisplayUtil.dip2px(4));
        tv_live_state.setSolidColor(bgColo);
        tv_live_state.setTextColor(txtColo);
        tv_live_state.setText(liveState);
        // Builds the badge background from the radius and solid colour set above, so those must be
        // set first.
        tv_live_state.intoBackground();

        holder.getView(R.id.tv_report).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getLayoutPosition is read at click time, not bind time, so the listener gets
                    // the row's position after any removal.
                    listener.onReport(holder.getLayoutPosition(), item);
                }
            }
        });

        holder.getView(R.id.tv_agreent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onArgeen(holder.getLayoutPosition(), item);
                }
            }
        });
    }


    /**
     * Callback for the agree (tv_agreent) and report (tv_report) buttons, each receiving the row
     * position and its item.
     */
    public interface OnRegisterObservableListener {
        void onArgeen(int position, LiveApprvovalResponse item);

        void onReport(int position, LiveApprvovalResponse item);
    }


}
