/*
 * Shows the teaching center entry points, one cell per permission item, binding its icon and name
 * into item_teaching_center_type_info.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.teaching_center;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.common.UseAppPermissionsResponse;

import java.util.List;

/**
 * @Description 教学中心模块入口
 */
public class TeachingCenterTypeAdapter extends BaseQuickAdapter<UseAppPermissionsResponse, BaseViewHolder> {

    public TeachingCenterTypeAdapter(List<UseAppPermissionsResponse> data) {
        super(R.layout.item_teaching_center_type_info, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, UseAppPermissionsResponse item) {
        ShapeTextView mTvMesgRedDotNumber = holder.getView(R.id.tv_mesg_red_dot);

        // getIconId is passed as a drawable resource id, so it must name a resource packaged in
        // the app.
        holder.setImageResource(R.id.img_type, item.getIconId());
        holder.setText(R.id.tv_title, item.getName());
    }

}
