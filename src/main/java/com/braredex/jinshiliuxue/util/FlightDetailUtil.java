/*
 * Builds, in code, a vertical LinearLayout that describes an order's flights: a heading for each
 * leg, then one two-line text for each segment. The package-level helpers createLayout, addText
 * and addSegment are shared with FlightDetailAddPassUtil, so both screens format segments the same
 * way.
 */
package com.braredex.jinshiliuxue.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.jinshiliuxue.data.FlightOrderData;

import java.util.List;

/**
 * 订单详情里的航班信息：去程、返程的每一段航班
 */
public class FlightDetailUtil {

    public static View createFlightView(Context context, FlightOrderData.FlightBean flight) {
        LinearLayout layout = createLayout(context);
        addLeg(layout, "去程", flight.fromFlightTime, flight.fromSegments);
        // The return leg is added only when it has at least one segment; the outbound heading is
        // always added.
        if (!ListUtils.isEmpty(flight.retSegments)) {
            addLeg(layout, "返程", flight.retFlightTime, flight.retSegments);
        }
        return layout;
    }

    private static void addLeg(LinearLayout layout, String title, String flightTime,
                               List<FlightOrderData.FlightBean.SegmentsBean> segments) {
        // When a flight time is present it follows the title after two spaces.
        addText(layout, TextUtils.isEmpty(flightTime) ? title : title + "  " + flightTime, true);
        if (segments == null) {
            return;
        }
        for (FlightOrderData.FlightBean.SegmentsBean s : segments) {
            addSegment(layout, s.depTime, s.depAirportZh, s.terminal, s.arrTime, s.arrAirportZh, s.arrTerminal,
                    s.carrierZh, s.flightNumber, s.stopCities);
        }
    }

    static LinearLayout createLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Twelve dp of padding on every side.
        int padding = DimenUtil.dp2px(context, 12);
        layout.setPadding(padding, padding, padding, padding);
        return layout;
    }

    static void addText(LinearLayout layout, String text, boolean title) {
        TextView textView = new TextView(layout.getContext());
        textView.setText(text);
        // setTextSize with no unit takes sp, so both sizes follow the user's font scale.
        textView.setTextSize(title ? 15 : 13);
        textView.setPadding(0, DimenUtil.dp2px(layout.getContext(), title ? 8 : 4), 0, 0);
        layout.addView(textView);
    }

    /**
     * 一段航班：出发时间、机场、航站楼 → 到达时间、机场、航站楼；航空公司、航班号、经停
     */
    static void addSegment(LinearLayout layout, String depTime, String depAirport, String depTerminal,
                           String arrTime, String arrAirport, String arrTerminal,
                           String carrier, String flightNumber, String stopCities) {
        // Null fields become empty strings, so "null" never appears. Airport and terminal are
        // joined with no space, and the stop-over part is added only when stopCities is non-empty.
        String text = shortTime(depTime) + " " + nonNull(depAirport) + nonNull(depTerminal)
                + " → " + shortTime(arrTime) + " " + nonNull(arrAirport) + nonNull(arrTerminal)
                + "\n" + nonNull(carrier) + " " + nonNull(flightNumber)
                + (TextUtils.isEmpty(stopCities) ? "" : " | 经停 " + stopCities);
        addText(layout, text, false);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 显示为 "MM-dd HH:mm"，其他格式原样显示
     */
    private static String shortTime(String time) {
        // Only the length is checked: any 19-character string is cut to characters 5 through 15,
        // which drops the year and the seconds; other lengths pass through unchanged, and null
        // becomes "".
        return time != null && time.length() == 19 ? time.substring(5, 16) : nonNull(time);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
