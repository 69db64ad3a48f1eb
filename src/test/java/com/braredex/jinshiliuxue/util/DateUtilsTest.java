package com.braredex.jinshiliuxue.util;

import com.braredex.jinshiliuxue.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DateUtilsTest {

    /** FlightActivity resets a remembered search whose departure day has passed, and only then. */
    @Test
    public void beforeTodayComparesWholeDays() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 1);
        assertFalse(DateUtils.isBeforeToday(c.getTimeInMillis()));
        assertFalse(DateUtils.isBeforeToday(System.currentTimeMillis() + 86400000L));
        c.add(Calendar.DAY_OF_YEAR, -1);
        assertTrue(DateUtils.isBeforeToday(c.getTimeInMillis()));
        // the last day of last year lies before today, whatever day of the year today is
        c.add(Calendar.YEAR, -1);
        c.set(Calendar.DAY_OF_YEAR, c.getActualMaximum(Calendar.DAY_OF_YEAR));
        assertTrue(DateUtils.isBeforeToday(c.getTimeInMillis()));
    }

    /** The booking screens show a flight's layover from its segments' times. */
    @Test
    public void layoverDuration() {
        long arr = DateUtils.parseDate("2024-03-01 10:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
        long dep = DateUtils.parseDate("2024-03-01 12:30:00", "yyyy-MM-dd HH:mm:ss").getTime();
        long depNextDay = DateUtils.parseDate("2024-03-02 12:05:00", "yyyy-MM-dd HH:mm:ss").getTime();
        assertEquals("2h30m", DateUtils.formatDuration(dep - arr));
        assertEquals("1d2h5m", DateUtils.formatDuration(depNextDay - arr));
        assertEquals("03-01 10:00", DateUtils.reformatDate("2024-03-01 10:00:00", "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
    }

    /** Flight and car screens show the week day of a date in Chinese. */
    @Test
    public void weekDayOfDate() {
        android.content.Context app = Screen.app();
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.JANUARY, 7, 10, 0); // a Sunday
        assertEquals("周日", app.getString(WeekDayUtils.getWeekDayRes(c.getTimeInMillis())));
        c.set(2024, Calendar.JANUARY, 8, 10, 0);
        assertEquals("周一", app.getString(WeekDayUtils.getWeekDayRes(c)));
        c.set(2024, Calendar.JANUARY, 13, 23, 59);
        assertEquals("周六", app.getString(WeekDayUtils.getWeekDayRes(c)));
    }
}
