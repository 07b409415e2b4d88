/*
 * Shows portal photo items as a title plus an image loaded from the item's file url. The list
 * starts as an empty raw ArrayList, so data must be supplied later.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.portal;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.portal.LatestReleaseResponse;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

import java.util.ArrayList;

public class PortalPhotoAdapter extends BaseQuickAdapter<LatestReleaseResponse, BaseViewHolder> {

    public PortalPhotoAdapter() {
        super(R.layout.portal_item_photo_layout, new ArrayList());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LatestReleaseResponse latestReleaseResponse) {
        holder.setText(R.id.tv_title, latestReleaseResponse.getTitle());
        ImageView imgbg = holder.getView(R.id.imgbg);
        // Loads the image through ImageLoaderUtils with the adapter's context, replacing whatever
        // a recycled view showed before.
        ImageLoaderUtils.display(getContext(), imgbg, latestReleaseResponse.getFileUrl());
    }
}
