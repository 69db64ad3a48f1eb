/*
 * Checks FLightOrderDetailActivity against orders the stub server knows by id. Unpaid order
 * 80000001 shows prices and rules, opens payment, and can be cancelled. Issued order 80000004
 * links to transit rules and airport transport, and can have a refund applied. A closed order can
 * be deleted from MainActivity's order list. Confirmations go through dialogs answered with
 * Steps.press or Steps.choose, and sent requests are read back with Steps.last.
 */
package com.braredex.jinshiliuxue.flight;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braredex.jinshiliuxue.data.TransportSearchHistoryBean;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.FLightOrderDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightAddPassengerActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightExplain1Activity;
import com.braredex.jinshiliuxue.ui.activity.FlightExplain2Activity;
import com.braredex.jinshiliuxue.ui.activity.FlightOrderPriceActivity;
import com.braredex.jinshiliuxue.ui.activity.MainActivity;
import com.braredex.jinshiliuxue.ui.activity.OrderPayActivity;
import com.braredex.jinshiliuxue.ui.activity.TransportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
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
public class FlightOrderDetailJobTest {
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
    public void showPriceRulesAndCancelAnUnpaidOrder() throws Exception {
        Activity detail = Screen.launch(FLightOrderDetailActivity.newIntent(Screen.app(), "80000001"));
        // An unpaid order shows the pay button; after cancelling, the same screen must show "交易关闭"
        // and hide pay without being reopened.
        assertEquals("待付款", Steps.text(detail, "order_status"));
        assertEquals(View.VISIBLE, Screen.find(detail, "pay").getVisibility());

        Screen.click(detail, "check_price_detail");
        Activity price = Steps.opened(detail, FlightOrderPriceActivity.class);
        List<String> shown = Screen.texts(price.getWindow().getDecorView());
        // The price screen must list each passenger with that passenger's fare.
        assertTrue(shown.toString(), shown.contains("ZHANG/SAN") && shown.contains("¥5400"));

        Screen.click(detail, "flight_explain1");
        Activity rules = Steps.opened(detail, FlightExplain1Activity.class);
        assertTrue(Screen.texts(rules.getWindow().getDecorView()).contains("起飞前可免费改期一次"));

        Screen.click(detail, "pay");
        assertNotNull(Steps.opened(detail, OrderPayActivity.class));

        Screen.click(detail, "cancel_order");
        // cancel_order only asks at first; only BUTTON_POSITIVE sends AirTicket/order/cancel with
        // this order's id.
        Steps.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("80000001", last(server.requests(), "AirTicket/order/cancel").params.get("order_id"));
        assertEquals("交易关闭", Steps.text(detail, "order_status"));
        assertEquals(View.GONE, Screen.find(detail, "pay").getVisibility());
    }

    @Test
    public void applyForARefundOfAnIssuedTicket() throws Exception {
        Activity detail = Screen.launch(FLightOrderDetailActivity.newIntent(Screen.app(), "80000004"));
        assertTrue(Steps.text(detail, "order_status").startsWith("出票成功"));

        Screen.click(detail, "flight_explain2");
        Activity transfer = Steps.opened(detail, FlightExplain2Activity.class);
        assertTrue(Screen.texts(transfer.getWindow().getDecorView()).contains("短时停留"));

        // airport transfer: the drop-off car comes 4 hours before the return flight leaves (21:00)
        Screen.click(detail, "airport_transfer");
        Activity transport = Steps.opened(detail, TransportActivity.class);
        // The transport screen receives its trips as a parcelable list under "beans". Index 1 is
        // the drop-off, whose car time is the 21:00 return flight minus 4 hours: 17:00 the same
        // day.
        ArrayList<TransportSearchHistoryBean> beans = transport.getIntent().getParcelableArrayListExtra("beans");
        assertEquals("2024-12-20 17:00:00", beans.get(1).userCarTime);

        // the refund asks first; backing out sends nothing
        Screen.click(detail, "apply_refund");
        // Pressing the negative button leaves no applyRefund request, so last returns null.
        Steps.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(null, last(server.requests(), "AirTicket/order/applyRefund"));
        Screen.click(detail, "apply_refund");
        Steps.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("80000004", last(server.requests(), "AirTicket/order/applyRefund").params.get("orderId"));
        assertEquals("申请退票", Steps.text(detail, "order_status"));
    }

    @Test
    public void deleteAClosedOrderFromTheOrdersTab() throws Exception {
        // signed in (through the booking screen's login), the orders tab lists the user's orders
        Activity flight = Screen.launch(new Intent(Screen.app(), FlightActivity.class));
        Screen.click(flight, "search");
        Activity list = Screen.follow(flight);
        // Signing in through the booking flow only creates a session; the chosen flight is not
        // used afterwards.
        Steps.tapRow((RecyclerView) Screen.find(list, "flightSearchList"), 0);
        Steps.signIn(Steps.opened(list, FlightAddPassengerActivity.class));

        Activity detail = Screen.launch(FLightOrderDetailActivity.newIntent(Screen.app(), "80000001"));
        // Cancelling order 80000001 first makes it appear as "交易关闭" on the list.
        Screen.click(detail, "cancel_order");
        Steps.press(DialogInterface.BUTTON_POSITIVE);

        Activity main = Screen.launch(MainActivity.createIntent(Screen.app(), 1));
        RecyclerView orders = (RecyclerView) Screen.find(main, "order_list");
        View card = Steps.withText(orders, "交易关闭");
        // The view holding the status text is not the long-clickable one, so the loop climbs
        // parents to the first ancestor with a long-click handler.
        while (!card.isLongClickable()) {
            card = (View) card.getParent();
        }
        card.performLongClick();
        // choose(0) picks the first item of the long-press menu, which must send
        // AirTicket/order/delete and drop the card from the list.
        Steps.choose(0);
        assertEquals("80000001", last(server.requests(), "AirTicket/order/delete").params.get("orderId"));
        assertFalse(Screen.texts(orders).contains("交易关闭"));
    }
}
