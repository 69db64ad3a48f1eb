/*
 * Builds a scrollable dialog of check boxes and hour-range bars for filtering flight results. The
 * constructor takes a rebuilt copy of the current filter, and every widget listener writes
 * straight into that copy. The positive button hands the copy to the listener; the neutral button
 * clears it with restFilter first. Return-leg rows appear only for round trips, and choice
 * sections appear only when there are options.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braredex.jinshiliuxue.data.SearchParamBean;
import com.braredex.jinshiliuxue.data.SortAndFilterBean;

import java.util.Set;

/**
 * 航班筛选面板：直飞、去程/回程的起飞与到达时段、航空公司、机场、机型、中转城市。
 * 在副本上编辑，点“确定”把副本报给监听器，点“重置”报出清空后的筛选。
 */
public class FLightFilterBoard {

    /**
     * Receives the filter object the board has been editing, once for each button press.
     */
    public interface OnFilterChangeListener {
        void onFilterChanged(SortAndFilterBean newFilter);
    }

    private final AlertDialog dialog;

    public FLightFilterBoard(Activity activity, SearchParamBean searchParam, SortAndFilterBean sortAndFilter,
                             final OnFilterChangeListener listener) {
        // The copy comes from writing the bean into a Parcel and reading it back through its
        // CREATOR; all widget edits land on this result while the dialog is open.
        final SortAndFilterBean filter = copy(sortAndFilter);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // This is 16 dp in pixels: with density 2.0 the padding is 32 px on each side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        CheckBox nonStop = new CheckBox(activity);
        nonStop.setText("仅看直飞");
        nonStop.setChecked(filter.justNonStop);
        nonStop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filter.justNonStop = isChecked;
            }
        });
        layout.addView(nonStop);

        // goTimeRange holds departure hours at indexes 0 and 1 and arrival hours at 2 and 3, so it
        // needs at least four entries. returnTimeRange uses the same layout.
        addTimeRange(activity, layout, "去程起飞时段", filter.goTimeRange, 0);
        addTimeRange(activity, layout, "去程到达时段", filter.goTimeRange, 2);
        // One-way searches skip the return rows and leave returnTimeRange untouched.
        if (!searchParam.isSingle) {
            addTimeRange(activity, layout, "回程起飞时段", filter.returnTimeRange, 0);
            addTimeRange(activity, layout, "回程到达时段", filter.returnTimeRange, 2);
        }
        addChoices(activity, layout, "航空公司", filter.flightCompanySetX, filter.flightCompanySet);
        addChoices(activity, layout, "机场", filter.airportSetX, filter.airportSet);
        addChoices(activity, layout, "机型", filter.flightModelSetX, filter.flightModelSet);
        addChoices(activity, layout, "中转城市", filter.transitCitySetX, filter.transitCitySet);

        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(layout);
        // Both buttons close the dialog, as AlertDialog buttons do; closing it any other way
        // reports nothing to the listener.
        dialog = new AlertDialog.Builder(activity)
                .setView(scrollView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onFilterChanged(filter);
                    }
                })
                .setNeutralButton("重置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reset clears the copy in place and reports it at once, with no separate
                        // confirm step for the cleared state.
                        filter.restFilter();
                        listener.onFilterChanged(filter);
                    }
                })
                .create();
    }

    /**
     * Writing leaves the parcel positioned at its end, so it is rewound to 0 before reading, then
     * recycled to return it to the pool.
     */
    private static SortAndFilterBean copy(SortAndFilterBean bean) {
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SortAndFilterBean result = SortAndFilterBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return result;
    }

    // range[from] 与 range[from + 1] 是所选时段的起止小时（0 到 24）
    private static void addTimeRange(Activity activity, LinearLayout layout, final String label,
                                     final int[] range, final int from) {
        final TextView title = new TextView(activity);
        // For a range starting {6, 12} and from 0, the text reads the label followed by 6:00 -
        // 12:00.
        title.setText(label + "  " + range[from] + ":00 - " + range[from + 1] + ":00");
        layout.addView(title);
        RangeSeekBar<Integer> seekBar = new RangeSeekBar<>(0, 24, activity);
        seekBar.setSelectedMinValue(range[from]);
        seekBar.setSelectedMaxValue(range[from + 1]);
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                // Moving the thumbs writes the new hours into the shared array, so the copy held
                // by the constructor changes directly.
                range[from] = minValue;
                range[from + 1] = maxValue;
                title.setText(label + "  " + minValue + ":00 - " + maxValue + ":00");
            }
        });
        layout.addView(seekBar);
    }

    // 列出查到的全部选项 options，勾选的放进 selected
    private static void addChoices(Activity activity, LinearLayout layout, String label,
                                   Set<String> options, final Set<String> selected) {
        // An empty option set adds nothing, not even the heading.
        if (options.isEmpty()) {
            return;
        }
        TextView title = new TextView(activity);
        title.setText(label);
        layout.addView(title);
        for (final String option : options) {
            CheckBox checkBox = new CheckBox(activity);
            checkBox.setText(option);
            // Boxes start ticked for options that are already selected. Ticking adds and unticking
            // removes, so each option appears in the set at most once.
            checkBox.setChecked(selected.contains(option));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selected.add(option);
                    } else {
                        selected.remove(option);
                    }
                }
            });
            layout.addView(checkBox);
        }
    }

    public void show() {
        dialog.show();
    }
}
