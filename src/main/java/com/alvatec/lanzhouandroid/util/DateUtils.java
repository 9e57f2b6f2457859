package com.alvatec.lanzhouandroid.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text conversions.
 */
public class DateUtils {

    /**
     * Rewrites date from fromPattern into toPattern: "2020-05-01T08:30:00" from
     * "yyyy-MM-dd'T'HH:mm:ss" to "yyyy年MM月dd HH:mm" gives "2020年05月01 08:30". Text that does
     * not match fromPattern comes back unchanged.
     */
    public static String conversionDate(String date, String fromPattern, String toPattern) {
        try {
            Date parsed = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date);
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * The current time in pattern.
     */
    public static String currentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * Whole minutes from time (in pattern) to now; negative when time is in the future. Text that
     * does not match gives Long.MAX_VALUE, so it counts as long past.
     */
    public static long getTime(String time, String pattern) {
        try {
            Date parsed = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            return (System.currentTimeMillis() - parsed.getTime()) / (60 * 1000);
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }
}
