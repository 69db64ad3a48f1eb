// Stand-in for the calendar list library's controller: DayPickerView asks it for the last year to show
// and whether one date or a range is picked, and reports each picked day or finished range to it.
package com.andexert.calendarlistview.library;

public interface DatePickerController {

    /** The last year the list shows; it runs from the current month to December of this year. */
    int getMaxYear();

    /** A first day was tapped (in single mode, every tap). */
    void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay day);

    /** true: each tap picks one day; false: a second tap on or after the first ends a range. */
    boolean isSingleSelection();

    /** A range was finished: its first and last days are set. */
    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);
}
