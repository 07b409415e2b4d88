/*
 * Shows workbench app modules grouped in blocks, one list row per block, each containing a grid of
 * module cells with an icon and a name. The first row's title is hidden, and every later row shows
 * its block name. A tap on a grid cell goes to the listener set through
 * setCustomOnItemClickListener, together with the cell position and the matching module from that
 * block's list.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.teaching_center;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.common.AppModuleDtoResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserAppModlePermissionsResponse;
import com.ixtero.virtuegarden_android.weight.view.CustomGridView;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

import java.util.List;

public class WorkBenchUserModelAdapter extends BaseQuickAdapter<UserAppModlePermissionsResponse, BaseViewHolder> {

    /**
     * Receives grid cell taps; kept apart from the base adapter's own row click listener.
     */
    private WorkBenchUserModelAdapter.OnItemClickListener onItemClickListener;

    public void setCustomOnItemClickListener(WorkBenchUserModelAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public WorkBenchUserModelAdapter(List<UserAppModlePermissionsResponse> data) {
        super(R.layout.workbench_item_usermodel_app_content, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserAppModlePermissionsResponse userAppModlePermissionsResponse) {
        AppCompatTextView tv_title = holder.getView(R.id.tv_app_user_model_name);
        CustomGridView gridview = holder.getView(R.id.work_bench_user_gridview);

        // The layout position alone decides whether the block title is shown.
        int position = holder.getLayoutPosition();

        // The text is cleared as well as hidden, so a recycled view does not keep an older block
        // name.
        if(position==0){
            tv_title.setText("");
            tv_title.setVisibility(View.GONE);
        }else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(userAppModlePermissionsResponse.getBlockName());
        }

        // Each bind gives the grid this block's module list; every cell loads its icon with
        // rounded corners and shows the module name.
        gridview.setAdapter(R.layout.item_teaching_center_type_info, 4,
                userAppModlePermissionsResponse.getAppModuleDtoList(), new CustomGridView.OnConvert<AppModuleDtoResponse>() {
                    @Override
                    public void convert(View view, int position, AppModuleDtoResponse appModuleDtoResponse) {
                        AppCompatImageView img_type = view.findViewById(R.id.img_type);
                        AppCompatTextView tv_title = view.findViewById(R.id.tv_title);
                        ImageLoaderUtils.displaCorners(getContext(), img_type, appModuleDtoResponse.getIconUrl());
                        tv_title.setText(appModuleDtoResponse.getName());
                    }
                });

        /**  设置itme 点击事件*/
        gridview.setOnItemClickListener(new CustomGridView.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The grid position indexes the same module list the grid was bound with, so each
                // cell maps to its own module.
                onItemClickListener.onItemClickListener(position, userAppModlePermissionsResponse.getAppModuleDtoList().get(position));
            }
        });

    }

    /**
     * Callback for a grid cell tap, giving the cell position and its module.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, AppModuleDtoResponse appModuleDtoResponse);
    }

}
