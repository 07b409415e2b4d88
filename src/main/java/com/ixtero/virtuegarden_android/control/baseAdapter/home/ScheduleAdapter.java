/*
 * Supplies the untreated-event row layout for String items. convert binds nothing, so each row
 * shows only the layout's static content.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.home;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonBaseQuickAdapter;

public class ScheduleAdapter extends CommonBaseQuickAdapter<String, BaseViewHolder> {
    public ScheduleAdapter() {
        super(R.layout.home_item_teaching_center_untreate_event);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
