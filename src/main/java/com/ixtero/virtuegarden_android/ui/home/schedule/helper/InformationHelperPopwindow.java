/*
 * Opens the course detail popup for one schedule activity item, capping its height at half the
 * screen height.
 */
package com.ixtero.virtuegarden_android.ui.home.schedule.helper;

import android.content.Context;

import com.ixtero.virtuegarden_android.control.model.home.main.ActivityByTimeIntervalResponse;
import com.ixtero.virtuegarden_android.ui.home.schedule.popwindow.CoursePopwindow;
import com.sollevel.common.commonutils.DisplayUtil;

public class InformationHelperPopwindow {

    public static void showCoursePopwindow(Context context, ActivityByTimeIntervalResponse.ActivityInterval item){

        CoursePopwindow courseEvaluateInfoPopwindow = new CoursePopwindow(context, item);
        // Integer division, so on a 1921-pixel-tall screen the cap is 960 pixels.
        courseEvaluateInfoPopwindow.setMaxHeight(DisplayUtil.getScreenHeight(context)/2);
        courseEvaluateInfoPopwindow.showPopupWindow();
    }

}
