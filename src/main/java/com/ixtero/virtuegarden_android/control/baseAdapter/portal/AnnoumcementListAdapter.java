/*
 * Binds an announcement's title, body text from getContentX and creation time into the list item
 * layout. It starts with an empty ArrayList, so items can be added later.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.portal;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.portal.LatestReleaseResponse;

import java.util.ArrayList;

public class AnnoumcementListAdapter extends BaseQuickAdapter<LatestReleaseResponse, BaseViewHolder> {

    public AnnoumcementListAdapter() {
        super(R.layout.portal_item_list_annoumcement_layout, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LatestReleaseResponse latestReleaseResponse) {
        holder.setText(R.id.tv_title, latestReleaseResponse.getTitle());
        // Uses getContentX for the body, not any other content getter.
        holder.setText(R.id.tv_content, latestReleaseResponse.getContentX());
        holder.setText(R.id.tv_createtime, latestReleaseResponse.getCreateTime());
    }
}
