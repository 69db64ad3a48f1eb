/*
 * Robolectric tests cover the pay screen of a transport order, reached the way a user reaches it:
 * signed in, on the orders tab, through the action button of list position 2. One test checks the
 * title, the coupon picked by default, the price with and without the coupon and with a payment
 * method chosen, and three methods that end without payment. The other follows the plugin flow:
 * the pay request's parameters, then a cancelled plugin result, then a successful one that opens
 * the success screen. A shared helper checks that nothing opened a success screen.
 */
package com.braredex.jinshiliuxue.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.flight.Steps;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.MainActivity;
import com.braredex.jinshiliuxue.ui.activity.TransportPaySuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: paying an order from the orders tab; the payment stand-ins answer unpaid, unless the test pays. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrderPayJobTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        server = Screen.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The pay screen as the orders tab opens it from the transport order's pay button. */
    private Activity payTransportOrder() throws Exception {
        // Signs in first, because the orders tab lists orders only for a signed-in user.
        Session.signIn();
        Activity main = Screen.launch(MainActivity.createIntent(Screen.app(), 1));
        ((ViewPager) Screen.find(main, "viewPager")).setCurrentItem(1);
        Screen.settle();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.order_list);
        // Position 2 is the transport order. Scrolling first lets the RecyclerView lay it out,
        // since findViewHolderForAdapterPosition returns null for positions not laid out.
        list.scrollToPosition(2);
        Screen.settle();
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.order_action).performClick();
        // The action button starts the pay screen, which follow returns.
        return Screen.follow(main);
    }

    private String text(Activity activity, String id) {
        return ((TextView) Screen.find(activity, id)).getText().toString();
    }

    @Test
    public void showsTheOrderTakesACouponAndStaysUnpaid() throws Exception {
        Activity pay = payTransportOrder();
        assertEquals("希思罗机场 T2 → 伦敦大学学院", text(pay, "pay_detail_title"));
        // 满 60 可用的 30 元券自动选上：65 - 30
        assertEquals("接送机代金券 -¥30.0", text(pay, "pay_flight_coupon"));
        // The 65 order price minus the 30 coupon gives 35.00.
        assertEquals("35.00", text(pay, "pay_price"));
        // 还没选支付方式，不能支付
        assertFalse(Screen.find(pay, "pay").isEnabled());

        Screen.click(pay, "coupon_layout");
        Activity coupons = Screen.follow(pay);
        ListView couponList = (ListView) coupons.findViewById(R.id.ui_list);
        assertEquals("✓ 接送机立减券  ¥30", ((TextView) couponList.getChildAt(0).findViewById(R.id.ui_item_title)).getText().toString());
        // Clicking the checked coupon unselects it and closes the coupon list, so the price
        // returns to the full 65.00.
        couponList.performItemClick(couponList.getChildAt(0), 0, 0);
        Screen.settle();
        assertTrue(coupons.isFinishing());
        assertEquals("接送机代金券（最高可抵¥30）未选择", text(pay, "pay_flight_coupon"));
        assertEquals("65.00", text(pay, "pay_price"));

        Screen.click(pay, "pay_wechat");
        assertTrue(Screen.find(pay, "pay").isEnabled());
        // Choosing a method enables the pay button and changes the price: 65.00 becomes 65.39 with
        // this method.
        assertEquals("65.39", text(pay, "pay_price"));
        Screen.click(pay, "pay");
        // The pay request is sent with method wechat even though the toast then says the app is
        // not installed.
        assertEquals("wechat", Steps.last(server.requests(), "AirTicket/car/pay").params.get("method"));
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());

        // 支付宝：用户取消；余额：后台不受理，显示它的说明
        Screen.click(pay, "pay_ali");
        Screen.click(pay, "pay");
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        Screen.click(pay, "pay_balance");
        Screen.click(pay, "pay");
        assertEquals("余额支付未开通", ShadowToast.getTextOfLatestToast());
        // None of the three attempts finishes the pay screen or starts a success screen.
        assertNoSuccessScreen(pay);
    }

    @Test
    public void unionPayTakesTheOrderAndCouponAndAnswersThroughThePlugin() throws Exception {
        Activity pay = payTransportOrder();
        Screen.click(pay, "pay_unipay");
        Screen.click(pay, "pay");
        ApiStubServer.Request request = Steps.last(server.requests(), "AirTicket/car/pay");
        // payId is the order id, and the chosen coupon is sent as counponId, spelled as the
        // assertion expects, with couponCustomerId.
        assertEquals("80000002", request.params.get("payId"));
        assertEquals("unionpay", request.params.get("method"));
        assertEquals("502", request.params.get("counponId"));
        assertEquals("3002", request.params.get("couponCustomerId"));

        // 银联插件的页面带着 tn 打开，用户取消，结果回到支付页
        Intent plugin = shadowOf(pay).getNextStartedActivityForResult().intent;
        // The plugin is started for a result, with a non-empty tn extra.
        assertFalse(plugin.getStringExtra("tn").isEmpty());
        Activity cancelled = Screen.launch(plugin);
        // Launched on its own, the plugin activity finishes at once. Its result code and intent
        // are then delivered back to the pay screen.
        assertTrue(cancelled.isFinishing());
        shadowOf(pay).receiveResult(plugin, shadowOf(cancelled).getResultCode(), shadowOf(cancelled).getResultIntent());
        Screen.settle();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertNoSuccessScreen(pay);

        // 付了款的插件（由测试给出）：打开接送机的支付成功页
        Screen.click(pay, "pay");
        // This time the test supplies the result itself: RESULT_OK with pay_result set to success.
        plugin = shadowOf(pay).getNextStartedActivityForResult().intent;
        shadowOf(pay).receiveResult(plugin, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        Screen.settle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // On success the pay screen finishes and starts the transport success activity.
        assertTrue(pay.isFinishing());
        assertEquals(TransportPaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Passes when the pay screen is still open and no started activity has PaySuccess in its class
     * name. The loop drains every queued started intent, so later checks start from an empty
     * queue.
     */
    private static void assertNoSuccessScreen(Activity pay) {
        assertFalse(pay.isFinishing());
        for (Intent started; (started = shadowOf(pay).getNextStartedActivity()) != null; ) {
            assertFalse(started.getComponent().getClassName().contains("PaySuccess"));
        }
    }
}
