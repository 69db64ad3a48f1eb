/*
 * Robolectric tests drive the rent order detail screen against an ApiStubServer. Each test
 * launches the screen for an order id, clicks views by their id names, and checks the texts shown
 * and the requests the server logged. Setup takes the server from Screen and teardown stops it, so
 * each test works with the server it got in its own setup.
 */
package com.braredex.jinshiliuxue.housing;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.RentHouseMapActivity;
import com.braredex.jinshiliuxue.ui.activity.RentOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: a rent order's detail: shown, cancelled, refunded. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RentOrderDetailJobTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        Screen.app();
        server = Screen.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Launches the detail activity through its own newIntent factory, so the extras match what the
     * app builds. The orderId picks which order the server returns.
     */
    private static Activity order(String orderId) throws Exception {
        return Screen.launch(RentOrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), orderId));
    }

    @Test
    public void showAndCancel() throws Exception {
        Activity order = order("80000003");
        List<String> shown = Screen.texts(order.getWindow().getDecorView());
        assertTrue(shown.contains("距离伦敦大学学院1.5公里"));
        assertTrue(shown.contains("+86 13900000000"));
        // The map button must start the map activity; follow returns the activity that the click
        // started.
        Screen.click(order, "map");
        assertTrue(Screen.follow(order) instanceof RentHouseMapActivity);

        // Cancelling first asks for confirmation. The test presses the dialog's positive button
        // and settles before it reads the request log and the status.
        Screen.click(order, "cancel_order");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        // The cancel request must carry the same order id that opened the screen.
        assertEquals("80000003", Housing.request(server, "House/cancelOrder").params.get("orderId"));
        assertEquals("交易关闭", Screen.texts(Screen.find(order, "tv_order_status")).get(0));
        // After the order is closed, the cancel row is gone from the screen.
        assertEquals(View.GONE, Screen.find(order, "rl_cancle_order").getVisibility());
    }

    /** the map's nearby search: the restaurants near the house (not those far away), and the loading dialog closes */
    @Test
    public void nearbySearchShowsVenuesAroundTheHouse() throws Exception {
        Activity order = order("80000003");
        Screen.click(order, "map");
        Activity map = Screen.follow(order);
        Screen.click(map, "tab1");
        // The map page is a WebView, and results reach it as a javascript: URL. The test therefore
        // reads the last loaded URL instead of native views.
        String shown = shadowOf((WebView) Screen.find(map, "webView")).getLastLoadedUrl();
        // The URL must call updateMap and include a venue near the house but not the far one. The
        // URL itself is the failure message.
        assertTrue(shown, shown.startsWith("javascript:updateMap(") && shown.contains("Dishoom") && !shown.contains("Mackie Mayor"));
        // The loading dialog shown during the search must be dismissed once the results are in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** refund shows once a part is paid, while the order is served */
    @Test
    public void applyForRefund() throws Exception {
        // Order 80000003 is the control case and has no refund row. Only order 80000005, in its
        // in-service status, offers one.
        assertEquals(View.GONE, Screen.find(order("80000003"), "rl_refunds").getVisibility());
        Activity order = order("80000005");
        assertEquals("服务中", Screen.texts(Screen.find(order, "tv_order_status")).get(0));
        Screen.click(order, "tv_refunds");
        // Tapping the refund text posts applyRefund with this order's id. The status text then
        // changes to the refunding status.
        assertEquals("80000005", Housing.request(server, "House/applyRefund").params.get("orderId"));
        assertEquals("退款中", Screen.texts(Screen.find(order, "tv_order_status")).get(0));
    }
}
