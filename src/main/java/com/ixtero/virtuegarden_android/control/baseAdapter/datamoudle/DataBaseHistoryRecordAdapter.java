package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.history_record.HistoryRecordResponse;

import java.util.ArrayList;

/**
 * Two row types: each HistoryRecordResponse picks its layout through getLayoutType(), which must
 * return one of the constants below.
 */
public class DataBaseHistoryRecordAdapter extends BaseMultiItemQuickAdapter<HistoryRecordResponse, BaseViewHolder> {
    public static final int LAYOUT_TYPE_TIME = 0;
    public static final int LAYOUT_TYPE_DOUCMENT = 1;

    /**
     * Starts with an empty list. Every value getLayoutType() can return needs a layout registered
     * here.
     */
    public DataBaseHistoryRecordAdapter() {
        super(new ArrayList<>());
        addItemType(LAYOUT_TYPE_TIME, R.layout.item_database_history_record_time_layout);
        addItemType(LAYOUT_TYPE_DOUCMENT, R.layout.item_datamoudle_history_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryRecordResponse mHistoryRecordResponse) {
        switch (mHistoryRecordResponse.getLayoutType()) {
            case LAYOUT_TYPE_TIME:
                break;
            case LAYOUT_TYPE_DOUCMENT:

                break;
        }
    }
}
