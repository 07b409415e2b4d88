/*
 * Static helpers for live applications: one validates a chosen start and end time and toasts the
 * first problem found, the other derives the approval or broadcast state from the current time,
 * the start and end times, and the previous state.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.helper;

import android.text.TextUtils;

import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveApplyEnum;
import com.ixtero.virtuegarden_android.util.DateUtils;
import com.sollevel.common.commonutils.TimeUtil;
import com.sollevel.common.commonutils.ToastUitl;

import java.util.Date;

public class LiveHelper {
    /**
     * 检查[直播申请]时间
     */
    public static boolean checkLiveApplyTime(String newStartTime,String newEndTime) {
        // The return value is inverted: true means validation failed and a toast was shown, false
        // means both times are present and in order.
        if (TextUtils.isEmpty(newStartTime)) {
            ToastUitl.showShort("请选择直播开始时间");
            return true;
        }
        if (TextUtils.isEmpty(newEndTime)) {
            ToastUitl.showShort("请选择直播结束时间");
            return true;
        }
        // Only a result of 1 from compare_date passes, so the start must compare strictly after
        // the current time formatted with TimeUtil.dateFormat.
        if (TimeUtil.compare_date(
                newStartTime, TimeUtil.currentTime(TimeUtil.dateFormat)) != 1) {
            ToastUitl.showShort("时间范围必须为当前时间之后");
            return true;
        }
        if (TimeUtil.compare_date(newEndTime, newStartTime) != 1) {
            ToastUitl.showShort("结束时间必须大于开始时间");
            return true;
        }
        return false;
    }

    /**
     * 获取当前时间下的审核状态
     * @param oldLiveApplayState 原始状态
     */
    public static int getCurrentLiveApprovalState(String newStartTime, String newEndTime, int oldLiveApplayState) {
        // Puts now, start and end into the one format formatDateYMDHM produces before comparing,
        // so all three are judged at the same precision.
        String nowTime = DateUtils.formatDateYMDHM(new Date());
        String startTime = DateUtils.formatDateYMDHM(new Date(newStartTime));
        String endTime = DateUtils.formatDateYMDHM(new Date(newEndTime));
        // Before start (-1) gives APPROVAL_SUCESS (2); at or after end gives LIVE_END (4); between
        // them an old state of 11 or 3 is kept, e.g. old 3 gives 3, while old 2 falls through to
        // 2.
        if (-1 == DateUtils.compare_date(nowTime, startTime)) return LiveApplyEnum.APPROVAL_SUCESS.getValue();
        else if (-1 != DateUtils.compare_date(nowTime, endTime)) return LiveApplyEnum.LIVE_END.getValue();
        else {
            if (oldLiveApplayState ==LiveApplyEnum.LIVE_BEGIN_START.getValue())
                return LiveApplyEnum.LIVE_BEGIN_START.getValue();
            if (oldLiveApplayState == LiveApplyEnum.LIVE_START.getValue())
                return LiveApplyEnum.LIVE_START.getValue();
        }
        return LiveApplyEnum.APPROVAL_SUCESS.getValue();
    }
}
