/*
 * Covers the passenger screens reached from a chosen flight. They add a passenger in the short
 * form and edit a saved one in the full form, with a nationality picked by search. Chosen
 * passengers are sent back to the booking screen, and a saved passenger is deleted from the plain
 * list. The checks that stop an incomplete form or an order without an adult are also covered.
 * setUp searches, opens the first flight's passenger screen and signs in, so every test starts
 * signed in on that screen. Requests are read back from the ApiStubServer with Steps.last.
 */
package com.braredex.jinshiliuxue.flight;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.FlightActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightAddPassengerActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightEditPassengerActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightSelectPassengerActivity;
import com.braredex.jinshiliuxue.ui.activity.NationalitySelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ApiStubServer;

import static com.braredex.jinshiliuxue.flight.Steps.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h1600dp")
public class FlightPassengerJobTest {
    private ApiStubServer server;
    /**
     * The booking passenger screen opened in setUp; tests open the select screen from it and read
     * chosen passengers back into it.
     */
    private Activity add;

    @Before
    public void setUp() throws Exception {
        server = Steps.server();
        // the passenger screens open from a chosen flight, for a signed-in user
        Activity flight = Screen.launch(new Intent(Screen.app(), FlightActivity.class));
        Screen.click(flight, "search");
        Activity list = Screen.follow(flight);
        Steps.tapRow((RecyclerView) Screen.find(list, "flightSearchList"), 0);
        add = Steps.opened(list, FlightAddPassengerActivity.class);
        Steps.signIn(add);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addEditAndSelectPassengers() throws Exception {
        Screen.click(add, "add_passenger_btn");
        Activity select = Steps.opened(add, FlightSelectPassengerActivity.class);

        // a new passenger in the short form
        Screen.click(select, "tv_add");
        Activity edit = Steps.opened(select, FlightEditPassengerActivity.class);
        // Names are typed in lower case; the surname must be sent upper-cased as "WANG" and the
        // row must show "WANG WU".
        Steps.type(edit, "et_last_name", "wang");
        Steps.type(edit, "et_first_name", "wu");
        Screen.click(edit, "ticket_type");
        // choose(1) picks the second ticket type, which must be sent as age_type "0".
        Steps.choose(1);
        Screen.click(edit, "tv_right");
        ApiStubServer.Request added = last(server.requests(), "AirTicket/passenger/addSimplified");
        assertEquals("WANG", added.params.get("surname"));
        assertEquals("0", added.params.get("age_type"));
        assertTrue(edit.isFinishing());
        assertTrue(Screen.texts(Screen.find(select, "lv_passenger")).contains("WANG WU"));

        // a saved passenger in the full form, with a nationality picked from its screen
        ListView rows = (ListView) Screen.find(select, "lv_passenger");
        // Clicking the edit button inside row 0 opens the full form for the saved passenger sent
        // back as passId 4001.
        rows.getChildAt(0).findViewById(com.braredex.jinshiliuxue.R.id.edit_passenger).performClick();
        Screen.settle();
        edit = Steps.opened(select, FlightEditPassengerActivity.class);
        // The number is typed with spaces and must be sent without them: "G 2233 4455" becomes
        // "G22334455".
        Steps.type(edit, "certificate_num", "G 2233 4455");
        Screen.click(edit, "nationality");
        Activity nationality = Steps.opened(edit, NationalitySelectActivity.class);
        Screen.click(nationality, "search_hint");
        Screen.type(nationality, "nationality_search", "英国");
        // Picking "英国 United Kingdom" must show 英国 on the form and send the code GB.
        Steps.tap(Screen.find(nationality, "search_result_content"), "英国 United Kingdom");
        assertEquals("英国", Steps.text(edit, "nationality"));
        Screen.click(edit, "tv_right");
        ApiStubServer.Request saved = last(server.requests(), "AirTicket/passenger/add");
        assertEquals("4001", saved.params.get("passId"));
        assertEquals("G22334455", saved.params.get("card_num"));
        assertEquals("GB", saved.params.get("nationality"));

        // both chosen passengers go back to the booking screen
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // Row 2 exists only because a passenger was added above; the two chosen must reach the
        // booking screen as ZHANG SAN and WANG WU.
        rows.performItemClick(rows.getChildAt(2), 2, 0);
        Screen.click(select, "tv_right");
        assertEquals("(2人)", Steps.text(add, "add_passenger_num"));
        List<String> chosen = Screen.texts(Screen.find(add, "lv_passenger"));
        assertTrue(chosen.toString(), chosen.contains("ZHANG SAN") && chosen.contains("WANG WU"));
    }

    @Test
    public void deleteASavedPassenger() throws Exception {
        // the plain screen (no selection) manages the saved passengers
        Activity manage = Screen.launch(new Intent(add, FlightSelectPassengerActivity.class));
        ListView rows = (ListView) Screen.find(manage, "lv_passenger");
        // The long press goes through the listener directly. Row 1 is LI SI, passId 4002, and
        // choose(0) deletes it and removes the row.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(1), 1, 0);
        Steps.choose(0);
        assertEquals("4002", last(server.requests(), "AirTicket/passenger/delete").params.get("passId"));
        assertFalse(Screen.texts(rows).contains("LI SI"));
        Screen.click(manage, "tv_add");
        assertNotNull(Steps.opened(manage, FlightEditPassengerActivity.class));
    }

    @Test
    public void mistakesAreCaught() throws Exception {
        // a name left out of the form
        Activity edit = Screen.launch(FlightEditPassengerActivity.newIntentEditable((com.braredex.jinshiliuxue.BaseActivity) add, null, true));
        Steps.type(edit, "et_first_name", "WU");
        Screen.click(edit, "tv_right");
        assertEquals("姓不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        // a child alone cannot fly
        Screen.click(add, "add_passenger_btn");
        Activity select = Steps.opened(add, FlightSelectPassengerActivity.class);
        ListView rows = (ListView) Screen.find(select, "lv_passenger");
        // Only row 1 is chosen; submitting must show the adult-required message and send no
        // initOrder.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        Screen.click(select, "tv_right");
        Screen.click(add, "submit_passenger");
        assertEquals("请至少选择一个成人", Steps.message());
        assertTrue(last(server.requests(), "AirTicket/flight/initOrder") == null);

        // a submit that fails keeps the chosen passengers for another try
        Screen.click(add, "add_passenger_btn");
        select = Steps.opened(add, FlightSelectPassengerActivity.class);
        rows = (ListView) Screen.find(select, "lv_passenger");
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Screen.click(select, "tv_right");
        // Stopping the server makes the first submit fail. The retry goes to a new server from
        // Screen.server(), and passenger 4001, chosen before the failure, must still be sent.
        server.stop();
        Screen.click(add, "submit_passenger");
        server = Screen.server();
        Screen.click(add, "submit_passenger");
        assertTrue(last(server.requests(), "AirTicket/flight/initOrder").params.get("passengers").contains("4001"));
    }
}
