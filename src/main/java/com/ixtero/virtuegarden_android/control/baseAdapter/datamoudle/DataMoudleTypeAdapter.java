/*
 * Binds each section entry to a cell showing its name and an icon loaded from the entry's URL by
 * ImageLoaderUtils. It reuses the teaching center type layout.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.StarPlateResponse;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

import java.util.List;

public class DataMoudleTypeAdapter extends BaseQuickAdapter<StarPlateResponse, BaseViewHolder> {

    public DataMoudleTypeAdapter(List<StarPlateResponse> data) {
        super(R.layout.item_teaching_center_type_info,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StarPlateResponse item) {
        AppCompatImageView imgView=holder.getView(R.id.img_type);
        ImageLoaderUtils.display(getContext(),imgView,item.getIconUrl());
        holder.setText(R.id.tv_title,item.getName());

    }
}
