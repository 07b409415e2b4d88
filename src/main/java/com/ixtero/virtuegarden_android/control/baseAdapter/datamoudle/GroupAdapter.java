/*
 * Lists groups as checkable rows, showing the group name and a selected or unselected icon. The
 * selection is a map keyed by group key, and it can be read or replaced from outside. Each bind
 * asks isChecked whether the row's key is present and draws the matching icon.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.GroupListResponse;
import com.sollevel.common.commonwidget.CustomRoundAngleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupAdapter extends BaseQuickAdapter<GroupListResponse, BaseViewHolder> {
    /**
     * Holds the selected groups, keyed by group key. A key counts as selected only while it maps
     * to a non-null value.
     */
    private Map<String, GroupListResponse> mSeletedMap=new HashMap<>();
    public GroupAdapter(@Nullable List<GroupListResponse> data) {
        super(R.layout.item_datamoudle_mail,data);
    }

    /**
     * Returns the live map, not a copy. Changes callers make to it show up when rows are next
     * bound.
     */
    public   Map<String, GroupListResponse> getSeletedMap() {
        return mSeletedMap;
    }

    /**
     * The parameter shadows the field, so the null check swaps the argument for a new empty map
     * before it is stored. This keeps isChecked from ever reading a null map.
     */
    public void setSeletedMap(  Map<String, GroupListResponse> mSeletedMap) {
        if (mSeletedMap==null){
            mSeletedMap=new HashMap<>();
        }
        this.mSeletedMap = mSeletedMap;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupListResponse item) {
        AppCompatImageView imgSeletedState= helper.getView(R.id.img_selected_state);
        CustomRoundAngleImageView imgUrl= helper.getView(R.id.img_file_type);
        AppCompatTextView tvContent= helper.getView(R.id.tv_content);
        // The image view is made visible on every bind, but no image is loaded into it here.
        imgUrl.setVisibility(View.VISIBLE);
       imgSeletedState.setImageResource(isChecked(item.getGroupKey()) ? com.ixtero.virtuegarden_android.R.drawable.file_seleted_icon : com.ixtero.virtuegarden_android.R.drawable.file_normal_seleted_icon);
        tvContent.setText(item.getGroupName());
    }
    /**
     * Returns false for an empty key, an empty map, or a key that is missing or mapped to null.
     * For example, a map of {"g1" → group} checks "g1" and leaves "g2" unchecked.
     */
    public boolean isChecked(String key){
        return !TextUtils.isEmpty(key)&&(mSeletedMap.size()!=0)&&mSeletedMap.get(key) != null;
    }
}
