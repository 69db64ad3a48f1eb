/*
 * Drives the flight search screens under Robolectric against ApiStubServer, from the home screen
 * to the result list. Each step clicks or taps, then Screen.follow launches the activity the step
 * started, if any, so the next screen is live. The main test picks a departure city, an arrival
 * city and a date, then searches. It checks the search request's parameters, then the sort,
 * passenger, filter and cabin boards of the result list. Other tests cover two dates for a round
 * trip, the city picker's letter bar, and the refusal of a domestic arrival city. Steps supplies
 * text taps and dialog choices; Screen supplies finding, clicking and settling.
 */
package com.braredex.jinshiliuxue.flight;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.FlightActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightSearchListActivity;
import com.braredex.jinshiliuxue.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.ApiStubServer;

import static com.braredex.jinshiliuxue.flight.Steps.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h1600dp")
public class FlightSearchJobTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        server = Steps.server();
        // The main test expects the city picker's location result to read 北京, which this
        // permission lets the picker fill.
        shadowOf(Screen.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // Stops the server so the next test's setUp can start it again on the same port.
        server.stop();
    }

    @Test
    public void searchFromHomeWithCitiesDateAndBoards() throws Exception {
        Activity main = Screen.launch(new Intent(Screen.app(), MainActivity.class));
        Screen.click(main, "flight");
        Activity flight = Screen.follow(main);
        assertTrue(flight instanceof FlightActivity);

        // departure: a hot city of the domestic tab
        Screen.click(flight, "start_layout");
        Activity city = Screen.follow(flight);
        assertEquals("北京", Steps.text(city, "location_result"));
        Steps.tap(Screen.find(city, "hot_city_layout"), "上海");
        // Picking a hot city must finish the picker and write the name back to the flight screen.
        assertTrue(city.isFinishing());
        assertEquals("上海", Steps.text(flight, "start_city"));

        // arrival: typed into the search
        Screen.click(flight, "arrive_layout");
        city = Screen.follow(flight);
        // Clicking the hint reveals the search field; the airport chosen from the results sets the
        // arrival code to the city code LON, not the airport's LHR.
        Screen.click(city, "search_hint");
        Screen.type(city, "flight_city_search", "伦敦");
        Steps.tap(Screen.find(city, "search_result_content"), "希思罗机场(LHR)");
        assertEquals("LON", Steps.text(flight, "arrive_three_code"));

        // date: a day of next month
        Screen.click(flight, "time_layout");
        Activity time = Screen.follow(flight);
        RecyclerView months = (RecyclerView) Screen.find(time, "pickerView");
        // Child 1 of the month picker is the second laid-out month, the one the comment calls next
        // month; idling a second lets the picker's delayed close run before isFinishing is
        // checked.
        Steps.tap(months.getChildAt(1), "10");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(time.isFinishing());
        assertTrue(Steps.text(flight, "start_time").endsWith("月10号"));

        Screen.click(flight, "search");
        Activity list = Screen.follow(flight);
        assertTrue(list instanceof FlightSearchListActivity);
        // The request must carry the chosen codes, the default economy cabin Y and a date ending
        // in the tapped day 10.
        ApiStubServer.Request search = last(server.requests(), "AirTicket/ticket/search");
        assertEquals("SHA", search.params.get("fromCity"));
        assertEquals("LON", search.params.get("toCity"));
        assertEquals("Y", search.params.get("seatType"));
        assertTrue(search.params.get("fromDate").endsWith("10"));
        List<String> shown = Screen.texts(Screen.find(list, "flightSearchList"));
        assertTrue(shown.toString(), shown.contains("5200") && shown.contains("6800"));

        // sort board: the server's order puts 6800 first, the lowest price moves 5200 up
        assertTrue(Screen.texts(rows(list).getChildAt(0)).contains("6800"));
        Screen.click(list, "sort_layout");
        // Item 1 of the sort dialog is lowest price; the board label and the first row both
        // change.
        Steps.choose(1);
        assertEquals("价格最低", Steps.text(list, "tv_2_sort"));
        assertTrue(Screen.texts(rows(list).getChildAt(0)).contains("5200"));

        // passenger board: student tickets leave the one student fare
        Screen.click(list, "normal_passenger_layout");
        Steps.choose(1);
        shown = Screen.texts(rows(list));
        assertTrue(shown.toString(), shown.contains("6800") && !shown.contains("5200"));

        // filter board: one airline
        Screen.click(list, "filter_layout");
        // The airline is tapped inside the dialog's own window; the positive button applies it and
        // shows the filter tag.
        Steps.tap(Steps.dialog().getWindow().getDecorView(), "英国航空");
        Steps.press(android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals(android.view.View.VISIBLE, Screen.find(list, "filter_tag").getVisibility());

        // cabin board: business class asks the server again
        Screen.click(list, "flight_space_filter_layout");
        Steps.choose(1);
        // Choosing item 1 on the cabin board sends a new search with seatType C.
        assertEquals("C", last(server.requests(), "AirTicket/ticket/search").params.get("seatType"));
    }

    @Test
    public void roundTripTakesTwoDates() throws Exception {
        Activity flight = Screen.launch(new Intent(Screen.app(), FlightActivity.class));
        Screen.click(flight, "round");
        Screen.click(flight, "time_layout");
        Activity time = Screen.follow(flight);
        RecyclerView months = (RecyclerView) Screen.find(time, "pickerView");
        // In round-trip mode the first tap sets the departure and leaves the picker open; the
        // second tap, day 20, sets the return and closes it.
        Steps.tap(months.getChildAt(1), "10");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(time.isFinishing());
        Steps.tap(months.getChildAt(1), "20");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(time.isFinishing());
        assertTrue(Steps.text(flight, "return_time").endsWith("月20号"));

        Screen.click(flight, "search");
        Activity list = Screen.follow(flight);
        assertTrue(last(server.requests(), "AirTicket/ticket/search").params.get("retDate").endsWith("20"));
        // The list shows the trip length: 20 − 10 = 10 days.
        assertEquals("10天", Steps.text(list, "days_count"));
    }

    @Test
    @Config(qualifiers = "h400dp")
    public void letterIndexJumpsToItsGroup() throws Exception {
        Activity flight = Screen.launch(new Intent(Screen.app(), FlightActivity.class));
        Screen.click(flight, "arrive_layout");
        Activity city = Screen.follow(flight);
        ExpandableListView list = (ExpandableListView) Screen.find(city, "city_list");
        assertEquals(0, list.getFirstVisiblePosition());
        touchLetter(Screen.find(city, "city_letter_list_view"), 13); // "M"
        assertTrue(list.getFirstVisiblePosition() > 0);
        // Index 0 brings the list back to position 0.
        touchLetter(Screen.find(city, "city_letter_list_view"), 0); // "热门", the header
        assertEquals(0, list.getFirstVisiblePosition());
    }

    private static void touchLetter(View bar, int index) {
        // The bar is split into 27 equal bands and y is the middle of band index. Example: for a
        // 540 px bar, index 13 gives 540 × 13.5 / 27 = 270 and index 0 gives 10.
        float y = bar.getHeight() * (index + 0.5f) / 27;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // A down and an up 50 ms later at the same point make one tap at the bar's horizontal
        // centre.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        Screen.settle();
    }

    @Test
    public void domesticToDomesticIsRefused() throws Exception {
        Activity flight = Screen.launch(new Intent(Screen.app(), FlightActivity.class));
        Screen.click(flight, "arrive_layout");
        Activity city = Screen.follow(flight);
        // A domestic city from the internal tab is refused with a toast. The picker stays open and
        // arrive_city keeps 洛杉矶, the value a fresh flight screen shows.
        Screen.click(city, "internal");
        Steps.tap(Screen.find(city, "hot_city_layout"), "广州");
        assertEquals("暂不支持该城市", ShadowToast.getTextOfLatestToast());
        assertFalse(city.isFinishing());
        assertEquals("洛杉矶", Steps.text(flight, "arrive_city"));
    }

    private static ViewGroup rows(Activity list) {
        // Cast to ViewGroup so getChildAt(0) gives the first laid-out row, which the sort checks
        // read.
        return (ViewGroup) Screen.find(list, "flightSearchList");
    }

}
