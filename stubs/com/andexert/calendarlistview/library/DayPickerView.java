// Stand-in for the calendar list library's view: a vertical list of months (from the current month to
// December of the controller's last year) whose day taps go to the controller; days before today
// cannot be picked.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DayPickerView extends RecyclerView {

    private final SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays =
            new SimpleMonthAdapter.SelectedDays<>();
    private SimpleMonthAdapter adapter;
    private boolean selectable = true;

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setController(DatePickerController controller) {
        adapter = new SimpleMonthAdapter(getContext(), controller, this);
        setAdapter(adapter);
        scrollToPosition(0);
    }

    /** The picked days; setting them before the list shows marks them. */
    public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> getSelectedDays() {
        return selectedDays;
    }

    /** While false, day taps are ignored. */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    boolean isSelectable() {
        return selectable;
    }
}
