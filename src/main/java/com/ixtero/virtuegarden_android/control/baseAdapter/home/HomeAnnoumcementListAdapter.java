/*
 * Binds UserNoticeResponse items to swipe-menu rows in a full notice list, showing title, content
 * and time. Each row has an unread dot when isRead is not 1 and a theme-tinted occupation tag when
 * occupation text exists. Swiping is turned off for every row, so the swipe layout only acts as a
 * container. A tap on the content area marks an unread notice read locally and refreshes that row,
 * then opens the notice-detail web page with the notice key.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonBaseQuickAdapter;
import com.ixtero.virtuegarden_android.control.model.common.UserNoticeResponse;
import com.ixtero.virtuegarden_android.ui.teaching_center.activity.TeachingCenterCommonWebActivity;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.sollevel.common.commonutils.color.ColorUtil;

public class HomeAnnoumcementListAdapter extends CommonBaseQuickAdapter<UserNoticeResponse, BaseViewHolder> {
    public HomeAnnoumcementListAdapter() {
        super(R.layout.item_home_study_mesg_list_layout);
    }


    @Override
    protected void convert(BaseViewHolder holder, UserNoticeResponse item) {
        SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.item_swipeMenuLayout);
        // This is set on every bind because recycled rows keep whatever state the swipe layout
        // last had.
        swipeMenuLayout.setSwipeEnable(false);
        ShapeTextView pointTv = holder.getView(R.id.tv_unread_mesg_point);
        ShapeTextView pointTv1 = holder.getView(R.id.tv_point);
        holder.setText(R.id.tv_mesg_title, item.getNoticeTitle());
        holder.setText(R.id.tv_mesg_content, item.getNoticeContent());
        holder.setText(R.id.tv_createtime, item.getTimeStr());
        if (item.getIsRead() == 1) {
            pointTv.setVisibility(View.GONE);
        } else {
            pointTv.setVisibility(View.VISIBLE);
        }


        if (TextUtils.isEmpty(item.getOccupationStr())) {
            pointTv1.setVisibility(View.GONE);
        } else {
            pointTv1.setVisibility(View.VISIBLE);
            pointTv1.setSolidColor(ColorUtil.getColorAlpha(0.07f, themeUICorlorPirmary));
            pointTv1.setTextColor(themeUICorlorPirmary);
            pointTv1.setText(item.getOccupationStr());
            pointTv1.intoBackground();
        }
        /*点击条目*/
        holder.getView(R.id.ll_swipeMenu_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isRead 0 triggers the update; any other value not equal to 1 still shows
                // the dot but is left unchanged. The change is in memory only, and nothing here
                // sends it anywhere.
                if (item.getIsRead() == 0) {//未读设置成已读
                    item.setIsRead(1);
                    // getLayoutPosition is read at click time, so the write targets the row's
                    // current index. The item is the same object that is already at that index.
                    getData().set(holder.getLayoutPosition(), item);
                    // Rebinding the row runs the isRead check above again, which hides the unread
                    // dot.
                    notifyItemChanged(holder.getLayoutPosition());
                }
                Bundle bundleExtras;
                bundleExtras = new Bundle();
                bundleExtras.putString("URL_KEY", Constants.getWebServiceUrl("app-teaching-calendar/html/notice/noticeDetail.html"));
                bundleExtras.putString("noticeId", item.getNoticeKey());
                StartActivityUtil.startResultActivity(getContext(), TeachingCenterCommonWebActivity.class, bundleExtras);
            }
        });
    }


}
