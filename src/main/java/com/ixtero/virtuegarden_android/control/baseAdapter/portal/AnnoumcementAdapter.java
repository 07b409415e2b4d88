/*
 * Binds each announcement's title and creation time into the portal announcement item layout. It
 * builds on CommonBaseQuickAdapter and does all its binding in convert.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.portal;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonBaseQuickAdapter;
import com.ixtero.virtuegarden_android.control.model.portal.LatestReleaseResponse;

public class AnnoumcementAdapter extends CommonBaseQuickAdapter<LatestReleaseResponse, BaseViewHolder> {

    public AnnoumcementAdapter() {
        // Passes only the layout, so the data list is left to the base class.
        super(R.layout.portal_item_annoumcement_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LatestReleaseResponse latestReleaseResponse) {
        holder.setText(R.id.tv_annoumcement_title, latestReleaseResponse.getTitle());
        holder.setText(R.id.tv_createtime, latestReleaseResponse.getCreateTime());
    }

    /**
     * Overrides the base class's hook without doing any work; the row's content comes entirely
     * from convert.
     */
    @Override
    public void onConvert(BaseViewHolder holder, LatestReleaseResponse latestReleaseResponse) {

    }
}
