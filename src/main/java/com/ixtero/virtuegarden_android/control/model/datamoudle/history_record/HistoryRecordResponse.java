package com.ixtero.virtuegarden_android.control.model.datamoudle.history_record;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HistoryRecordResponse implements MultiItemEntity {
    private int layoutType;

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public int getItemType() {
        return layoutType;
    }
}
