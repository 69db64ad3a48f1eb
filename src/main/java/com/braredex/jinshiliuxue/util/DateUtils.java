/*
 * Formats, parses and compares dates. The three pattern-based methods share formatCache, so each
 * distinct pattern string builds one SimpleDateFormat in the default locale, and later calls reuse
 * it.
 */
package com.braredex.jinshiliuxue.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DateUtils {
    /**
     * Plain HashMap of formatters keyed by pattern text; entries are never removed.
     */
    private static HashMap<String, SimpleDateFormat> formatCache = new HashMap<>();

    public static int daysBetween(Date start, Date end) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(start);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(end);
        int year1 = cal.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        int day1 = cal.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        // Counts calendar-day boundaries and ignores time of day. Within one year it subtracts
        // day-of-year values. Otherwise it adds the rest of the start year, every full year in
        // between, and the end date's day-of-year: day 365 of a 365-day year to day 2 of the next
        // year gives 2 + 365 - 365 = 2.
        if (year1 == year2) {
            return day2 - day1;
        } else {
            int days = day2 + cal.getActualMaximum(Calendar.DAY_OF_YEAR) - day1;
            for (int y = year1 + 1; y < year2; y++) {
                // cal is reused to read the length of each year in between, so leap years count as
                // 366 days.
                cal.set(Calendar.YEAR, y);
                days += cal.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            return days;
        }
    }

    public static String formatDate(long time, String pattern) {
        SimpleDateFormat sdf;
        if (formatCache.containsKey(pattern)) {
            sdf = formatCache.get(pattern);
        } else {
            sdf = new SimpleDateFormat(pattern);
            formatCache.put(pattern, sdf);
        }
        return sdf.format(time);
    }

    public static String reformatDate(String dateStr, String oldPattern, String newPattern) {
        // Parses with oldPattern and formats with newPattern. parseDate returns null on failure,
        // and that null is passed straight to the formatter.
        Date date = parseDate(dateStr, oldPattern);
        return formatDate(date, newPattern);
    }

    public static String formatDate(Date context, String pattern) {
        SimpleDateFormat sdf;
        if (formatCache.containsKey(pattern)) {
            sdf = formatCache.get(pattern);
        } else {
            sdf = new SimpleDateFormat(pattern);
            formatCache.put(pattern, sdf);
        }
        return sdf.format(context);
    }

    public static Date parseDate(String dateStr, String pattern) {
        SimpleDateFormat sdf;
        if (formatCache.containsKey(pattern)) {
            sdf = formatCache.get(pattern);
        } else {
            sdf = new SimpleDateFormat(pattern);
            formatCache.put(pattern, sdf);
        }
        try {
            return sdf.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parse failures are logged and null is returned, so callers must check the result.
        return null;
    }

    /**
     * Future times return false. A past time returns true when its year is earlier, or its
     * day-of-year is earlier than today's, so any moment earlier today does not count as before
     * today.
     */
    public static boolean isBeforeToday(long date) {
        long now = System.currentTimeMillis();
        if (date > now)
            return false;
        Calendar cnow = Calendar.getInstance();
        cnow.setTimeInMillis(now);
        int ndy = cnow.get(Calendar.DAY_OF_YEAR);
        int ny = cnow.get(Calendar.YEAR);
        cnow.setTimeInMillis(date);
        int dy = cnow.get(Calendar.DAY_OF_YEAR);
        return cnow.get(Calendar.YEAR) < ny || dy < ndy;
    }

    public static String formatDuration(long dur) {
        // Splits milliseconds into whole days, remaining hours and minutes, dropping seconds:
        // 90,061,000 ms is 1 day, 1 h, 1 min and 1 s, which gives "1d1h1m". Under one day the day
        // part is left out, as in "0h5m".
        long day = dur / (1000 * 60 * 60 * 24);
        long hour = dur % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
        long min = dur % (1000 * 60 * 60) / (1000 * 60);
        if (day == 0) {
            return hour + "h" + min + "m";
        } else {
            return day + "d" + hour + "h" + min + "m";
        }
    }
}
