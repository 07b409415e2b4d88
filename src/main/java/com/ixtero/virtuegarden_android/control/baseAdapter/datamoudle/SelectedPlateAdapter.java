/*
 * Lists plates as text rows and highlights the row whose key equals topKey. The highlighted row
 * uses 15sp text in the primary colour, and the other rows use 14sp in dark grey. In edit mode,
 * the highlighted row has a white background and the others a light grey one. Outside edit mode,
 * every row is white.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.StarPlateResponse;

import java.util.List;

public class SelectedPlateAdapter extends BaseQuickAdapter<StarPlateResponse, BaseViewHolder> {
    /**
     * Starts empty, and an empty key highlights no row.
     */
    private   String topKey="";
    boolean edit;

    /**
     * Neither setter refreshes the list itself, so the new value only takes effect when rows are
     * next bound.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public SelectedPlateAdapter(@Nullable List<StarPlateResponse> data) {
        super(R.layout.item_datamoudle_selectedplate_layout,data);
    }

    public    void  setTopKey(String key){
        this .topKey=key;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, StarPlateResponse item) {

        ShapeTextView tvContent=helper.getView(R.id.tv_content);
    tvContent.setText(item.getName());
    if (edit){
        // topKey is the receiver of equals, so a null item key just compares as false.
        if (!TextUtils.isEmpty(topKey)&&topKey.equals(item.getKey())){
            tvContent.setTextSize(15);
            tvContent.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            tvContent.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }else{
            tvContent.setTextSize(14);
            tvContent.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tvContent.setBackgroundColor(getContext().getResources().getColor(R.color.color_F5F5F5));
        }
    }else{
        // Outside edit mode the background is always white, and only the text size and colour mark
        // the highlighted row.
        tvContent.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        if (!TextUtils.isEmpty(topKey)&&topKey.equals(item.getKey())){
            tvContent.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            tvContent.setTextSize(15);
        }else{
            tvContent.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tvContent.setTextSize(14);
        }
    }

    }
}
