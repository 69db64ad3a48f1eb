/*
 * Maps a time, read in the default time zone, to the string resource of its weekday name.
 */
package com.braredex.jinshiliuxue.util;

import com.braredex.jinshiliuxue.R;

import java.util.Calendar;

public class WeekDayUtils {
    /**
     * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, so slot 0
     * is a placeholder that no day maps to.
     */
    private static int[] weekDayResIds = new int[]{0, R.string.sun_day, R.string.mon_day, R.string.tue_day, R.string.wed_day, R.string.thu_day, R.string.fri_day, R.string.sat_day};

    public static int getWeekDayRes(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return getWeekDayRes(calendar);
    }

    public static int getWeekDayRes(Calendar calendar) {
        int w = calendar.get(Calendar.DAY_OF_WEEK);
        return weekDayResIds[w];
    }
}
