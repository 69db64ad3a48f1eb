/*
 * Walks one flight booking through the UI from search to payment. The first search result opens
 * the passenger screen, where the user signs in, picks two saved passengers and submits. The user
 * then fills the booking form, reaches payment, and finally sees the order on MainActivity's order
 * list. Requests are checked as the ApiStubServer recorded them, read with Steps.last, which gives
 * the latest request to a path. setUp takes a server from Steps.server and tearDown stops it.
 */
package com.braredex.jinshiliuxue.flight;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.FlightActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightAddPassengerActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightBookingActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightExplain1Activity;
import com.braredex.jinshiliuxue.ui.activity.FlightProtocol2Activity;
import com.braredex.jinshiliuxue.ui.activity.FlightProtocolActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightSelectPassengerActivity;
import com.braredex.jinshiliuxue.ui.activity.MainActivity;
import com.braredex.jinshiliuxue.ui.activity.OrderPayActivity;
import com.braredex.jinshiliuxue.ui.activity.SubmitSuccessActivity;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h1600dp")
public class FlightBookingJobTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        server = Steps.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bookAFoundFlightUpToPayment() throws Exception {
        Activity flight = Screen.launch(new Intent(Screen.app(), FlightActivity.class));
        Screen.click(flight, "search");
        // Screen.follow picks up the activity that the search click started.
        Activity list = Screen.follow(flight);
        Steps.tapRow((RecyclerView) Screen.find(list, "flightSearchList"), 0);
        Activity add = Steps.opened(list, FlightAddPassengerActivity.class);
        // Signing in here lets the rest of the flow run as a signed-in user, whose data fills the
        // booking form later.
        Steps.signIn(add);
        Screen.click(add, "checked_baggage_money");
        Activity rules = Steps.opened(add, FlightExplain1Activity.class);
        // The checked-baggage link opens the rules screen, which must state the allowance for this
        // flight.
        assertTrue(Screen.texts(rules.getWindow().getDecorView()).contains("托运行李 2 件，每件 23 公斤"));

        Screen.click(add, "add_passenger_btn");
        Activity select = Steps.opened(add, FlightSelectPassengerActivity.class);
        ListView passengers = (ListView) Screen.find(select, "lv_passenger");
        // Rows 0 and 1 are both chosen, so the count reads "(2人)" and initOrder sends both ids
        // joined by a comma, "4001,4002".
        passengers.performItemClick(passengers.getChildAt(0), 0, 0);
        passengers.performItemClick(passengers.getChildAt(1), 1, 1);
        Screen.click(select, "tv_right");
        assertEquals("(2人)", Steps.text(add, "add_passenger_num"));

        Screen.click(add, "submit_passenger");
        ApiStubServer.Request init = last(server.requests(), "AirTicket/flight/initOrder");
        assertEquals("4001,4002", init.params.get("passengers"));
        // The data parameter carries the chosen flight, recognised by its flight number BA038.
        assertTrue(init.params.get("data").contains("BA038"));
        Activity done = Steps.opened(add, SubmitSuccessActivity.class);
        assertEquals("王顾问", Steps.text(done, "customer_service_name"));

        // the new order waits for its booking details: the chosen flight and passenger, the user's country code
        Screen.click(done, "view_order_detail");
        Activity booking = Steps.opened(done, FlightBookingActivity.class);
        // The booking screen lists the passengers chosen before submitting, and the country code
        // comes from the signed-in user.
        assertTrue(Screen.texts(Screen.find(booking, "layout_passenger")).containsAll(java.util.Arrays.asList("ZHANG/SAN", "LI/SI")));
        assertEquals("+86", Steps.text(booking, "country_code"));
        Screen.click(booking, "layout_flight_info");
        assertTrue(Screen.texts(Steps.opened(booking, FlightDetailActivity.class).getWindow().getDecorView()).toString().contains("BA038"));
        // the two agreements linked from the consent line
        TextView agree = (TextView) Screen.find(booking, "tv_agree");
        // Spans are read in text order, so links[0] must be the booking agreement and links[1] the
        // flight notice.
        ClickableSpan[] links = ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class);
        links[0].onClick(agree);
        assertEquals("机票预订协议", Steps.text(Steps.opened(booking, FlightProtocolActivity.class), "title"));
        links[1].onClick(agree);
        assertEquals("乘机须知", Steps.text(Steps.opened(booking, FlightProtocol2Activity.class), "title"));

        // The first submit is made without an email, so the missing-email toast shows that field
        // is checked.
        Steps.type(booking, "name", "张三");
        Screen.click(booking, "bt_submit_order");
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        Screen.type(booking, "email", "zhang@example.com");
        Screen.click(booking, "bt_submit_order");
        ApiStubServer.Request generate = last(server.requests(), "AirTicket/flight/generateOrder");
        // generateOrder's orderId must equal the order_id the screen last fetched details for. The
        // contact mobile and country code come from the signed-in user rather than from typing.
        assertEquals(last(server.requests(), "AirTicket/order/orderDetail").params.get("order_id"), generate.params.get("orderId"));
        assertEquals("张三", generate.params.get("contactName"));
        assertEquals("13800000000", generate.params.get("contactMobile"));
        assertEquals("+86", generate.params.get("countryCode"));

        // payment: the stand-ins answer unpaid and the screen stays
        Activity pay = Steps.opened(booking, OrderPayActivity.class);
        // Alipay is chosen before paying; the reply ends in a cancelled-payment toast, and the pay
        // screen must not finish.
        Screen.click(pay, "pay_ali");
        Screen.click(pay, "pay");
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // the orders tab's card of the new order: the chosen flight, a fare for each of the two passengers
        Activity main = Screen.launch(MainActivity.createIntent(Screen.app(), 1));
        // MainActivity is opened at index 1, and the list must show the airline with its flight
        // number and the amount ¥13600.
        assertTrue(Screen.texts(Screen.find(main, "order_list")).containsAll(java.util.Arrays.asList("英国航空BA038", "¥13600")));
    }

}
