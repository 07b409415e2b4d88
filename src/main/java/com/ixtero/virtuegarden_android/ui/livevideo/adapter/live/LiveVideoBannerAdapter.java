/*
 * Binds each live-session record into one page of the youth Banner carousel. It inflates
 * live_video_banner_item, loads the cover image, and fills in the title, speaker, enrollment
 * count, a status icon and a time range. The holder looks up its views once. onBindView then picks
 * the icon and the time text by comparing the record's apply status with LiveApplyEnum values.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.adapter.live;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse;
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveApplyEnum;
import com.ixtero.virtuegarden_android.util.DateUtils;
import com.ixtero.virtuegarden_android.weight.view.RoundRelativeLayout;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.Date;
import java.util.List;

/**
 * The list given to the constructor is the data the carousel pages through, one element per page.
 */
public class LiveVideoBannerAdapter extends BannerAdapter<LiveVideoResponse, LiveVideoBannerAdapter.VideoHolder> {

    public LiveVideoBannerAdapter(List<LiveVideoResponse> mDatas) {
        super(mDatas);
    }

    @Override
    public VideoHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the banner can attach the view itself, and the parent is passed
        // only so the layout's root params are resolved.
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_video_banner_item, parent, false));
    }

    @Override
    public void onBindView(VideoHolder holder, LiveVideoResponse data, int position, int size) {
        // The cover image is forced to fill the whole item on every bind, overriding whatever size
        // the layout gives it.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        holder.imageView.setLayoutParams(layoutParams2);
        ImageLoaderUtils.display(holder.itemView.getContext(), holder.imageView, data.getCoverFileUrl());
        holder.title.setText(data.getLiveName());
        // TextUtils.isEmpty treats null and "" alike, so either shows the 未设置 placeholder after
        // the fixed prefix.
        holder.tv_speakerTeacherName.setText("主讲老师·" + (TextUtils.isEmpty(data.getSpeakerTeacherName()) ? "未设置" : data.getSpeakerTeacherName()));
        holder.live_video_enroll_num.setText(data.getRegistrationNumber());

        // Start and end go through Date(long), so they are read as milliseconds since the epoch.
        // The start date is formatted once by the YMD formatter and both times by the HM
        // formatter, so the branches below only join them.
        String startTime1 = DateUtils.formatDateYMD(new Date(data.getStartTime()));
        String startTime2 = DateUtils.formatDateHM(new Date(data.getStartTime()));
        String endTime2 = DateUtils.formatDateHM(new Date(data.getEndTime()));

        String text;
        // LIVE_BEGIN_START and LIVE_START show only the clock range. For example, if the HM
        // formatter gives 10:00 and 11:30, the text is 10:00~11:30. LIVE_END and every unmatched
        // status put the start date in front.
        if (data.getApplyStatus() == LiveApplyEnum.LIVE_BEGIN_START.getValue()) {
            holder.img_live_state.setImageResource(LiveApplyEnum.LIVE_BEGIN_START.getDrawableId());
            text = startTime2 + "~" + endTime2;
        } else if (data.getApplyStatus() == LiveApplyEnum.LIVE_START.getValue()) {
            holder.img_live_state.setImageResource(LiveApplyEnum.LIVE_START.getDrawableId());
            text = startTime2 + "~" + endTime2;
        } else if (data.getApplyStatus() == LiveApplyEnum.LIVE_END.getValue()) {
            holder.img_live_state.setImageResource(LiveApplyEnum.LIVE_END.getDrawableId());
            text = startTime1 + " " + startTime2 + "~" + endTime2;
        } else {
            holder.img_live_state.setImageResource(LiveApplyEnum.APPROVAL_SUCESS.getDrawableId());
            text = startTime1 + " " + startTime2 + "~" + endTime2;
        }
        holder.tv_live_starttime.setText("直播时间：" + text);
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        private RoundRelativeLayout roundRelativeLayout;
        private ImageView imageView;
        private TextView title;
        private TextView tv_speakerTeacherName;
        private TextView tv_live_starttime;
        private ImageView img_live_state;
        private TextView live_video_enroll_num;
        private TextView liveVideoEnroll;

        public VideoHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            tv_speakerTeacherName = view.findViewById(R.id.tv_speakerTeacherName);
            tv_live_starttime = view.findViewById(R.id.tv_live_starttime);
            live_video_enroll_num = view.findViewById(R.id.live_video_enroll_num);
            liveVideoEnroll = view.findViewById(R.id.live_video_enroll);
            imageView = view.findViewById(R.id.banner_image);
            img_live_state = view.findViewById(R.id.img_live_state);
            // The cast requires R.id.item in the layout to be a RoundRelativeLayout, otherwise the
            // holder constructor throws ClassCastException. The 10 radius is applied once per
            // holder, not per bind.
            roundRelativeLayout = (RoundRelativeLayout) view.findViewById(R.id.item);
            roundRelativeLayout.setRectAdius(10.0F);
        }
    }
}
