/*
 * Drives the live-video list with one RecyclerView adapter that renders five row kinds: an
 * auto-looping banner of featured sessions, a row bound to no data, a three-tab header, a session
 * card, and an empty-state row. Each item's type selects its layout through the addItemType table
 * in the constructor, and convert branches on that same type to bind it. Banner taps start
 * PlayLiveVideoActivity with extras chosen from the tapped session's apply status. Header-tab taps
 * restyle the tabs and report the choice through the ItemChangeClick listener installed with
 * setItemChangeClick.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.adapter.live;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse;
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.PlayLiveVideoActivity;
import com.ixtero.virtuegarden_android.util.DateUtils;
import com.ixtero.virtuegarden_android.util.ScreenUtil;
import com.ixtero.virtuegarden_android.weight.banner.CoustomRectangleIndicator;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;
import com.youth.banner.Banner;

import java.util.Date;
import java.util.List;

public class LiveVideoListAdapter extends BaseMultiItemQuickAdapter<LiveVideoResponse, BaseViewHolder> {

    /**
     * This is the host callback for the header tabs. The click handlers read it at click time
     * without a null check, so it must be set before any tab can be tapped.
     */
    public ItemChangeClick itemChangeClick;

    /**
     * BaseMultiItemQuickAdapter picks a layout by each item's type, so every row type that appears
     * in the data must be registered here.
     */
    public LiveVideoListAdapter(List<LiveVideoResponse> data) {
        super(data);
        addItemType(Constants.ITEM_STYLE_01, R.layout.live_video_list_item_01);
        addItemType(Constants.ITEM_STYLE_MY_LIVE, R.layout.live_user_item_my_live_layout);
        addItemType(Constants.ITEM_STYLE_02, R.layout.live_video_list_item_02);
        addItemType(Constants.ITEM_STYLE_03, R.layout.live_video_list_item_03);
        addItemType(Constants.ITEM_STYLE_05, R.layout.item_empty_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiveVideoResponse content) {
        if (baseViewHolder.getItemViewType() == Constants.ITEM_STYLE_01) {
            Banner banner = baseViewHolder.getView(R.id.banner);
            // The lifecycle observer is added once per banner view, not on every bind.
            if (banner.getTag(R.id.banner) == null) {
                // The holder's context is cast to LifecycleOwner, so this row must be shown inside
                // a lifecycle-owning host, otherwise the cast throws.
                banner.addBannerLifecycleObserver(((LifecycleOwner) baseViewHolder.itemView.getContext()));
                banner.setTag(R.id.banner, Boolean.TRUE);
            }
            // A new LiveVideoBannerAdapter is built on every bind from the row's nested banner
            // list, which therefore must not be null. Auto-loop, the rectangle indicator and the
            // tap listener are reapplied each time.
            banner.setAdapter(new LiveVideoBannerAdapter(content.getBannerList()))
                    .isAutoLoop(true)
                    .setIndicator(new CoustomRectangleIndicator(getContext()))
                    .setOnBannerListener((data, position) -> {
                        // The tapped page's element is cast back to LiveVideoResponse, matching
                        // the list handed to the banner adapter.
                        LiveVideoResponse chapterInfosDTO = (LiveVideoResponse) data;
                        Intent intent = new Intent(getContext(), PlayLiveVideoActivity.class);
                        intent.putExtra("live_code", chapterInfosDTO.getLiveCode());

                        // Apply status picks the player category: 4 gives back-play, 2 and 11 give
                        // not-started, and 3 gives start. The values are distinct, so at most one
                        // extra is written, and any other status sends no live_video_category at
                        // all.
                        if (chapterInfosDTO.getApplyStatus() == 4) {
                            intent.putExtra("live_video_category", Constants.LIVE_VIDEO_CATEGORY_BACK_PLAY);
                        }
                        if (chapterInfosDTO.getApplyStatus() == 2) {
                            intent.putExtra("live_video_category", Constants.LIVE_VIDEO_CATEGORY_NOT_STARTED);
                        }
                        if (chapterInfosDTO.getApplyStatus() == 3) {
                            intent.putExtra("live_video_category", Constants.LIVE_VIDEO_CATEGORY_START);
                        }
                        if (chapterInfosDTO.getApplyStatus() == 11) {
                            intent.putExtra("live_video_category", Constants.LIVE_VIDEO_CATEGORY_NOT_STARTED);
                        }

                        // The enrollment flag travels with every launch, whatever the status.
                        intent.putExtra("live_video_enroll", chapterInfosDTO.isRegistration());
                        baseViewHolder.itemView.getContext().startActivity(intent);
                    }).isInfiniteLoop();
            // Row height follows the page count: exactly one page gets 190dp, and any other count,
            // including zero, gets 220dp, converted to pixels by ScreenUtil.dip2px. The item's
            // layout params are replaced on every bind.
            if (content.getBannerList().size() == 1) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(getContext(), 190));
                baseViewHolder.itemView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(getContext(), 220));
                baseViewHolder.itemView.setLayoutParams(layoutParams);
            }
        } else if (baseViewHolder.getItemViewType() == Constants.ITEM_STYLE_MY_LIVE) {
        } else if (baseViewHolder.getItemViewType() == Constants.ITEM_STYLE_02) {
            // The three tab labels come from the row's own item titles rather than fixed strings.
            baseViewHolder.setText(R.id.title_category_live_video, content.getItemTitleOne());
            baseViewHolder.setText(R.id.title_category_play_back, content.getItemTitleTwo());
            baseViewHolder.setText(R.id.title_category_me_sign_up, content.getItemTitleThree());
            // All three tab listeners follow one pattern. The tapped tab gets colour A333333 and a
            // bold face, the other two get C2 and the default face, and only then is the matching
            // callback fired. The selection lives only in these views, so the host learns the
            // choice through itemChangeClick.
            baseViewHolder.getView(R.id.title_category_live_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseViewHolder.setTextColor(R.id.title_category_live_video, ContextCompat.getColor(getContext(), R.color.A333333));
                    baseViewHolder.setTextColor(R.id.title_category_play_back, ContextCompat.getColor(getContext(), R.color.C2));
                    baseViewHolder.setTextColor(R.id.title_category_me_sign_up, ContextCompat.getColor(getContext(), R.color.C2));

                    TextView textView = baseViewHolder.getView(R.id.title_category_live_video);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    TextView textView2 = baseViewHolder.getView(R.id.title_category_play_back);
                    textView2.setTypeface(Typeface.DEFAULT);
                    TextView textView3 = baseViewHolder.getView(R.id.title_category_me_sign_up);
                    textView3.setTypeface(Typeface.DEFAULT);
                    // A tap that arrives before setItemChangeClick has run throws
                    // NullPointerException here.
                    itemChangeClick.onLiveVideo();
                }
            });

            // This is the play-back tab, with the same restyling but the middle label highlighted,
            // followed by onPlayBack.
            baseViewHolder.getView(R.id.title_category_play_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseViewHolder.setTextColor(R.id.title_category_live_video, ContextCompat.getColor(getContext(), R.color.C2));
                    baseViewHolder.setTextColor(R.id.title_category_me_sign_up, ContextCompat.getColor(getContext(), R.color.C2));
                    baseViewHolder.setTextColor(R.id.title_category_play_back, ContextCompat.getColor(getContext(), R.color.A333333));

                    TextView textView = baseViewHolder.getView(R.id.title_category_live_video);
                    textView.setTypeface(Typeface.DEFAULT);
                    TextView textView2 = baseViewHolder.getView(R.id.title_category_play_back);
                    textView2.setTypeface(Typeface.DEFAULT_BOLD);
                    TextView textView3 = baseViewHolder.getView(R.id.title_category_me_sign_up);
                    textView3.setTypeface(Typeface.DEFAULT);
                    itemChangeClick.onPlayBack();
                }
            });

            // This is the sign-up tab, which highlights the third label and then reports
            // onMeSingUp.
            baseViewHolder.getView(R.id.title_category_me_sign_up).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseViewHolder.setTextColor(R.id.title_category_me_sign_up, ContextCompat.getColor(getContext(), R.color.A333333));
                    baseViewHolder.setTextColor(R.id.title_category_live_video, ContextCompat.getColor(getContext(), R.color.C2));
                    baseViewHolder.setTextColor(R.id.title_category_play_back, ContextCompat.getColor(getContext(), R.color.C2));

                    TextView textView = baseViewHolder.getView(R.id.title_category_live_video);
                    textView.setTypeface(Typeface.DEFAULT);
                    TextView textView2 = baseViewHolder.getView(R.id.title_category_play_back);
                    textView2.setTypeface(Typeface.DEFAULT);
                    TextView textView3 = baseViewHolder.getView(R.id.title_category_me_sign_up);
                    textView3.setTypeface(Typeface.DEFAULT_BOLD);
                    itemChangeClick.onMeSingUp();
                }
            });

        } else if (baseViewHolder.getItemViewType() == Constants.ITEM_STYLE_03) {
            // The session card is filled in this order: cover image, time line, title, speaker,
            // mode, viewer count, then the action button.
            ImageLoaderUtils.display(getContext(), (ImageView) baseViewHolder.getView(R.id.live_video_image), content.getCoverFileUrl());
            Log.d("formatDateYMD", "startTime==" + DateUtils.formatDateYMD(new Date(content.getStartTime())));
            Log.d("formatDateYMD", "endTime==" + DateUtils.formatDateYMD(new Date()));
            // The same-day test compares the YMD-formatted strings of the start time and the
            // current device time, so only the calendar date matters, not the hour.
            if (DateUtils.formatDateYMD(new Date(content.getStartTime())).equals(DateUtils.formatDateYMD(new Date()))) {
                // On the same day, status 3 gets the live-now label and other statuses except 4
                // get the starting-soon label, each followed by only the HM range. For example,
                // 09:00 and 10:00 become 09:00~10:00 after the label. Status 4 is left for the
                // ended block below.
                if (content.getApplyStatus() == 3) {
                    baseViewHolder.setText(R.id.time_live_video, "正在直播：" + DateUtils.formatDateHM(new Date(content.getStartTime())) + "~" + DateUtils.formatDateHM(new Date(content.getEndTime())));
                } else if (content.getApplyStatus() != 4) {
                    baseViewHolder.setText(R.id.time_live_video, "即将开始：" + DateUtils.formatDateHM(new Date(content.getStartTime())) + "~" + DateUtils.formatDateHM(new Date(content.getEndTime())));
                }
            } else {
                // On other days, the month-day date from formatDateMDChinese precedes the range,
                // and only statuses 2, 3 and 11 write the text. These are separate ifs, but the
                // values cannot overlap.
                if (content.getApplyStatus() == 2) {
                    baseViewHolder.setText(R.id.time_live_video, "未开始：" + DateUtils.formatDateMDChinese(new Date(content.getStartTime())) + " " + DateUtils.formatDateHM(new Date(content.getStartTime())) + "~" + DateUtils.formatDateHM(new Date(content.getEndTime())));
                }
                if (content.getApplyStatus() == 3) {
                    baseViewHolder.setText(R.id.time_live_video, "正在直播：" + DateUtils.formatDateMDChinese(new Date(content.getStartTime())) + " " + DateUtils.formatDateHM(new Date(content.getStartTime())) + "~" + DateUtils.formatDateHM(new Date(content.getEndTime())));
                }
                if (content.getApplyStatus() == 11) {
                    baseViewHolder.setText(R.id.time_live_video, "即将开始：" + DateUtils.formatDateMDChinese(new Date(content.getStartTime())) + " " + DateUtils.formatDateHM(new Date(content.getStartTime())) + "~" + DateUtils.formatDateHM(new Date(content.getEndTime())));
                }
            }
            baseViewHolder.setText(R.id.title_live_video, content.getLiveName());
            baseViewHolder.setText(R.id.live_video_personnel_name, "主讲老师：" + content.getSpeakerTeacherName());
            // A live type of 1 shows the single-person label, and any other value shows the
            // multi-person label.
            baseViewHolder.setText(R.id.live_video_category, "直播模式：" + (content.getLiveType() == 1 ? "单人" : "多人"));
            // A null browse count is shown as 0. The count is formatted into the number_of_viewers
            // resource, and the result is parsed as HTML so markup in that resource is rendered.
            if (content.getBrowseNumber() == null) {
                baseViewHolder.setText(R.id.live_video_personnel_number, Html.fromHtml(String.format(getContext().getString(R.string.number_of_viewers, 0))));
            } else {
                baseViewHolder.setText(R.id.live_video_personnel_number, Html.fromHtml(String.format(getContext().getString(R.string.number_of_viewers, content.getBrowseNumber()))));
            }


            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.live_video_play_image);
            TextView watch = (TextView) baseViewHolder.getView(R.id.watch);

            // Status 4 sets the whole action area: replay label and icon, the open button with
            // white text, and an ended time line that replaces any time text written above.
            if (content.getApplyStatus() == 4) {
                baseViewHolder.setText(R.id.watch, "看回放");
                imageView.setImageResource(R.drawable.icon_play_normal_cancel);
                watch.setBackgroundResource(R.drawable.open_live_video_btn);
                watch.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                baseViewHolder.setText(R.id.time_live_video, "已结束：" + DateUtils.formatDateMDChinese(new Date(content.getStartTime())) + " " + DateUtils.formatDateHM(new Date(content.getStartTime())) + "~" + DateUtils.formatDateHM(new Date(content.getEndTime())));
            } else {
                // Otherwise the registration type drives the button. Within each case the status
                // picks the background, text colour and icon: 3 gets the live icon, while 2 and 11
                // get the soon icon. A registration type outside 1 to 3 leaves the button as
                // previously bound.
                switch (content.getRegistrationType()) {
                    case 1:
                        if (content.getApplyStatus() == 2) {
                            watch.setBackgroundResource(R.drawable.live_video_enroll_btn);
                            watch.setTextColor(ContextCompat.getColor(getContext(), R.color.C1));
                            imageView.setImageResource(R.drawable.icon_play_normal_soon);
                        } else if (content.getApplyStatus() == 3) {
                            baseViewHolder.setText(R.id.watch, "立即报名");
                            watch.setBackgroundResource(R.drawable.live_video_enroll_btn);
                            watch.setTextColor(ContextCompat.getColor(getContext(), R.color.C1));
                            imageView.setImageResource(R.drawable.icon_live_normal);
                        } else if (content.getApplyStatus() == 11) {
                            baseViewHolder.setText(R.id.watch, "立即报名");
                            watch.setBackgroundResource(R.drawable.live_video_enroll_btn);
                            watch.setTextColor(ContextCompat.getColor(getContext(), R.color.C1));
                            imageView.setImageResource(R.drawable.icon_play_normal_soon);
                        }
                        // This user-type check runs after the status branch and always writes the
                        // button text. For type 1, the label is enter-live when the current user's
                        // type equals the session's and register-now otherwise, whatever the
                        // status branch set.
                        if (AppHelper.getInstance().getUser().getUserType() == content.getUserType()){
                            baseViewHolder.setText(R.id.watch, "进入直播");
                        }else{
                            baseViewHolder.setText(R.id.watch, "立即报名");
                        }
                        break;
                    case 2:
                        if (content.getApplyStatus() == 2) {
                            baseViewHolder.setText(R.id.watch, "进入直播");
                            watch.setBackgroundResource(R.drawable.live_video_enroll_btn);
                            watch.setTextColor(ContextCompat.getColor(getContext(), R.color.C1));
                            imageView.setImageResource(R.drawable.icon_play_normal_soon);
                        } else if (content.getApplyStatus() == 3) {
                            baseViewHolder.setText(R.id.watch, "进入直播");
                            watch.setBackgroundResource(R.drawable.live_video_enroll_btn);
                            watch.setTextColor(ContextCompat.getColor(getContext(), R.color.C1));
                            imageView.setImageResource(R.drawable.icon_live_normal);
                        } else if (content.getApplyStatus() == 11) {
                            baseViewHolder.setText(R.id.watch, "已报名");
                            watch.setBackgroundResource(R.drawable.live_video_enroll_btn);
                            watch.setTextColor(ContextCompat.getColor(getContext(), R.color.C1));
                            imageView.setImageResource(R.drawable.icon_play_normal_soon);
                        }
                        // Type 2 follows the same rule, with the already-registered label for a
                        // user whose type differs.
                        if (AppHelper.getInstance().getUser().getUserType() == content.getUserType()){
                            baseViewHolder.setText(R.id.watch, "进入直播");
                        }else{
                            baseViewHolder.setText(R.id.watch, "已报名");
                        }
                        break;
                    case 3:
                       if (content.getApplyStatus() == 2) {
                            baseViewHolder.setText(R.id.watch, "进入直播");
                            watch.setBackgroundResource(R.drawable.live_video_enroll_btn);
                            watch.setTextColor(ContextCompat.getColor(getContext(), R.color.C1));
                            imageView.setImageResource(R.drawable.icon_play_normal_soon);
                        } else if (content.getApplyStatus() == 3) {
                            baseViewHolder.setText(R.id.watch, "进入直播");
                            watch.setBackgroundResource(R.drawable.live_video_enroll_btn);
                            watch.setTextColor(ContextCompat.getColor(getContext(), R.color.C1));
                            imageView.setImageResource(R.drawable.icon_live_normal);
                        } else if (content.getApplyStatus() == 11) {
                            baseViewHolder.setText(R.id.watch, "报名已满");
                            watch.setBackgroundResource(R.drawable.live_video_enroll_btn);
                            watch.setTextColor(ContextCompat.getColor(getContext(), R.color.C1));
                            imageView.setImageResource(R.drawable.icon_play_normal_soon);
                        }
                       // Type 3 follows the same rule, with the full label for a user whose type
                       // differs.
                       if (AppHelper.getInstance().getUser().getUserType() == content.getUserType()){
                           baseViewHolder.setText(R.id.watch, "进入直播");
                       }else{
                           baseViewHolder.setText(R.id.watch, "报名已满");
                       }
                        break;
                    default:
                        break;
                }

            }

        } else if (baseViewHolder.getItemViewType() == Constants.ITEM_STYLE_05) {
            // The empty-state row only needs its placeholder text.
            baseViewHolder.setText(R.id.item_empty, "暂无数据");
        }

    }

    /**
     * This replaces any earlier listener. The tab handlers read the field at click time, so the
     * latest listener receives taps from header rows bound before or after this call.
     */
    public void setItemChangeClick(ItemChangeClick itemChangeClick) {
        this.itemChangeClick = itemChangeClick;
    }

    /**
     * These are the callbacks for the live, play-back and sign-up tabs, each called after the tabs
     * have been restyled.
     */
    public interface ItemChangeClick {
        void onLiveVideo();

        void onPlayBack();

        void onMeSingUp();
    }
}
