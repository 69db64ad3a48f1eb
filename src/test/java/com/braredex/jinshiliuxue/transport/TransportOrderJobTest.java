/*
 * Tests a transport order's own screens against the stub server, signed in through
 * TransportBookingJobTest.signIn before each test. One test opens an unpaid order from the orders
 * tab, cancels it, then deletes it with a long press on its card. Another applies for a refund on
 * a paid order. A third reveals a masked phone number only after the correct password. Each step
 * clicks the dialog's buttons itself, then checks the request the server recorded and the status
 * text shown.
 */
package com.braredex.jinshiliuxue.transport;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.MainActivity;
import com.braredex.jinshiliuxue.ui.activity.PromotionTransactionDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.TransportOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiStubServer;

import static com.braredex.jinshiliuxue.transport.TransportBookingJobTest.request;
import static com.braredex.jinshiliuxue.transport.TransportBookingJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A transport order: its detail from the orders tab, cancel, delete, refund, and the password-protected detail. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TransportOrderJobTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        Screen.app();
        server = Screen.server();
        // Signing in needs the stub server, so it runs only after the server is taken.
        TransportBookingJobTest.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The transport order's card in the orders tab, or null. */
    static View carCard(Activity main) {
        RecyclerView list = (RecyclerView) Screen.find(main, "order_list");
        // Only children the RecyclerView has laid out are scanned, so a card that is not attached
        // is reported as null. The first row holding the transport icon wins, and its card_view is
        // returned because that is the view that takes clicks.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.transport_order_icon) != null) return row.findViewById(R.id.card_view);
        }
        return null;
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling lets the server reply reach the screen before the status is read.
        Screen.settle();
    }

    @Test
    public void showCancelThenDeleteFromOrdersTab() throws Exception {
        // Tab index 1 of MainActivity is the orders tab, which lists this user's transport order.
        Activity main = Screen.launch(MainActivity.createIntent(RuntimeEnvironment.getApplication(), 1));
        carCard(main).performClick();
        Activity order = Screen.follow(main);
        assertTrue(order instanceof TransportOrderActivity);
        // 待付款 is the unpaid status. The mobile number is shown with its 86 country code and a
        // space.
        assertEquals("待付款", text(order, "order_status"));
        assertEquals("¥65", text(order, "price"));
        assertEquals("86 13800000000", text(order, "mobile_num"));

        Screen.click(order, "cancel_order");
        confirm();
        // The cancel request must carry the id of the opened order, 80000002.
        assertEquals("80000002", request(server, "AirTicket/car/cancel").params.get("orderId"));
        assertEquals("交易关闭", text(order, "order_status"));
        // Once closed (交易关闭), the order offers to be booked again.
        assertEquals(View.VISIBLE, Screen.find(order, "order_again").getVisibility());

        // back in the orders tab, a closed order can be deleted by a long press
        main = Screen.launch(MainActivity.createIntent(RuntimeEnvironment.getApplication(), 1));
        // MainActivity is launched again just above, so the list is fresh and shows the order as
        // closed. A long press opens a dialog whose item 0 deletes it.
        carCard(main).performLongClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Screen.settle();
        assertEquals("80000002", request(server, "AirTicket/car/delete").params.get("orderId"));
        // After the delete no transport card is left in the list.
        assertNull(carCard(main));
    }

    @Test
    public void applyForRefundOfPaidOrder() throws Exception {
        Activity order = Screen.launch(TransportOrderActivity.newIntent(RuntimeEnvironment.getApplication(), "80000003"));
        assertEquals("已支付", text(order, "order_status"));
        assertEquals("王师傅", text(order, "driver_name"));
        Screen.click(order, "apply_refund");
        confirm();
        // The refund request goes to the path with the lowercase airTicket, matched exactly by
        // request().
        assertEquals("80000003", request(server, "airTicket/car/applyRefund").params.get("orderId"));
        assertEquals("退款中", text(order, "order_status"));
    }

    @Test
    public void passwordRevealsCustomerPhone() throws Exception {
        BaseActivity main = (BaseActivity) Screen.launch(MainActivity.createIntent(RuntimeEnvironment.getApplication(), 0));
        Activity detail = Screen.launch(PromotionTransactionDetailActivity.buildFullIntent(main, "10001", "80000003", "3",
                "1", 12, "1", "0", "0", "9.50", ""));
        // Until a password is given, the customer's phone is masked with 139****0000.
        assertEquals("86 139****0000", text(detail, "first_content3"));

        Screen.click(detail, "first_content3");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // With an empty password only a toast is shown; no settle is needed because no request is
        // awaited.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        Screen.click(detail, "first_content3");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_pas)).setText("654321");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Screen.settle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password keeps the number masked.
        assertEquals("86 139****0000", text(detail, "first_content3"));

        Screen.click(detail, "first_content3");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_pas)).setText("123456");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Screen.settle();
        // The correct password, 123456, shows the full number.
        assertEquals("86 13900000000", text(detail, "first_content3"));
    }
}
