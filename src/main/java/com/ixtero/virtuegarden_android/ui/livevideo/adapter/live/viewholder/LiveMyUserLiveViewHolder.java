/*
 * Renders the current user's sessions as cards added directly into a LinearLayout, with no
 * recycling. setList copies the given list into mData and rebuilds every child view; an empty
 * result shows a single placeholder whose click starts LiveCreateApprovalActivity for a result.
 * Each card is filled by the nested LiveViewHolder and reports its session through
 * onItemViewClick, while the more link calls onFindAllLive. The constructor inflates the view
 * before its first setList(null), because the rebuild needs the parent layout found during
 * inflation.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.adapter.live.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse;
import com.ixtero.virtuegarden_android.ui.livevideo.approval.activity.LiveCreateApprovalActivity;
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveApplyEnum;
import com.ixtero.virtuegarden_android.util.DateUtils;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 展示当前用户的直播列表，列表为空时展示创建直播的入口
 */

public class LiveMyUserLiveViewHolder implements View.OnClickListener {

    private Context mContext;
    private View mCreateLiveView;

    private LinearLayout mllMyLiveParentView;

    /**
     * A private copy of the latest list: setList clears and refills it, so later changes to the
     * caller's list have no effect until setList runs again.
     */
    List<LiveVideoResponse> mData = new ArrayList<>();

    public ItemChangeClick itemChangeClick;

    public void setItemChangeClick(ItemChangeClick itemChangeClick) {
        this.itemChangeClick = itemChangeClick;
    }

    public LiveMyUserLiveViewHolder(Context context) {
        this.mContext = context;
        // getView must run before setList(null), because the rebuild reads mllMyLiveParentView,
        // which is only assigned during inflation.
        getView();
        setList(null);
    }

    public static LiveMyUserLiveViewHolder create(Context context) {
        return new LiveMyUserLiveViewHolder(context);
    }

    private View mView;

    public View getView() {
        if (mView == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.live_user_item_my_live_layout, null);
            mllMyLiveParentView = mView.findViewById(R.id.ll_my_live_parent);
            mView.findViewById(R.id.more_category).setOnClickListener(this);
        }
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Only the more link is registered with this listener; each card gets its own listener in
        // the rebuild.
        int i = v.getId();
        if (i == R.id.more_category) {
            if (itemChangeClick != null) {
                itemChangeClick.onFindAllLive();
            }
        }
    }

    public interface ItemChangeClick {
        void onFindAllLive();

        void onItemViewClick(LiveVideoResponse liveVideo);

    }

    /**
     * The placeholder is inflated once and then reused. removeAllViews in the rebuild detaches it,
     * so it can be added again without the already-has-a-parent error that addView throws.
     */
    private View createMyLiveEmptyLayout() {
        if (mCreateLiveView == null) {
            mCreateLiveView = LayoutInflater.from(mContext).inflate(R.layout.live_user_item_my_live_empty_layout, null);
            mCreateLiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartActivityUtil.startResultActivity(mContext, LiveCreateApprovalActivity.class);
                }
            });
        }
        return mCreateLiveView;
    }

    public void setList(List<LiveVideoResponse> data) {
        mData.clear();
        // Null and empty input are treated the same way: both leave mData empty, so the rebuild
        // shows the placeholder.
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // All old children, whether cards or the placeholder, are removed first, so repeated
        // setList calls never stack one section on another.
        if (mllMyLiveParentView.getChildCount() > 0) {
            mllMyLiveParentView.removeAllViews();
        }
        if (mData.size() == 0) {
            mllMyLiveParentView.addView(createMyLiveEmptyLayout());
        } else {
            // Each session gets a freshly inflated card, e.g. three sessions produce three
            // children in list order. The click listener captures its own session, so the callback
            // receives the item that was tapped.
            for (LiveVideoResponse liveVideoResponse : mData) {
                View inflate = View.inflate(mContext, R.layout.live_video_list_item_03, null);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemChangeClick != null) {
                            itemChangeClick.onItemViewClick(liveVideoResponse);
                        }
                    }
                });
                LiveViewHolder liveViewHolder = new LiveViewHolder(inflate);
                liveViewHolder.bindData(mContext, liveVideoResponse);
                mllMyLiveParentView.addView(inflate);
            }
        }
    }


    /**
     * Caches one card's views and fills the cover, texts, viewer count, status icon and time line,
     * using the same rules as the list adapter's card binding.
     */
    private static class LiveViewHolder {
        View itemView;
        ImageView live_video_play_image;
        TextView time_live_video;
        ImageView live_video_image;
        TextView title_live_video;
        TextView live_video_personnel_name;
        TextView live_video_category;
        TextView live_video_personnel_number;
        TextView watch;

        public LiveViewHolder(View mView) {
            this.itemView = mView;
            live_video_play_image = (ImageView) itemView.findViewById(R.id.live_video_play_image);
            time_live_video = ((TextView) itemView.findViewById(R.id.time_live_video));
            live_video_image = ((ImageView) itemView.findViewById(R.id.live_video_image));
            title_live_video = ((TextView) itemView.findViewById(R.id.title_live_video));
            live_video_personnel_name = ((TextView) itemView.findViewById(R.id.live_video_personnel_name));
            live_video_category = ((TextView) itemView.findViewById(R.id.live_video_category));
            live_video_personnel_number = ((TextView) itemView.findViewById(R.id.live_video_personnel_number));
            watch = ((TextView) itemView.findViewById(R.id.watch));
        }

        public void bindData(Context mContext, LiveVideoResponse item) {
            ImageLoaderUtils.display(mContext, live_video_image, item.getCoverFileUrl());
            title_live_video.setText(item.getLiveName());//标题
            live_video_personnel_name.setText("主讲老师：" + (TextUtils.isEmpty(item.getSpeakerTeacherName()) ? "" : item.getSpeakerTeacherName()));
            live_video_category.setText("应用场景：" + item.getSceneName());
            // A missing registration number shows 0; otherwise the string is placed into the
            // number_of_viewers resource and parsed as HTML.
            if (TextUtils.isEmpty(item.getRegistrationNumber())) {
                live_video_personnel_number.setText(Html.fromHtml(String.format(mContext.getString(R.string.number_of_viewers, 0))));
            } else {
                live_video_personnel_number.setText(Html.fromHtml(String.format(mContext.getString(R.string.number_of_viewers, item.getRegistrationNumber()))));//累计浏览人数
            }
            // Upcoming and live sessions show only start + "~" + end; finished sessions and any
            // other status put the date in front, as date + " " + start + "~" + end.
            String date = DateUtils.formatDateYMD(new Date(item.getStartTime()));
            String startTime = DateUtils.formatDateHM(new Date(item.getStartTime()));
            String endTime = DateUtils.formatDateHM(new Date(item.getEndTime()));

            String status_name = "";
            if ((item.getApplyStatus() == LiveApplyEnum.LIVE_BEGIN_START.getValue())) {
                live_video_play_image.setImageResource(R.drawable.icon_play_normal_soon);
                date = startTime + "~" + endTime;
                status_name = "即将开始";
            } else if ((item.getApplyStatus() == LiveApplyEnum.LIVE_START.getValue())) {
                live_video_play_image.setImageResource(R.drawable.icon_live_normal);
                date = startTime + "~" + endTime;
                status_name = "正在直播";
            } else if ((item.getApplyStatus() == LiveApplyEnum.LIVE_END.getValue())) {
                live_video_play_image.setImageResource(R.drawable.icon_play_normal_cancel);
                date = date + " " + startTime + "~" + endTime;
                status_name = "已结束";
            } else {
                live_video_play_image.setImageResource(R.drawable.icon_play_begin);
                date = date + " " + startTime + "~" + endTime;
                status_name = "未开始";
            }

            time_live_video.setText(status_name + " " + date);
        }


    }


}
