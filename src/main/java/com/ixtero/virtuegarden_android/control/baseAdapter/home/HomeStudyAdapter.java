/*
 * Binds StudyMesgResponse messages into the same row layout as the home announcements. Each row
 * shows the message content as its title, the time bucket, an optional occupation tag and an
 * unread marker when readCount is 0. A HomePresenter can be injected through setPresenter; when
 * one is set, tapping an unread message marks it read locally and asks the presenter to record the
 * read. A message with no link URL shows a reminder dialog instead of opening a page.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.widget.MsgView;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonBaseQuickAdapter;
import com.ixtero.virtuegarden_android.control.model.home.mesg.StudyMesgResponse;
import com.ixtero.virtuegarden_android.mvp.home.presenter.HomePresenter;
import com.ixtero.virtuegarden_android.ui.teaching_center.activity.TeachingCenterCommonWebActivity;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.dialog.DialogUtil;

public class HomeStudyAdapter extends CommonBaseQuickAdapter<StudyMesgResponse, BaseViewHolder> {
    /**
     * This may stay null; clicks then still open pages but mark nothing read.
     */
    HomePresenter mPresenter;

    public void setPresenter(HomePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public HomeStudyAdapter() {
        super(R.layout.home_item_annoumcement_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, StudyMesgResponse item) {
        MsgView rtvmessage = holder.getView(R.id.rtv_msg_tip1);
        ShapeTextView pointTv = holder.getView(R.id.tv_point);
        TextView tvTitle = holder.getView(R.id.tv_annoumcement_title);
        TextView tvTime = holder.getView(R.id.tv_createtime);
        tvTitle.setText(item.getMessageContent());
        tvTime.setText(item.getTimeBucket());

        // Unlike the announcement adapters, this tag keeps its layout colours and is not tinted
        // with the theme colour.
        if (TextUtils.isEmpty(item.getOccupation())) {
            pointTv.setVisibility(View.GONE);
        } else {
            pointTv.setVisibility(View.VISIBLE);
            pointTv.setText(item.getOccupation());
        }

        // Only readCount 0 counts as unread; any other count hides the marker.
        if (item.getReadCount() == 0) {
            rtvmessage.setVisibility(View.VISIBLE);
        } else {
            rtvmessage.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check runs first, so an item without a link is never marked read.
                if (TextUtils.isEmpty(item.getLinkUrl())) {
                    DialogUtil.showNotOnlineFeatureReminderDialog(getContext());
                    return;
                }
                // The local change and notifyItemChanged come before updateUserMessageRead, so the
                // marker disappears at once whatever the request's outcome.
                if (mPresenter != null && item.getReadCount() == 0) {
                    getData().get(holder.getLayoutPosition()).setReadCount(1);
                    notifyItemChanged(holder.getLayoutPosition());
                    mPresenter.updateUserMessageRead(item.getMessageKey());
                }
                Bundle bundleExtras;
                bundleExtras = new Bundle();
                // The message's own link is resolved through getWebServiceUrl, and its extras
                // string is passed under the key extras.
                bundleExtras.putString("URL_KEY", Constants.getWebServiceUrl(item.getLinkUrl()));
                bundleExtras.putString("extras", item.getExtras());
                StartActivityUtil.startResultActivity(getContext(), TeachingCenterCommonWebActivity.class, bundleExtras);

            }
        });
    }
}
