/*
 * Formatting creates a fresh SimpleDateFormat per call. Parsing goes through parse, which tries
 * the caller's pattern, then each SERVER_FORMATS entry in order, strictly and against the whole
 * text, and returns null when none matches.
 */
package com.sollevel.common.commonutils;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing. Server times are read leniently: the given pattern first, then the
 * usual server shapes (yyyy-MM-dd HH:mm:ss, ISO-8601 with or without zone, yyyy-MM-dd HH:mm,
 * yyyy/MM/dd HH:mm, yyyy-MM-dd) and epoch milliseconds.
 */
public class TimeUtil {
    public static final String dateFormat = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMDHM = "yyyy-MM-dd HH:mm";
    public static final String dateFormatYMDHM2 = "yyyy/MM/dd HH:mm";
    public static final String dateFormatHM = "HH:mm";
    public static final String dateFormatMDHM_ = "MM-dd HH:mm";

    /**
     * Fallback patterns in trial order; the first that consumes the whole text wins. XXX reads
     * zones like +08:00 or Z, and Z reads +0800.
     */
    private static final String[] SERVER_FORMATS = {dateFormat, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", dateFormatYMDHM, dateFormatYMDHM2,
            "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SSS", dateFormatYMD};

    public static long getTime(Date date) {
        return date.getTime();
    }

    public static String getTime(Date date, String format) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String currentTime(String format) {
        return getTime(new Date(), format);
    }

    public static String getCurrentDate(String format) {
        return getTime(new Date(), format);
    }

    /**
     * A millisecond timestamp in the given format.
     */
    public static String formatData2(String format, long timeMillis) {
        return getTime(new Date(timeMillis), format);
    }

    /**
     * 1 when date1 is later than date2, -1 when earlier, 0 when equal or either cannot be read.
     */
    public static int compare_date(String date1, String date2) {
        // dateFormat is only the first pattern tried; either side may use any server shape or
        // epoch milliseconds.
        Date d1 = parse(date1, dateFormat);
        Date d2 = parse(date2, dateFormat);
        if (d1 == null || d2 == null) {
            return 0;
        }
        // Long.compare gives exactly -1, 0 or 1 here.
        return Long.compare(d1.getTime(), d2.getTime());
    }

    public static Date getDateByFormat(String time, String format) {
        return parse(time, format);
    }

    /**
     * A server time rewritten as yyyy-MM-dd HH:mm ("" when empty, the text itself when unreadable).
     */
    public static String strToDateFormat(String time) {
        return strToDateFormat(time, dateFormatYMDHM);
    }

    /**
     * Reads with format first, falling back to the server shapes, and writes with format. So a
     * text in an ISO shape comes back as the caller's pattern.
     */
    public static String strToDateFormat(String time, String format) {
        Date date = parse(time, format);
        if (date == null) {
            // Unreadable text is returned unchanged, so the screen shows the raw value rather than
            // nothing.
            return time == null ? "" : time;
        }
        return getTime(date, format);
    }

    /**
     * time, read as fromFormat, written as toFormat.
     */
    public static String getformatDataString(String fromFormat, String toFormat, String time) {
        Date date = parse(time, fromFormat);
        if (date == null) {
            return time == null ? "" : time;
        }
        // Writes with toFormat even when fromFormat did not match and a fallback shape did.
        return getTime(date, toFormat);
    }

    /**
     * Seconds as mm:ss (minutes may pass 59).
     */
    public static String getTimeByMinutes(int seconds) {
        // Negative input is clamped, giving 00:00.
        if (seconds < 0) {
            seconds = 0;
        }
        // Example: 125 seconds gives 02:05, and 3725 gives 62:05, because hours are not split out.
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static boolean isSameDate(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        // Year plus day-of-year in the default time zone, so times on either side of local
        // midnight are different days.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    private static Date parse(String time, String format) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        time = time.trim();
        // A run of 10 or more digits is taken as epoch milliseconds before any pattern is tried.
        // Shorter digit strings go on to the patterns.
        if (time.matches("\\d{10,}")) {
            return new Date(Long.parseLong(time));
        }
        Date date = parseWith(time, format);
        // The loop stops at the first pattern that reads the text.
        for (int i = 0; date == null && i < SERVER_FORMATS.length; i++) {
            date = parseWith(time, SERVER_FORMATS[i]);
        }
        return date;
    }

    private static Date parseWith(String time, String format) {
        if (format == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        // Strict mode refuses out-of-range fields, such as a month of 13, instead of rolling them
        // over.
        sdf.setLenient(false);
        try {
            ParsePosition pos = new ParsePosition(0);
            Date date = sdf.parse(time, pos);
            // The whole text must be consumed. Without this check, yyyy-MM-dd would accept just
            // the date prefix of a full date-time and drop the time.
            return date != null && pos.getIndex() == time.length() ? date : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
