/*
 * Drives the flight assistant's chat screen end to end under Robolectric against ApiStubServer.
 * setUp goes from the flight search through the result list to the add-passenger screen and signs
 * in there. It then launches FlightRobotServiceActivity with that screen's flightData extra and
 * waits for the greeting messages. Each test types into the chat input through say, reads the chat
 * list's texts with Screen.texts, and checks the replies and the requests the server recorded.
 * wait advances both wall time and the main looper's clock, because the chat's messages come on
 * timers and posted delays.
 */
package com.braredex.jinshiliuxue.flight;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.braredex.jinshiliuxue.event.SeatHoldSuccessEvent;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.FlightActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightAddPassengerActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightBookingActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightRobotServiceActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightSelectPassengerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.List;

import stubserver.ApiStubServer;

import static com.braredex.jinshiliuxue.flight.Steps.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h1600dp")
public class FlightRobotJobTest {
    /**
     * Started in each setUp and stopped in tearDown; its recorded requests are what the assertions
     * read.
     */
    private ApiStubServer server;
    private Activity robot;

    @Before
    public void setUp() throws Exception {
        // Steps.server also clears a session that an earlier test in this JVM signed in, so signIn
        // below starts signed out.
        server = Steps.server();
        // the assistant talks to a signed-in user and takes the chosen flight the way the passenger screen does
        Activity flight = Screen.launch(new Intent(Screen.app(), FlightActivity.class));
        Screen.click(flight, "search");
        Activity list = Screen.follow(flight);
        Steps.tapRow((RecyclerView) Screen.find(list, "flightSearchList"), 0);
        // Steps.opened scans every intent the list started for the add-passenger screen, because a
        // row tap may start more than one.
        Activity add = Steps.opened(list, FlightAddPassengerActivity.class);
        Steps.signIn(add);
        Intent chosen = add.getIntent();
        // The cast picks the Parcelable overload of putExtra for the generic getParcelableExtra
        // result, so the assistant gets the same flight as the add-passenger screen.
        robot = Screen.launch(new Intent(list, FlightRobotServiceActivity.class)
                .putExtra("flightData", (android.os.Parcelable) chosen.getParcelableExtra("flightData")));
        // Two seconds lets the timed greeting arrive; the first test expects exactly 3 texts after
        // it.
        wait(2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void collectPassengersAndHoldASeat() throws Exception {
        List<String> chat = Screen.texts(Screen.find(robot, "rc_content"));
        assertTrue(chat.toString(), chat.get(0).startsWith("您已选择从北京－伦敦的BA038，BA039航班"));
        assertEquals(3, chat.size());

        // Answers the passenger-count question with one passenger.
        say("1");
        chat = Screen.texts(Screen.find(robot, "rc_content"));
        assertTrue(chat.toString(), chat.contains("1"));

        Screen.click(robot, "bt_used_passenger");
        Activity select = Steps.opened(robot, FlightSelectPassengerActivity.class);
        ListView rows = (ListView) Screen.find(select, "lv_passenger");
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Screen.click(select, "tv_right");
        // last keeps the most recent initOrder request; its passengers parameter must carry the
        // value 4001 for the first row picked on the select screen.
        ApiStubServer.Request hold = last(server.requests(), "AirTicket/flight/initOrder");
        assertEquals("4001", hold.params.get("passengers"));
        chat = Screen.texts(Screen.find(robot, "rc_content"));
        assertTrue(chat.toString(), chat.contains("ZHANG SAN"));
        assertTrue(chat.toString(), chat.get(chat.size() - 1).startsWith("此趟航空总共有1位乘机人需要购票"));
        assertEquals("对方正在查票…", Steps.text(robot, "title"));

        // the seat-held notice for this order brings its flight card, which opens the booking
        SeatHoldSuccessEvent held = new SeatHoldSuccessEvent();
        // The event's text must equal this activity's orderId for the notice to belong to the
        // current order.
        held.text = ((FlightRobotServiceActivity) robot).orderId;
        EventBus.getDefault().post(held);
        Screen.settle();
        RecyclerView messages = (RecyclerView) Screen.find(robot, "rc_content");
        // The card the event added is the last adapter position; a real touch on it must start
        // FlightBookingActivity.
        Steps.tapRow(messages, messages.getAdapter().getItemCount() - 1);
        assertNotNull(Steps.opened(robot, FlightBookingActivity.class));
    }

    @Test
    public void aCountOutOfRangeIsAskedAgain() {
        // Twelve is outside the accepted count, so the echoed "12" is second to last and the count
        // question is asked again last.
        say("12");
        List<String> chat = Screen.texts(Screen.find(robot, "rc_content"));
        assertEquals("12", chat.get(chat.size() - 2));
        assertTrue(chat.get(chat.size() - 1).startsWith("此趟航班您总共需要几个乘机人？"));
    }

    /**
     * IME_ACTION_SEND acts as the keyboard's send key; the one-second wait lets the reply post.
     */
    private void say(String text) {
        EditText input = (EditText) Screen.find(robot, "et_enter");
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        wait(1);
    }

    /** Lets the given time pass: the messages come on a timer and after posted delays. */
    private static void wait(int seconds) {
        try {
            // Example: wait(2) sleeps 2000 ms so wall-clock timers fire, then advances the looper
            // by 2 s so delayed posts run, then settle drains any requests they set off.
            Thread.sleep(seconds * 1000L);
        } catch (InterruptedException e) {
            // Turned unchecked so that say and setUp need not declare the interruption.
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Screen.settle();
    }
}
