/*
 * Shows a centered popup describing one scheduled activity, from which that activity's web page
 * can be opened. The constructor stores the item and sets size, animation, gravity and layout, and
 * the popup library then calls onViewCreated, which fills the text views from the stored item.
 * onClick handles both the close icon and the info link, and every click ends by dismissing the
 * popup.
 */
package com.ixtero.virtuegarden_android.ui.home.schedule.popwindow;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.home.main.ActivityByTimeIntervalResponse;
import com.ixtero.virtuegarden_android.ui.teaching_center.activity.TeachingCenterCommonWebActivity;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.color.AppThemeUIUtil;

import razerdp.basepopup.BasePopupWindow;

public class CoursePopwindow extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private ActivityByTimeIntervalResponse.ActivityInterval mActivityInterval;
    public CoursePopwindow(Context context, ActivityByTimeIntervalResponse.ActivityInterval activityInterval) {
        super(context);
        mContext = context;
        // The width cap leaves 48 dp of margin in total: on a 1080-pixel-wide screen where 48 dp
        // is 144 pixels, the popup is at most 936 pixels wide.
        setMaxWidth(DisplayUtil.getScreenWidth(getContext())- DisplayUtil.dip2px(48));
        mActivityInterval = activityInterval;
        setPopupAnimationStyle(R.style.default_dialog_style);
        // Touches outside neither pass through nor close the popup, so it closes only through
        // onClick.
        setOutSideTouchable(false);
        setOutSideDismiss(false);
        setPopupGravity(Gravity.CENTER);
        setAlignBackgroundGravity(Gravity.CENTER);
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
        // Inflates the layout whose root view onViewCreated receives.
        setContentView(R.layout.information_course_content_dialog_layout);
    }
    @Override
    public void onViewCreated(View contentView) {

        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.tv_course_info).setOnClickListener(this);

        ShapeLinearLayout ll_parent = contentView.findViewById(R.id.ll_parent);
        TextView tv_course_subject_name = contentView.findViewById(R.id.tv_course_subject_name);
        TextView tv_createtime = contentView.findViewById(R.id.tv_createtime);
        TextView tv_elective_name = contentView.findViewById(R.id.tv_elective_name);
        TextView tv_course_location = contentView.findViewById(R.id.tv_course_location);
        TextView tv_course_user = contentView.findViewById(R.id.tv_course_user);
        TextView tv_course_start_time = contentView.findViewById(R.id.tv_course_start_time);
        TextView tv_course_end_time = contentView.findViewById(R.id.tv_course_end_time);
        TextView tv_course_subject = contentView.findViewById(R.id.tv_course_subject);

        // The background and the shape fill are both set to the theme's primary color before
        // intoBackground is called.
        ll_parent.setBackgroundColor(AppThemeUIUtil.getInstance().getThemeUICorlorPirmary());
        ll_parent.setSolidColor(AppThemeUIUtil.getInstance().getThemeUICorlorPirmary());
        ll_parent.intoBackground();

        // Data type 0 shows the clock-style start and end strings, and any other type shows the
        // festival strings instead.
        if(mActivityInterval.getDataType() == 0){
            tv_course_start_time.setText(mActivityInterval.getStartTimeStr());
            tv_course_end_time.setText(mActivityInterval.getEndTimeStr());
        }else{
            String endFestivalsStr = mActivityInterval.getEndFestivalsStr();
            // A null or empty end festival falls back to the start one, so a start of "A" with an
            // empty end shows "A" in both fields.
            String endTime = TextUtils.isEmpty(endFestivalsStr)?mActivityInterval.getStartFestivalsStr():endFestivalsStr;
            tv_course_start_time.setText(mActivityInterval.getStartFestivalsStr());
            tv_course_end_time.setText(endTime);
        }
        tv_course_subject_name.setText(mActivityInterval.getActivityTitle());
        // The creation-time field shows the raw start time.
        tv_createtime.setText(mActivityInterval.getStartTime());

        tv_elective_name.setText(mActivityInterval.getCourseType());
        tv_course_location.setText(mActivityInterval.getActivityAddress());
        tv_course_user.setText(mActivityInterval.getTeacherTrueName());
        tv_course_subject.setText(mActivityInterval.getSymbol());
    }

    @Override
    public void onClick(View v) {

        // Only the info link opens the web page, and the close icon falls straight through to
        // dismiss.
        if(v.getId() == R.id.tv_course_info){
            if(mActivityInterval == null){
                return;
            }
            Bundle bundle = new Bundle();
            // The target URL is the app's base web URL followed by the item's interface path,
            // passed under the URL_KEY extra.
            bundle.putString("URL_KEY", Constants.getBaseWebUrl()+mActivityInterval.getInterfacePath());
            StartActivityUtil.startResultActivity(mContext, TeachingCenterCommonWebActivity.class, bundle);
        }
        // Runs for every click, including after the web page is launched.
        dismiss();
    }

}
