/*
 * Binds live-session records into a two-type list, where each item is either an empty-state
 * placeholder or a session card. For a card, convert fills in the cover, title, speaker, scene and
 * viewer count. It then derives a status label, a status icon and a time range from the apply
 * status. Last, it picks the action button's text and style from the apply status, the user's role
 * and the registration state. Every branch sets both the button background and its text colour, so
 * a recycled view never keeps the previous item's look.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.adapter.live;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse;
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveApplyEnum;
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveRegistionEnum;
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveUserTypeEnum;
import com.ixtero.virtuegarden_android.util.DateUtils;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.Date;
import java.util.List;

public class NewLiveVideoListAdapter extends BaseMultiItemQuickAdapter<LiveVideoResponse, BaseViewHolder> {


    public NewLiveVideoListAdapter(List<LiveVideoResponse> data) {
        super(data);
        // Items of ITEM_STYLE_03 inflate the card layout and items of ITEM_STYLE_05 inflate the
        // empty layout; convert branches on the same two types.
        addItemType(Constants.ITEM_STYLE_03, R.layout.live_video_list_item_03);
        addItemType(Constants.ITEM_STYLE_05, R.layout.item_empty_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveVideoResponse item) {

        // The empty-state type shows LoadingTip in its empty status with a 150 by 150 image; no
        // item fields are read on this path.
        if (helper.getItemViewType() == Constants.ITEM_STYLE_05) {
            LoadingTip mLoadingTip = helper.getView(R.id.loadingtip);
            mLoadingTip.setImageLayoutParams(150, 150);
            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);

        } else {
            ImageLoaderUtils.display(getContext(), ((ImageView) helper.getView(R.id.live_video_image)), item.getCoverFileUrl());
            helper.setText(R.id.title_live_video, item.getLiveName());//标题
            // A null or empty speaker name leaves only the label, so the literal text "null" never
            // appears after it.
            helper.setText(R.id.live_video_personnel_name, "主讲老师：" + (TextUtils.isEmpty(item.getSpeakerTeacherName()) ? "" : item.getSpeakerTeacherName()));
            helper.setText(R.id.live_video_category, "应用场景：" + item.getSceneName());

            TextView tvCount = ((TextView) helper.getView(R.id.live_video_personnel_number));

            // A null or empty registration number is shown as 0. Otherwise the raw string is
            // placed into the number_of_viewers resource and the result is parsed as HTML, so that
            // resource text may carry markup.
            if (TextUtils.isEmpty(item.getRegistrationNumber())) {
                tvCount.setText(Html.fromHtml(String.format(getContext().getString(R.string.number_of_viewers, 0))));
            } else {
                tvCount.setText(Html.fromHtml(String.format(getContext().getString(R.string.number_of_viewers, item.getRegistrationNumber()))));//累计浏览人数
            }

            ImageView live_video_play_image = ((ImageView) helper.getView(R.id.live_video_play_image));
            // All three strings come from the same epoch-millisecond timestamps. The date part
            // survives only for finished and unrecognised statuses, giving date + " " + start +
            // "~" + end, while upcoming and live sessions show only start + "~" + end.
            String date = DateUtils.formatDateYMD(new Date(item.getStartTime()));
            String startTime = DateUtils.formatDateHM(new Date(item.getStartTime()));
            String endTime = DateUtils.formatDateHM(new Date(item.getEndTime()));

            TextView watch = (TextView) helper.getView(R.id.watch);
            String status_name="";
            if ((item.getApplyStatus() == LiveApplyEnum.LIVE_BEGIN_START.getValue())) {
                live_video_play_image.setImageResource(R.drawable.icon_play_normal_soon);
                date = startTime + "~" + endTime;
                status_name="即将开始";
            }else if ((item.getApplyStatus() == LiveApplyEnum.LIVE_START.getValue())) {
                live_video_play_image.setImageResource(R.drawable.icon_live_normal);
                date = startTime + "~" + endTime;
                status_name="正在直播";
            }else if ((item.getApplyStatus() == LiveApplyEnum.LIVE_END.getValue())) {
                live_video_play_image.setImageResource(R.drawable.icon_play_normal_cancel);
                date = date + " " + startTime + "~" + endTime;
                status_name="已结束";
            } else {
                live_video_play_image.setImageResource(R.drawable.icon_play_begin);
                date = date + " " + startTime + "~" + endTime;
                status_name="未开始";
            }

            // The status label and the time text are joined by a single space, e.g. the finished
            // label, a space, then the date and the time range.
            helper.setText(R.id.time_live_video, status_name + " " + date);
            // Visibility is reset on every bind, and every branch below assigns the button some
            // text.
            watch.setVisibility(View.VISIBLE);
            String text = "";
            //直播结束
            if (item.getApplyStatus() == LiveApplyEnum.LIVE_END.getValue()) {
                //回放所有用户都展示
                watch.setBackgroundResource(R.drawable.open_live_video_btn);
                watch.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                text = "看回放";
            } else {

                // Main lecturers and live teaching assistants are matched by string value against
                // getUserType and get the enter-live button instead of a registration state.
                if ((LiveUserTypeEnum.MAIN_LECTURER_TYPE.getStringValue().equals(item.getUserType()) ||
                        LiveUserTypeEnum.LIVE_TEACHING_ASSISTANT_TYPE.getStringValue().equals(item.getUserType()))
                ) {
                    //主讲人 , 直播助教展示‘进入直播’
                    watch.setBackgroundResource(R.drawable.open_live_video_btn);
                    watch.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    text = "进入直播";
                } else {
                    // Other users see their registration state. Any registration type that is
                    // neither not-registered nor registered falls through to the full label, with
                    // the same grey style as registered.
                    if (item.getRegistrationType() == LiveRegistionEnum.LIVE_NOT_REGISTERED.getValue()) {
                        text = LiveRegistionEnum.LIVE_NOT_REGISTERED.getDes();
                        watch.setBackgroundResource(R.drawable.live_video_enroll_btn);
                        watch.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                    }
                    else if (item.getRegistrationType() == LiveRegistionEnum.LIVE_REGISTERED.getValue()) {
                        text = LiveRegistionEnum.LIVE_REGISTERED.getDes();
                        watch.setBackgroundResource(R.drawable.live_video_enroll_complete_btn);
                        watch.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));

                    } else {
                        //名额已满
                        text = LiveRegistionEnum.LIVE_REGISTERED_FULL.getDes();
                        watch.setBackgroundResource(R.drawable.live_video_enroll_complete_btn);
                        watch.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                    }
                }

            }
            watch.setText(text);

        }


    }
}
