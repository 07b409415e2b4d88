/*
 * Binds each UserNoticeResponse to one row of the home announcement layout. It fills the title and
 * time text, shows the unread marker only while isRead is not 1, and shows a theme-tinted
 * occupation tag only when the occupation text is non-empty. Tapping a row opens
 * TeachingCenterCommonWebActivity on the fixed notice-detail page and passes the notice key as
 * noticeId. Read state is not changed here.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.widget.MsgView;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonBaseQuickAdapter;
import com.ixtero.virtuegarden_android.control.model.common.UserNoticeResponse;
import com.ixtero.virtuegarden_android.ui.teaching_center.activity.TeachingCenterCommonWebActivity;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.sollevel.common.commonutils.color.ColorUtil;

public class HomeAnnoumcementAdapter extends CommonBaseQuickAdapter<UserNoticeResponse, BaseViewHolder> {
    public HomeAnnoumcementAdapter() {
        super(R.layout.home_item_annoumcement_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserNoticeResponse item) {
        MsgView rtvmessage = holder.getView(R.id.rtv_msg_tip1);
        ShapeTextView pointTv = holder.getView(R.id.tv_point);
        holder.setText(R.id.tv_annoumcement_title, item.getNoticeTitle());
        holder.setText(R.id.tv_createtime, item.getTimeStr());

        // Any isRead value other than 1, including 0 or an unexpected code, shows the unread
        // marker.
        if (item.getIsRead() == 1) {//已读
            rtvmessage.setVisibility(View.GONE);
        } else {
            rtvmessage.setVisibility(View.VISIBLE);
        }

        // Rows are recycled, so both branches set visibility explicitly. Without that, a tag shown
        // for one notice would stay on a later row that has no occupation.
        if (TextUtils.isEmpty(item.getOccupationStr())) {
            pointTv.setVisibility(View.GONE);
        } else {
            pointTv.setVisibility(View.VISIBLE);
            // The background uses the inherited themeUICorlorPirmary with alpha factor 0.07, while
            // the text uses it at full strength. intoBackground then applies the new solid colour
            // to the shape.
            pointTv.setSolidColor(ColorUtil.getColorAlpha(0.07f, themeUICorlorPirmary));
            pointTv.setTextColor(themeUICorlorPirmary);
            pointTv.setText(item.getOccupationStr());
            pointTv.intoBackground();
        }

        // The listener captures this item and is replaced on each convert call, so a recycled row
        // opens the notice it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundleExtras;
                bundleExtras = new Bundle();
                bundleExtras.putString("URL_KEY", Constants.getWebServiceUrl("app-teaching-calendar/html/notice/noticeDetail.html"));
                bundleExtras.putString("noticeId", item.getNoticeKey());
                StartActivityUtil.startResultActivity(getContext(), TeachingCenterCommonWebActivity.class, bundleExtras);

            }
        });
    }


}
