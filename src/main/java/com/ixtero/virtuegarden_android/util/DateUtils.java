/*
 * Formats dates with fixed patterns in the China locale and compares two minute-precision time
 * strings.
 */
package com.ixtero.virtuegarden_android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static String format(String pattern, Date date) {
        // Creates a new SimpleDateFormat on each call, since that class is not safe to share
        // between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 2021-03-05 */
    public static String formatDateYMD(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /** 09:30 */
    public static String formatDateHM(Date date) {
        return format("HH:mm", date);
    }

    /** 03月05日 */
    public static String formatDateMDChinese(Date date) {
        return format("MM月dd日", date);
    }

    /** 2021-03-05 09:30 */
    public static String formatDateYMDHM(Date date) {
        return format("yyyy-MM-dd HH:mm", date);
    }

    /**
     * Compares two "yyyy-MM-dd HH:mm" times: 1 when date1 is later, -1 when earlier, 0 when equal
     * or when either cannot be parsed.
     */
    public static int compare_date(String date1, String date2) {
        // Example: on the same day, 09:30 against 10:00 gives -1; a string without the time part
        // fails to parse and gives 0.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            // parse reads only the leading text that matches the pattern, so trailing seconds are
            // ignored and times within the same minute compare as 0.
            long t1 = df.parse(date1).getTime();
            long t2 = df.parse(date2).getTime();
            return Long.compare(t1, t2);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
