/*
 * Static helpers that turn millisecond timestamps and durations into display strings, and that
 * parse or compare date strings. Most methods stand alone: secondsToTime pads through unitFormat,
 * getTimeText builds on the recursive calculateTimeText, compareDate reuses getDate, and isToday
 * parses through toDate. The only shared state is the two ThreadLocal formats, which give each
 * thread its own SimpleDateFormat, because that class is not safe to share.
 */
package com.ixtero.virtuegarden_android.util;

import android.content.Context;

import com.ixtero.virtuegarden_android.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 描述:时间帮助类
 */

public class TimeUtils {

    private static final int seconds_of_1hour = 60 * 60;
    private static final int seconds_of_24hour = 60 * 60 * 24;


    public static String getTibetTimeRange(Context context, long timestamp) {
        Calendar calendar = Calendar.getInstance();
        long currentTimeMillis = calendar.getTimeInMillis();
        long milliVal = currentTimeMillis - timestamp;
        // Age is now minus timestamp, in whole seconds, and a future timestamp counts as under a
        // minute. For example, 150 s gives 2 followed by the minutes label, 7200 s gives 2
        // followed by the hours label, and from 24 hours on only the month and day are shown.
        final int secondsAgo = (int) (milliVal / 1000);
        if (secondsAgo < 0) {
            return context.getResources().getString(R.string.runtime_timeutils_default_oneminageo);
        } else if (secondsAgo < 60) {
            return context.getResources().getString(R.string.runtime_timeutils_default_oneminageo);
        } else if (secondsAgo < seconds_of_1hour) {
            return secondsAgo / 60 + " " + context.getResources().getString(R.string.runtime_timeutils_default_moreminsageo);
        } else if (secondsAgo < seconds_of_24hour) {
            return secondsAgo / seconds_of_1hour + " " + context.getResources().getString(R.string.runtime_timeutils_default_morehoursageo);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
            return dateFormat.format(new Date(timestamp));
        }
    }

    private final static int seconds_of_1minute = 60;

    private final static String TIME_ZERO = "00:00";
    private final static String TIME_MAX = "23:59:59";

    public static String secondsToTime(int seconds) {
        if (seconds <= 0) {
            return TIME_ZERO;
        } else {
            int minute = seconds / seconds_of_1minute;
            if (minute < 60) {
                int second = seconds % seconds_of_1minute;
                return unitFormat(minute) + ":" + unitFormat(second);
            } else {
                int hour = minute / 60;
                if (hour > 23)
                    return TIME_MAX;
                minute = minute % 60;
                // For example, 3725 s gives minute 62 and hour 1, then minute 2, and second 3725 -
                // 3600 - 120 = 5, so the result is "01:02:05". Under an hour, 75 gives "01:15".
                // Anything from 24 hours up is capped at "23:59:59".
                int second = seconds - hour * seconds_of_1hour - minute * seconds_of_1minute;
                return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
    }

    /**
     * Only 0 to 9 get a leading zero, so 7 becomes "07". Negative values and values of 10 or more
     * stay plain, so -5 stays "-5".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        try {
            if (i >= 0 && i < 10)
                retStr = "0" + Integer.toString(i);
            else
                retStr = "" + i;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retStr;
    }

    public static String getTimeShortVideoRange(long timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return dateFormat.format(new Date(timestamp));
    }


    public static String dateTimeFormat(long timestamp) {
        // MMMM prints the full month name in the China locale, whatever the device language is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm, MMMM dd, yyyy", Locale.CHINA);
        return dateFormat.format(new Date(timestamp));
    }

    /**
     * Hours appear only when nonzero and are never capped. For example, 3,725,000 ms gives
     * "01:02:05", while 75,000 ms gives "01:15".
     */
    public static String formatTime(long ms) {
        int ss = 1000;

        int second = (int) (ms / ss);
        int minute = second / 60 % 60;
        int hour = second / 3600;

        String strHour = (hour > 0) ? String.format(Locale.US, "%02d:", hour) : "";
        String strMinute = String.format(Locale.US, "%02d:", minute);
        String strSecond = String.format(Locale.US, "%02d", second % 60);
        return strHour + strMinute + strSecond;
    }

    public static String changeweek(long timestamp) {
        String week = "星期六";

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int index = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Values 1 to 6 pick a label here,
        // and 7 keeps the initial label.
        switch (index) {
            case 1:
                week = "星期日";
                break;
            case 2:
                week = "星期一";
                break;
            case 3:
                week = "星期二";
                break;
            case 4:
                week = "星期三";
                break;
            case 5:
                week = "星期四";
                break;
            case 6:
                week = "星期五";
                break;
        }
        return week;


    }

    public static String getTodayZero() {
        Calendar calendar = Calendar.getInstance();
        // Returns the current day of the month as a string, for example "5" on the fifth.
        int date = calendar.get(Calendar.DATE);
        return String.valueOf(date);

    }

    /**
     * 把long 转换成 日期 再转换成String类型
     */
    public static String getTime(long when) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        return sdr.format(new Date(when));
    }

    /**
     * 毫秒数转时分秒
     *
     * @param mss 毫秒数
     * @return 时间字符 串（1:05:25）
     */
    public static String getTimeText(long mss) {
        String timeStr = calculateTimeText(mss);
        // Under a minute, calculateTimeText returns only seconds (5000 ms gives "05"), so "00:" is
        // prefixed to give "00:05".
        return timeStr.contains(":") ? timeStr : "00:" + timeStr;
    }

    /**
     * Works recursively from hours down. Hours are unpadded, and "00:" is inserted when the
     * remainder has no minutes. For example, 3,725,000 ms gives "1:" followed by the result for
     * 125,000 ms, which is "02:05", so "1:02:05". Likewise 3,605,000 ms gives "1:00:05". A
     * remainder under a second yields "00".
     */
    private static String calculateTimeText(long mss) {
        String timeStr = "";
        if (mss >= 1000 * 60 * 60) {
            timeStr += (mss / (1000 * 60 * 60) + ":");
            String rest = calculateTimeText(mss % (1000 * 60 * 60));
            timeStr += rest.contains(":") ? rest : "00:" + rest;
        } else if (mss >= 1000 * 60) {
            timeStr += (mss / (1000 * 60) >= 10 ? mss / (1000 * 60)
                    : ("0" + mss / (1000 * 60))) + ":";
            timeStr += calculateTimeText(mss % (1000 * 60));
        } else if (mss >= 1000) {
            timeStr += (mss / (1000) >= 10 ? mss / (1000)
                    : ("0" + mss / (1000)));
        } else
            timeStr += "00";
        return timeStr;
    }


    /**
     * 比较当前日期
     *
     * @return true 与当前日期不同 false 与当前日期相同或解析失败
     */
    public static boolean compareDate(String timeString) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            String s = getDate();
            // Today is formatted and parsed back, so both dates fall at midnight and the
            // comparison is by calendar day only.
            Date nowDate = dateFormat.parse(s);
            Date clothDates = dateFormat.parse(timeString);
            if (nowDate.getTime() > clothDates.getTime()) {
                return true;

            }
            if (nowDate.getTime() < clothDates.getTime()){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 得到系统当前时间的方法
     */

    public static String getDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 把日期转换成时间戳
     */
    public static long timeLong(String date) {
        // The deprecated Date(String) constructor follows Date.parse rules and throws
        // IllegalArgumentException on text it cannot read.
        Date d = new Date(date);
        long t = d.getTime();
        return t;

    }

    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    //function:根据时间判断是否为今天

    public static boolean isToday(String sdate) {
        boolean b = false;
        // toDate needs the full yyyy-MM-dd HH:mm:ss pattern, so a date-only string gives null and
        // the result is false.
        Date time = toDate(sdate);
        Date today = new Date();
        if (time != null) {
            // Both dates are reduced to day strings in the default time zone, so the time of day
            // is ignored.
            String nowDate = dateFormater2.get().format(today);
            String timeDate = dateFormater2.get().format(time);
            if (nowDate.equals(timeDate)) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Returns null instead of throwing on a pattern mismatch, so callers must check for null.
     */
    public static Date toDate(String sdate) {
        try {
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
