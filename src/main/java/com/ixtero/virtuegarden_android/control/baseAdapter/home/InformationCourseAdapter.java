/*
 * Binds ActivityByTimeIntervalResponse.ActivityInterval entries as course calendar rows showing a
 * title, an optional address tag and a time range. Two flags, set by the host before binding,
 * choose the row style. moreWHoleHospitalStatus gives a rounded background with 12dp side and top
 * margins, and showAllList adds 12dp padding on top of that. The time text is built from whichever
 * of the start and end times exist. It shows only clock times when both fall on the same date and
 * adds month and day to the end otherwise.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonBaseQuickAdapter;
import com.ixtero.virtuegarden_android.control.model.home.main.ActivityByTimeIntervalResponse;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.TimeUtil;

import java.util.Date;

public class InformationCourseAdapter extends CommonBaseQuickAdapter<ActivityByTimeIntervalResponse.ActivityInterval, BaseViewHolder> {
    /**
     * Both values are converted once from 12dp when the adapter is created.
     */
    int margin = DisplayUtil.dip2px(12);
    int pading = DisplayUtil.dip2px(12);

    /*单列部分 是否使用圆角背景（否则为白色背景）*/
    private boolean moreWHoleHospitalStatus;

    /*单列是不是全部*/
    private boolean showAllList;

    /**
     * The flag is only read in convert, so rows already bound change only after the list is
     * refreshed.
     */
    public void setMoreWHoleHospitalStatus(boolean moreWHoleHospitalStatus) {
        this.moreWHoleHospitalStatus = moreWHoleHospitalStatus;
    }

    /**
     * This flag has an effect only while moreWHoleHospitalStatus is true.
     */
    public void setShowAllList(boolean showAllList) {
        this.showAllList = showAllList;
    }

    public InformationCourseAdapter() {
        super(R.layout.home_information_item_course_calendar_layout);

    }


    @Override
    protected void convert(BaseViewHolder holder, ActivityByTimeIntervalResponse.ActivityInterval item) {
        /*单列部分*/
        LinearLayout itemLayout = holder.getView(R.id.item_layout);
        ShapeTextView pointTv = holder.getView(R.id.tv_activity_content);
        holder.setText(R.id.tv_activity_name, item.getActivityTitle());
        if (TextUtils.isEmpty(item.getActivityAddress())) {
            pointTv.setVisibility(View.GONE);
        } else {
            pointTv.setVisibility(View.VISIBLE);
            pointTv.setText(item.getActivityAddress());
        }
        /*绘制单列*/
        if (moreWHoleHospitalStatus) {
            itemLayout.setBackgroundResource(R.drawable.range_radus_10_dp_shape);
            // The cast requires itemLayout to be the root of the item view, laid out directly by a
            // RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            layoutParams.topMargin = margin;
            // With a zero bottom margin, rows are separated only by each row's 12dp top margin.
            layoutParams.bottomMargin = 0;
            itemLayout.setLayoutParams(layoutParams);
            if (showAllList) {
                itemLayout.setPadding(pading, pading, pading, pading);
            }

        } else {
            // This replaces the rounded shape with a plain white background.
            itemLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }


        // When both times are empty, the time view is set to an empty string rather than hidden.
        if (TextUtils.isEmpty(item.getStartTime()) && TextUtils.isEmpty(item.getEndTime())) {
            holder.setText(R.id.tv_activity_time, "");
        } else {
            String timeStr;
            // With only one time present, that time is shown as hours and minutes alone.
            if (TextUtils.isEmpty(item.getEndTime())) {
                if (TextUtils.isEmpty(item.getStartTime())) {
                    timeStr = "";
                } else {
                    // A start-only value is parsed with dateFormatYMDHM2, and so is an end-only value.
                    timeStr = TimeUtil.getformatDataString(TimeUtil.dateFormatYMDHM2, TimeUtil.dateFormatHM, item.getStartTime());
                }
            } else {
                if (TextUtils.isEmpty(item.getStartTime())) {
                    timeStr = TimeUtil.getformatDataString(TimeUtil.dateFormatYMDHM2, TimeUtil.dateFormatHM, item.getEndTime());
                } else {
                    // Both times are normalised by strToDateFormat first and then parsed with
                    // dateFormatYMDHM. The date comparison and the clock-time formatting therefore
                    // work on the same normalised strings.
                    String startTimeStr = TimeUtil.strToDateFormat(item.getStartTime());
                    String endTimeStr = TimeUtil.strToDateFormat(item.getEndTime());
                    Date startDate = TimeUtil.getDateByFormat(startTimeStr, TimeUtil.dateFormatYMDHM);
                    Date endDate = TimeUtil.getDateByFormat(endTimeStr, TimeUtil.dateFormatYMDHM);

                    String startTimeStr1 = TimeUtil.getformatDataString(TimeUtil.dateFormatYMDHM, TimeUtil.dateFormatHM, startTimeStr);
                    String endTimeStr1 = TimeUtil.getformatDataString(TimeUtil.dateFormatYMDHM, TimeUtil.dateFormatHM, endTimeStr);

                    // On the same date, the text is two clock times joined by " - ". On different
                    // dates, the start keeps its clock-time form, but the end is formatted from
                    // the raw end string with dateFormatMDHM_, so it also carries its month and
                    // day.
                    if (TimeUtil.isSameDate(startDate, endDate)) {
                        timeStr = startTimeStr1 + " - " + endTimeStr1;
                    } else {
                        timeStr = startTimeStr1 + " - " + TimeUtil.getformatDataString(TimeUtil.dateFormatYMDHM2, TimeUtil.dateFormatMDHM_, item.getEndTime());
                    }
                }


            }
            holder.setText(R.id.tv_activity_time, timeStr);
        }

    }


}
