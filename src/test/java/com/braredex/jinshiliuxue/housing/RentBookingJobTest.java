/*
 * Books a whole house and an apartment room against the stub server, then checks the success page,
 * the order detail, its prices, and a payment that the server leaves unpaid. Booking needs a
 * signed-in user. So bookingForm and bookRoomOfApartment first tap the booking button while signed
 * out, sign in on the login popup, clear the next started intent from the page's shadow, and tap
 * again. fill writes every form field the same way for each test, while the email and the length
 * of stay vary.
 */
package com.braredex.jinshiliuxue.housing;

import android.app.Activity;
import android.widget.ListView;

import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.util.UserSessionManager;
import com.braredex.jinshiliuxue.ui.activity.OrderPayActivity;
import com.braredex.jinshiliuxue.ui.activity.RentBookingActivity;
import com.braredex.jinshiliuxue.ui.activity.RentOrderDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.RentOrderPriceActivity;
import com.braredex.jinshiliuxue.ui.activity.RentOtherInfoActivity;
import com.braredex.jinshiliuxue.ui.activity.RentPaySuccessActivity;
import com.braredex.jinshiliuxue.ui.activity.SubmitSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: book a house or a room, see the success page and the order, its prices and payment (unpaid). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RentBookingJobTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        Screen.app();
        // each test's app starts signed out (the session's fields are static)
        UserSessionManager.clearSession();
        server = Screen.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** the booking form of the whole house in row 1, after signing in on the popup its button shows */
    private Activity bookingForm() throws Exception {
        Activity house = Housing.openHouse(1);
        Screen.click(house, "action");
        Housing.signInOnPopup();
        // Drops the next intent queued on the page's shadow after sign-in, before the second tap
        // that opens the booking form.
        shadowOf(house).getNextStartedActivity();
        Screen.click(house, "action");
        Activity booking = Screen.follow(house);
        assertTrue(booking instanceof RentBookingActivity);
        return booking;
    }

    /**
     * Writes every field the form asks for. The email and months vary so that
     * formChecksEachFieldInTurn can trip one check at a time. The picker month counts from 0, so
     * (2030, 8, 1) is 1 September 2030.
     */
    private static void fill(Activity booking, String email, String months) {
        Screen.type(booking, "name", "张三");
        Screen.type(booking, "phone", "13800000000");
        Screen.type(booking, "email", email);
        Screen.type(booking, "wechat", "zs_wx");
        Screen.click(booking, "rent_start_time");
        Housing.pickDate(2030, 8, 1);
        Screen.type(booking, "rent_time", months);
        Screen.type(booking, "rent_budget", "1500");
    }

    @Test
    public void bookHouseThenSeeTheOrder() throws Exception {
        Activity booking = bookingForm();
        Screen.click(booking, "rent_other_demand");
        Activity other = Screen.follow(booking);
        assertTrue(other instanceof RentOtherInfoActivity);
        Screen.click(other, "separate_bathroom");
        Screen.type(other, "et_other_info", "想要安静");
        Screen.click(other, "tv_right");
        // Ticking one option and typing a note, then pressing tv_right, returns to the booking
        // form, whose demand field then reads as one item chosen.
        assertEquals("已选择1项", Screen.texts(Screen.find(booking, "rent_other_demand")).get(0));
        fill(booking, "zs@example.com", "10");
        Screen.click(booking, "apply");

        // The created order carries house 5004, the picked date without zero padding, the ticked
        // option's label as stayDemand and the typed note as notes.
        Map<String, String> sent = Housing.request(server, "Order/createOrder").params;
        assertEquals("5004", sent.get("hid"));
        assertEquals("2030-9-1", sent.get("fromDate"));
        assertEquals("独立卫浴", sent.get("stayDemand"));
        assertEquals("想要安静", sent.get("notes"));
        Activity success = Screen.follow(booking);
        assertTrue(success instanceof SubmitSuccessActivity);
        assertTrue(Screen.texts(success.getWindow().getDecorView()).contains("王顾问"));

        Screen.click(success, "view_order_detail");
        // The success page starts MainActivity with the order page on top; startedOnTop skips
        // MainActivity, and the order page is launched directly from its intent.
        Activity order = Screen.launch(Housing.startedOnTop(success));
        assertTrue(order instanceof RentOrderDetailActivity);
        // The booked period shows ten months from 2030-09-01 ending on 2031-06-30, the day before
        // 2031-07-01, next to the status and the email.
        List<String> shown = Screen.texts(order.getWindow().getDecorView());
        assertTrue(shown.contains("待处理"));
        assertTrue(shown.contains("zs@example.com"));
        // the booked house, from the day picked for ten months
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Camden Road, London NW1", "2030-09-01", "2031-06-30", "10月")));
    }

    @Test
    public void bookRoomOfApartment() throws Exception {
        Activity apartment = Housing.openHouse(0);
        ListView rooms = (ListView) Screen.find(apartment, "room_list_view");
        // Row 1 of the apartment's room list has its booking button clicked through a view built
        // from the adapter. The tap is made again after sign-in, because the first tap, made while
        // signed out, brought up the login popup.
        rooms.getAdapter().getView(1, null, rooms).findViewById(com.braredex.jinshiliuxue.R.id.yuding).performClick();
        Housing.signInOnPopup();
        shadowOf(apartment).getNextStartedActivity();
        rooms.getAdapter().getView(1, null, rooms).findViewById(com.braredex.jinshiliuxue.R.id.yuding).performClick();
        Activity booking = Screen.follow(apartment);
        // A room is priced per week, so the form shows "/周" as its unit, and 44 passes here where
        // 25 is refused for the house.
        assertEquals("/周", Screen.texts(Screen.find(booking, "period_unit")).get(0));
        fill(booking, "zs@example.com", "44");
        Screen.click(booking, "apply");
        Map<String, String> sent = Housing.request(server, "House/createRoomOrder").params;
        // Room orders go to House/createRoomOrder, not Order/createOrder; 5102 is the room in row
        // 1.
        assertEquals("5102", sent.get("roomId"));
        assertTrue(Screen.follow(booking) instanceof SubmitSuccessActivity);
    }

    @Test
    public void formChecksEachFieldInTurn() throws Exception {
        Activity booking = bookingForm();
        Screen.click(booking, "apply");
        // Applying with nothing filled stops at the name. Then "zs@example" stops at the email
        // format, and 25 months stops at the 24-month limit. Each round refills every field, so
        // only the one changed value fails.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        fill(booking, "zs@example", "10");
        Screen.click(booking, "apply");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        fill(booking, "zs@example.com", "25");
        Screen.click(booking, "apply");
        assertEquals("租期最长24个月", ShadowToast.getTextOfLatestToast());
        // None of these attempts reach the server, and the form stays open.
        assertNull(Housing.request(server, "Order/createOrder"));
        assertFalse(booking.isFinishing());
    }

    /** an order waiting for payment: its prices, a payment that the stand-in leaves unpaid, and the paid page */
    @Test
    public void pricesPaymentUnpaidAndPaidPage() throws Exception {
        Activity order = Screen.launch(RentOrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "80000004"));
        Screen.click(order, "price_layout");
        // Order 80000004 is waiting for payment; its price page lists the service fee as already
        // paid, plus a deposit.
        List<String> prices = Screen.texts(Screen.follow(order).getWindow().getDecorView());
        assertTrue(prices.contains("服务费（已支付）"));
        assertTrue(prices.contains("订金"));

        Screen.click(order, "pay");
        Activity pay = Screen.follow(order);
        assertTrue(pay instanceof OrderPayActivity);
        Screen.click(pay, "pay_ali");
        Screen.click(pay, "pay");
        // With pay_ali selected, payment 80000004-1 is requested. The stub server's answer leaves
        // it unpaid, so a cancelled toast shows and the pay page stays open.
        assertEquals("80000004-1", Housing.request(server, "House/pay").params.get("payId"));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // the page OrderPayActivity opens on a paid answer
        Activity paid = Screen.launch(RentPaySuccessActivity.newIntent(((OrderPayActivity) pay).rentOrder, (OrderPayActivity) pay));
        // Launched by hand from the pay page's rentOrder, because the stub server never returns a
        // paid answer; the page shows the consultant with a phone number.
        assertTrue(Screen.texts(paid.getWindow().getDecorView()).toString().contains("王顾问（电话：+8613900000000）"));
        Screen.click(paid, "check_order_detail");
        // Checking the order from the paid page starts MainActivity beneath the detail page, and
        // the detail's intent carries the same order id.
        assertEquals("80000004", Housing.startedOnTop(paid).getStringExtra("orderId"));
    }
}
