/*
 * Builds the flight summary for the add-passenger screen from a FlightData.ListBean, reusing
 * FlightDetailUtil's layout, heading and segment helpers. It always adds an outbound heading with
 * its segments, and adds a return heading with its segments only when return segments exist.
 * Unlike the order view, the headings carry no flight time.
 */
package com.braredex.jinshiliuxue.util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.braredex.jinshiliuxue.data.FlightData;

import java.util.List;

/**
 * 添加乘机人页面里所选航班的每一段航班
 */
public class FlightDetailAddPassUtil {

    public static View createView(Context context, FlightData.ListBean flight) {
        LinearLayout layout = FlightDetailUtil.createLayout(context);
        addLeg(layout, "去程", flight.fromSegments);
        if (!ListUtils.isEmpty(flight.retSegments)) {
            addLeg(layout, "返程", flight.retSegments);
        }
        return layout;
    }

    private static void addLeg(LinearLayout layout, String title, List<FlightData.ListBean.SegmentsBean> segments) {
        FlightDetailUtil.addText(layout, title, true);
        // Null segments still leave the heading on its own.
        if (segments == null) {
            return;
        }
        for (FlightData.ListBean.SegmentsBean s : segments) {
            FlightDetailUtil.addSegment(layout, s.depTime, s.depAirportZh, s.terminal, s.arrTime, s.arrAirportZh,
                    s.arrTerminal, s.carrierZh, s.flightNumber, s.stopCities);
        }
    }
}
