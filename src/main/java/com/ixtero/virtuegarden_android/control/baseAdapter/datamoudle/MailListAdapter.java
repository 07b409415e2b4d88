/*
 * Lists contacts as checkable rows, showing each person's true name and a selected or unselected
 * icon. The selection is a map keyed by user key, and it can be read or replaced from outside.
 * Each bind draws the icon from isChecked.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.MailListResponse;
import com.sollevel.common.commonwidget.CustomRoundAngleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MailListAdapter extends BaseQuickAdapter<MailListResponse, BaseViewHolder> {
    private Map<String, String> mSeletedMap=new HashMap<>();
    public MailListAdapter(@Nullable List<MailListResponse> data) {
        super(R.layout.item_datamoudle_mail,data);
    }

    /**
     * Returns the live map itself, so changes made by callers show on the next bind.
     */
    public   Map<String, String> getSeletedMap() {
        return mSeletedMap;
    }

    /**
     * The parameter shadows the field, so a null argument is replaced by a new empty map before it
     * is stored.
     */
    public void setSeletedMap(  Map<String, String> mSeletedMap) {
        if (mSeletedMap==null){
            mSeletedMap=new HashMap<>();
        }
        this.mSeletedMap = mSeletedMap;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MailListResponse item) {
        AppCompatImageView imgSeletedState= helper.getView(R.id.img_selected_state);
        CustomRoundAngleImageView imgUrl= helper.getView(R.id.img_file_type);
        AppCompatTextView tvContent= helper.getView(R.id.tv_content);
       imgSeletedState.setImageResource(isChecked(item.getUserKey()) ? com.ixtero.virtuegarden_android.R.drawable.file_seleted_icon : com.ixtero.virtuegarden_android.R.drawable.file_normal_seleted_icon);
        tvContent.setText(item.getTrueName());
    }
    /**
     * True only for a non-empty key whose map value is non-null. A key mapped to null counts as
     * unselected.
     */
    public boolean isChecked(String key){
        return !TextUtils.isEmpty(key)&&(mSeletedMap.size()!=0)&&mSeletedMap.get(key) != null;
    }
}
