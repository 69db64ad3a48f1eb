/*
 * Robolectric tests cover the orders tab of the main screen. Signed in, the tab lists one order of
 * each kind, reloads on a pull and opens each order's detail screen. Signed out, it shows the
 * login prompt and sends no order list request. ordersTab opens the main activity on pager page 1,
 * and orderListRequests counts order list calls in the server log.
 */
package com.braredex.jinshiliuxue.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.MainActivity;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the orders tab of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrdersTabJobTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        server = Screen.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Page 1 of the pager is the orders tab; the test settles so its first load finishes before
     * any checks.
     */
    private Activity ordersTab() throws Exception {
        Activity main = Screen.launch(MainActivity.createIntent(Screen.app(), 1));
        ((ViewPager) Screen.find(main, "viewPager")).setCurrentItem(1);
        Screen.settle();
        return main;
    }

    private int orderListRequests() {
        int n = 0;
        for (ApiStubServer.Request r : server.requests()) {
            if (r.path.equals("bservice/OrgOverseaStudyOrder/getOrderList")) n++;
        }
        return n;
    }

    @Test
    public void showsEachKindOfOrderRefreshesAndOpensEachDetail() throws Exception {
        Session.signIn();
        Activity main = ordersTab();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.order_list);
        // 首尾各一个间隔行，中间是机票、接送机、租房、留学四个订单
        assertEquals(6, list.getAdapter().getItemCount());

        // A pull refresh must send exactly one more order list request.
        int before = orderListRequests();
        Session.pull(main.findViewById(R.id.list_view_frame));
        assertEquals(before + 1, orderListRequests());

        List<String> opened = new ArrayList<>();
        for (int pos = 1; pos <= 4; pos++) {
            // Positions 1 to 4 are the orders between the two spacer rows. Each one is scrolled
            // into view so its view holder exists.
            list.scrollToPosition(pos);
            Screen.settle();
            View card = list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.card_view);
            card.performClick();
            // Each card click starts a detail activity. Its short class name and orderId extra
            // record which screen opened for which order.
            Intent next = shadowOf(main).getNextStartedActivity();
            opened.add(next.getComponent().getShortClassName() + " " + next.getStringExtra("orderId"));
        }
        // 按下单时间从新到旧
        assertEquals(Arrays.asList(
                ".ui.activity.RentOrderDetailActivity 80000003",
                ".ui.activity.TransportOrderActivity 80000002",
                ".ui.activity.FLightOrderDetailActivity 80000001",
                ".ui.activity.StudyOrderDetailActivity 80000004"), opened);
    }

    @Test
    public void signedOutShowsTheLoginPromptAndAsksForNoOrders() throws Exception {
        // The session is cleared after the app is up, so the tab opens signed out.
        Screen.app();
        UserSessionManager.clearSession();
        Activity main = ordersTab();
        assertEquals(View.VISIBLE, Screen.find(main, "fl_page1").findViewById(R.id.no_login_layout).getVisibility());
        // Signed out, not a single order list request is sent.
        assertEquals(0, orderListRequests());
    }
}
