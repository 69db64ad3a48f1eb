// Stand-in for the calendar list library's month adapter: one item per month (title, week-day row and
// a 6 x 7 grid of days). A tap on a day from today on reports it through the DatePickerController and
// marks the picked days (first, last, and the days between).
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Lists the months from the current one to December of the controller's last year, binding each
 * into a title, a week-day row and a 6 x 7 grid of TextViews, whereas the library draws each month
 * on a canvas in its own view. Day cells before today are greyed unless picked, and they take no
 * taps. A tap finishes a range when range mode has a first day but no last and the tapped day is
 * not earlier; otherwise it starts over with the tapped day as the first. The picked days live in
 * the DayPickerView, and each accepted tap rebinds all months to recolour them.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthViewHolder> {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_PICKED = Color.parseColor("#00a699");
    private static final int COLOR_IN_RANGE = Color.parseColor("#cceeeb");
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_DISABLED = Color.parseColor("#cccccc");

    private final Context context;
    private final DatePickerController controller;
    private final DayPickerView pickerView;
    private final Calendar firstMonth;
    private final long today;

    public SimpleMonthAdapter(Context context, DatePickerController controller, DayPickerView pickerView) {
        this.context = context;
        this.controller = controller;
        this.pickerView = pickerView;
        Calendar now = Calendar.getInstance();
        today = new CalendarDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).getDate();
        firstMonth = Calendar.getInstance();
        firstMonth.clear();
        firstMonth.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
    }

    @Override
    public int getItemCount() {
        int months = (controller.getMaxYear() - firstMonth.get(Calendar.YEAR)) * 12
                + 12 - firstMonth.get(Calendar.MONTH);
        return Math.max(months, 0);
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonthViewHolder(context);
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        Calendar month = (Calendar) firstMonth.clone();
        month.add(Calendar.MONTH, position);
        final int year = month.get(Calendar.YEAR);
        final int monthOfYear = month.get(Calendar.MONTH);
        int leading = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        holder.title.setText(year + "年" + (monthOfYear + 1) + "月");

        SelectedDays<CalendarDay> selected = pickerView.getSelectedDays();
        long first = selected.getFirst() == null ? -1 : selected.getFirst().getDate();
        long last = selected.getLast() == null ? -1 : selected.getLast().getDate();
        for (int i = 0; i < holder.cells.length; i++) {
            TextView cell = holder.cells[i];
            final int dayOfMonth = i - leading + 1;
            if (dayOfMonth < 1 || dayOfMonth > daysInMonth) {
                cell.setText("");
                cell.setBackgroundColor(Color.TRANSPARENT);
                cell.setOnClickListener(null);
                cell.setClickable(false);
                continue;
            }
            long time = new CalendarDay(year, monthOfYear, dayOfMonth).getDate();
            cell.setText(String.valueOf(dayOfMonth));
            if (time == first || time == last) {
                cell.setBackgroundColor(COLOR_PICKED);
                cell.setTextColor(Color.WHITE);
            } else if (first != -1 && last != -1 && time > first && time < last) {
                cell.setBackgroundColor(COLOR_IN_RANGE);
                cell.setTextColor(COLOR_TEXT);
            } else {
                cell.setBackgroundColor(Color.TRANSPARENT);
                cell.setTextColor(time < today ? COLOR_DISABLED : COLOR_TEXT);
            }
            if (time < today) {
                cell.setOnClickListener(null);
                cell.setClickable(false);
            } else {
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CalendarDay day = new CalendarDay(year, monthOfYear, dayOfMonth);
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        day.x = location[0];
                        day.y = location[1];
                        onDayTapped(day);
                    }
                });
            }
        }
    }

    void onDayTapped(CalendarDay day) {
        if (!pickerView.isSelectable()) {
            return;
        }
        SelectedDays<CalendarDay> selected = pickerView.getSelectedDays();
        if (!controller.isSingleSelection() && selected.getFirst() != null && selected.getLast() == null
                && day.getDate() >= selected.getFirst().getDate()) {
            selected.setLast(day);
            notifyDataSetChanged();
            controller.onDateRangeSelected(selected);
        } else {
            selected.setFirst(day);
            selected.setLast(null);
            notifyDataSetChanged();
            controller.onDayOfMonthSelected(day);
        }
    }

    static class MonthViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView[] cells = new TextView[42];

        MonthViewHolder(Context context) {
            super(new LinearLayout(context));
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(16);
            title.setTextColor(COLOR_TEXT);
            title.setPadding(0, (int) (12 * density), 0, (int) (8 * density));
            root.addView(title);
            LinearLayout week = new LinearLayout(context);
            for (String name : WEEK_DAYS) {
                TextView label = new TextView(context);
                label.setGravity(Gravity.CENTER);
                label.setTextColor(COLOR_DISABLED);
                label.setText(name);
                week.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(week);
            for (int row = 0; row < 6; row++) {
                LinearLayout line = new LinearLayout(context);
                for (int column = 0; column < 7; column++) {
                    TextView cell = new TextView(context);
                    cell.setGravity(Gravity.CENTER);
                    cells[row * 7 + column] = cell;
                    line.addView(cell, new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
                }
                root.addView(line);
            }
        }
    }

    /** A day of the calendar (month from 0, as in Calendar); a tapped day also carries its cell's screen position. */
    public static class CalendarDay {
        private final int year;
        private final int month;
        private final int day;
        int x;
        int y;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /** Midnight of this day in the default time zone, in milliseconds. */
        public long getDate() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            return calendar.getTimeInMillis();
        }

        /** Left edge of the tapped cell on the screen. */
        public int getScreenX() {
            return x;
        }

        /** Top edge of the tapped cell on the screen. */
        public int getScreenY() {
            return y;
        }
    }

    /** The picked days: the first, and the last once a range is finished. */
    public static class SelectedDays<K> {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }
}
