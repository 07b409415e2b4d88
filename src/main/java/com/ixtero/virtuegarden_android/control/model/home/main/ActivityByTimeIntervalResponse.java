/*
 * Wraps one page of activity entries: pageInfo is a CommonListResponse parameterised with the
 * nested ActivityInterval type. Each ActivityInterval holds the text, time and type fields for one
 * activity. Both levels are plain holders, so every value comes from their setters and is returned
 * unchanged.
 */
package com.ixtero.virtuegarden_android.control.model.home.main;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;

public class ActivityByTimeIntervalResponse {
    /**
     * Null until setPageInfo is called, so callers must check it before reading entries.
     */
    private CommonListResponse<ActivityInterval> pageInfo;

    public CommonListResponse<ActivityInterval> getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(CommonListResponse<ActivityInterval> pageInfo) {
        this.pageInfo = pageInfo;
    }


    /**
     * Static nested, so instances need no outer ActivityByTimeIntervalResponse and can be created
     * on their own.
     */
    public static class ActivityInterval {
        private String activityTitle;
        private String activityAddress;
        /**
         * A path string carried with the entry; this class does not resolve or open it.
         */
        private String interfacePath;
        /**
         * Kept as one opaque string; any structure inside it is not parsed here.
         */
        private String extras;
        /**
         * Raw start and end values are kept beside the startTimeStr and endTimeStr strings.
         * Nothing here derives one pair from the other, so each must be set separately.
         */
        private String startTime;
        private String endTime;
        private String startTimeStr;
        private String endTimeStr;
        /**
         * Held alongside the time strings as separate values; this class does not fill them from
         * the times.
         */
        private String startFestivalsStr;
        private String endFestivalsStr;
        /**
         * Primitive int that reads 0 when unset, while courseType next to it is a string that
         * stays null when unset.
         */
        private int dataType;
        private String courseType;
        private String teacherTrueName;
        private String symbol;

        public String getActivityTitle() {
            return activityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }

        public String getActivityAddress() {
            return activityAddress;
        }

        public void setActivityAddress(String activityAddress) {
            this.activityAddress = activityAddress;
        }

        public String getInterfacePath() {
            return interfacePath;
        }

        public void setInterfacePath(String interfacePath) {
            this.interfacePath = interfacePath;
        }

        public String getExtras() {
            return extras;
        }

        public void setExtras(String extras) {
            this.extras = extras;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public void setStartTimeStr(String startTimeStr) {
            this.startTimeStr = startTimeStr;
        }

        public String getEndTimeStr() {
            return endTimeStr;
        }

        public void setEndTimeStr(String endTimeStr) {
            this.endTimeStr = endTimeStr;
        }

        public String getStartFestivalsStr() {
            return startFestivalsStr;
        }

        public void setStartFestivalsStr(String startFestivalsStr) {
            this.startFestivalsStr = startFestivalsStr;
        }

        public String getEndFestivalsStr() {
            return endFestivalsStr;
        }

        public void setEndFestivalsStr(String endFestivalsStr) {
            this.endFestivalsStr = endFestivalsStr;
        }

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getTeacherTrueName() {
            return teacherTrueName;
        }

        public void setTeacherTrueName(String teacherTrueName) {
            this.teacherTrueName = teacherTrueName;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }
    }
}
