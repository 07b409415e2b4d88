/*
 * Shows user identities grouped by parent, with each group shown in one RecyclerView row. The row
 * has a colored tag with the group name and a LinearLayout that is rebuilt with role buttons, two
 * per horizontal line. The selected role is tracked by name in selectedIdentityString, and each
 * built button compares its role name to it to choose white-on-selected or dark-on-plain styling.
 * When a listener is set, tapping a role stores its name and calls notifyDataSetChanged so every
 * group is rebound and restyled. It then reports the index within its group and the role to
 * IdentityClickListener.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.teaching_center;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.teaching_center.UserIdentityParentBean;
import com.ixtero.virtuegarden_android.control.model.teaching_center.UserIdentityResponse;
import com.ixtero.virtuegarden_android.util.Collection;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.viewutil.shapeuitl.DevShapeUtils;

import java.util.List;

public class SwitchUserIdentityAdapter extends BaseQuickAdapter<UserIdentityParentBean, BaseViewHolder> {

    /**
     * While this is null, tapping a role does nothing at all, not even changing the highlight.
     */
    public IdentityClickListener identityClickListener;


    /**
     * Each is created on first use, and that one instance is then shared by every row container
     * or, for the second field, by every role button.
     */
    LinearLayout.LayoutParams childParentParams;
    LinearLayout.LayoutParams childIdentityParams;

    public void setIdentityClickListener(IdentityClickListener identityClickListener) {
        this.identityClickListener = identityClickListener;
    }


    /**
     * Only stores the name, and views pick it up on their next bind, so the caller must trigger a
     * refresh to see the change.
     */
    public void setSelectedIdentityString(String selectedIdentityString) {
        this.selectedIdentityString = selectedIdentityString;
    }

    //选中角色名称
    public String selectedIdentityString;


    public SwitchUserIdentityAdapter(List<UserIdentityParentBean> data) {
        super(R.layout.item_teaching_center_user_identity, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserIdentityParentBean item) {
        ShapeTextView mTvIdentity = holder.getView(R.id.tv_identity);
        DevShapeUtils.shape(GradientDrawable.RECTANGLE).radius(3).solid(item.getIdentityColor()).into(mTvIdentity);
        holder.setText(R.id.tv_identity, item.getIdentityName());
        LinearLayout llParent = holder.getView(R.id.ll_parent);
        createIdentityView(item.getList(), llParent);
    }


    /**
     * Roles per horizontal line; both the row count and the blank placeholder slot are derived
     * from it.
     */
    int MAX_PER_ROW_COUNT = 2;
    //生成类型item

    void createIdentityView(List<UserIdentityResponse> list, LinearLayout parentLayout) {
        // The holder's container is recycled, so buttons from a previously bound group are removed
        // before new ones are added.
        if (parentLayout.getChildCount() > 0) {
            parentLayout.removeAllViews();
        }
        if (Collection.isListEmpty(list)) {
            return;
        }

        int size = list.size();
        // Ceiling division: 5 roles give 5 / 2 + 1 = 3 rows, and 4 roles give exactly 2.
        int rows = size / MAX_PER_ROW_COUNT + (size % MAX_PER_ROW_COUNT > 0 ? 1 : 0);

        for (int i = 0; i < rows; i++) {
            LinearLayout childParent = new LinearLayout(getContext());
            childParent.setOrientation(LinearLayout.HORIZONTAL);
            if (childParentParams == null) {
                childParentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                childParentParams.bottomMargin = DisplayUtil.dip2px(12);
            }
            childParent.setLayoutParams(childParentParams);

            int itemCount = MAX_PER_ROW_COUNT;
            // With an odd count the last row gets size % 2 + 1 = 2 slots: one real role plus one
            // placeholder. For 3 roles, row 1 holds positions 2 and 3, and position 3 equals size,
            // so it is drawn blank and the last role keeps half the width like the others.
            if (size % MAX_PER_ROW_COUNT != 0) {
                itemCount = size % MAX_PER_ROW_COUNT + 1;
            }
            // Rows before the last are always full.
            if (i != rows - 1) {
                itemCount = MAX_PER_ROW_COUNT;
            }
            parentLayout.addView(childParent);

            // Index, within the group's list, of the first role in this row.
            int leftPosition = i * MAX_PER_ROW_COUNT;
            for (int j = 0; j < itemCount; j++) {
                childParent.addView(createTextView(leftPosition + j, list));
            }
        }

    }

    /**
     * 生成身份栏 textview
     */
    public AppCompatTextView createTextView(int position, List<UserIdentityResponse> list) {
        AppCompatTextView tvIdentity = new AppCompatTextView(getContext());
        if (childIdentityParams == null) {
            childIdentityParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dip2px(28), 1);

        }
        // Gravity and margins are reapplied to the shared params instance on every call.
        childIdentityParams.gravity = Gravity.CENTER;
        childIdentityParams.leftMargin = DisplayUtil.dip2px(12);
        childIdentityParams.rightMargin = DisplayUtil.dip2px(12);

        tvIdentity.setLayoutParams(childIdentityParams);

        // position equals list.size() only for the placeholder slot added to an odd last row.
        if (position != list.size()) {
            String name = list.get(position).getRoleName();
            boolean isSelectedIdentityName = false;
            // Matching is by role name, so nothing is highlighted while no name is selected, and
            // roles with the same name highlight together.
            if (!TextUtils.isEmpty(selectedIdentityString)) {
                isSelectedIdentityName = selectedIdentityString.equals(name);
            }
            tvIdentity.setGravity(Gravity.CENTER);
            tvIdentity.setTextSize(14);
            tvIdentity.setTextColor(getContext().getColor(isSelectedIdentityName ? R.color.white : R.color.color_333333));
            tvIdentity.setText(name);
            tvIdentity.setBackgroundResource(isSelectedIdentityName ? R.drawable.identity_bg_selected_shape : R.drawable.identity_bg_no_selected_shape);
            tvIdentity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (identityClickListener != null) {
                        // The selection is stored and a full rebind requested before the listener
                        // is called. The position passed is the index inside this group's list,
                        // not the adapter position.
                        upateUserIdentityViewState(list.get(position).getRoleName());
                        identityClickListener.onIdentitiyClickListener(position, list.get(position));
                    }
                }
            });
        } else {
            // Placeholder slot: it has no text, background or click handler and only fills the
            // second half of the line.
            tvIdentity.setOnClickListener(null);
            tvIdentity.setText("");
            tvIdentity.setBackgroundResource(0);
        }

        return tvIdentity;
    }

    /**
     * Rebinds every group, since any group may hold the previously selected role.
     */
    void upateUserIdentityViewState(String identityName) {
        selectedIdentityString = identityName;
        notifyDataSetChanged();
    }

    public interface IdentityClickListener {
        void onIdentitiyClickListener(int sourcePosition, UserIdentityResponse response);
    }


}
