/*
 * Robolectric tests cover the promotion income screen and the screens it opens: records and their
 * transaction details, the paid list, withdrawal records, the customer and order search, the
 * unpaid list, and the add-price flow reached by a deep link. Two helpers open the income screen,
 * one directly after signing in, the other through a partner user's me tab. Smaller helpers read a
 * view's text, the data rows of a list, a detail's status log, and an entry of the more menu
 * popup.
 */
package com.braredex.jinshiliuxue.orders;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.account.SignInTest;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.PromotionIncomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: promotion income with its records, customer search, transaction detail, unpaid list and adding a price. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PromotionIncomeJobTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        server = Screen.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The income screen as the "me" tab's balance entry opens it. */
    private Activity income() throws Exception {
        Session.signIn();
        // Opens the activity with a plain intent to its class, skipping the me tab.
        return Screen.launch(new Intent(Screen.app(), PromotionIncomeActivity.class));
    }

    /** The income screen as a partner's "me" tab opens it (管理收入): the stand-in's partner user 13900000000. */
    private Activity incomeFromMeTab() throws Exception {
        Activity main = SignInTest.main(Screen.app());
        // Signing in as this user makes the me tab show the record and balance entries, and the
        // balance text reads as the manage income string.
        View me = SignInTest.signIn(Screen.app(), main, "13900000000").getView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.record_single).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.my_balance_layout).getVisibility());
        TextView balance = (TextView) me.findViewById(R.id.my_balance);
        assertEquals(Screen.app().getString(R.string.manage_income), balance.getText().toString());
        balance.performClick();
        // Tapping the balance text opens the income screen, whose type the caller checks.
        return Screen.follow(main);
    }

    private static String text(Activity activity, String id) {
        return ((TextView) Screen.find(activity, id)).getText().toString();
    }

    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // Reads only data rows, from the header count up to the count without footers. Each row's
        // texts become one string in List.toString form, such as [a, b].
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            out.add(Screen.texts(list.getAdapter().getView(i, null, list)).toString());
        }
        return out;
    }

    private static Activity openRow(Activity activity, ListView list, int row) throws Exception {
        // Clicks the data row offset past the headers and returns the activity that the click
        // opened.
        list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list).performClick();
        return Screen.follow(activity);
    }

    /** The status lines of a transaction detail, newest first. */
    private static List<String> statusLog(Activity detail) {
        LinearLayout log = (LinearLayout) Screen.find(detail, "promotion_detail_list");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < log.getChildCount(); i++) {
            // Each child of the log layout is one status line, read from its status view in layout
            // order.
            out.add(((TextView) log.getChildAt(i).findViewById(R.id.status)).getText().toString());
        }
        return out;
    }

    private static TextView moreMenu(Activity income, int id) {
        // The more icon opens a PopupWindow. The latest popup known to the application's shadow is
        // taken, and its entry with this id is returned for the caller to click.
        Screen.click(income, "iv");
        PopupWindow popup = shadowOf(Screen.app()).getLatestPopupWindow();
        return (TextView) popup.getContentView().findViewById(id);
    }

    @Test
    public void showsBalanceRecordsAndTheirDetails() throws Exception {
        Activity income = incomeFromMeTab();
        assertTrue(income instanceof PromotionIncomeActivity);
        assertEquals("¥500", text(income, "income_balance"));
        assertEquals("累计收入  ¥1237", text(income, "all_income"));
        assertEquals("2\n关联用户", text(income, "related_num"));
        assertEquals("1\n未支付", text(income, "unpaied_num"));
        ListView list = (ListView) Screen.find(income, "listview");
        assertEquals(Arrays.asList("[北京—伦敦 往返机票, 乘机人：ZHANG/SAN, 08-20 10:00, 出票成功]",
                "[国王十字学生公寓, 入住人：李同学, 08-21 10:00, 已支付]"), rows(list));

        // 机票：加价 50 × 分成 10%
        Activity flight = openRow(income, list, 0);
        assertEquals("+ ¥5.00", text(flight, "income"));
        assertEquals("航班信息", text(flight, "orderInfoType"));
        assertEquals("北京-伦敦|CA937", text(flight, "go_flight_info"));
        // The flight log lists four states, from ticketed back to pending.
        assertEquals(Arrays.asList("已出票", "已支付", "待付款", "待处理"), statusLog(flight));

        // 只有租房订单可以分享
        assertEquals(View.GONE, Screen.find(flight, "iv").getVisibility());

        Activity rent = openRow(income, list, 1);
        // The rent detail shows the share icon, and its income is printed without decimals.
        assertEquals(View.VISIBLE, Screen.find(rent, "iv").getVisibility());
        assertEquals("+ ¥1232", text(rent, "income"));
        assertEquals("租房信息", text(rent, "orderInfoType"));
        assertEquals("李同学", text(rent, "first_content1"));
        assertEquals(Arrays.asList("已支付", "待付款", "待处理"), statusLog(rent));

        // 已支付的推广订单
        Screen.click(income, "paied_num");
        Activity paidList = Screen.follow(income);
        // The paid list holds both records.
        assertEquals(2, rows((ListView) Screen.find(paidList, "list")).size());

        // 更多 → 提现记录
        moreMenu(income, R.id.more_record).performClick();
        Activity records = Screen.follow(income);
        // The records screen is checked through every text in its window.
        assertTrue(Screen.texts(records.getWindow().getDecorView()).contains("提现 ¥200"));
    }

    @Test
    public void searchesCustomersAndOrders() throws Exception {
        Activity income = income();
        moreMenu(income, R.id.more_search).performClick();
        // Settles after the menu click so the search bar is shown before the check.
        Screen.settle();
        assertEquals(View.VISIBLE, Screen.find(income, "ll_search").getVisibility());

        // 只有空格不算关键字，不查
        int before = server.requests().size();
        Screen.type(income, "search_et", "  ");
        assertEquals(before, server.requests().size());
        // With no search sent, the results area stays hidden.
        assertEquals(View.GONE, Screen.find(income, "search_scroll").getVisibility());

        Screen.type(income, "search_et", "137");
        // A real keyword goes out as searchKey in the newest request, and its result fills both
        // the order list and the customer list.
        assertEquals("137", server.requests().get(server.requests().size() - 1).params.get("searchKey"));
        assertEquals(Arrays.asList("[订单, 北京—伦敦 往返机票, 乘机人：王同学, 出票成功, 手机号：13700000001]"),
                rows((ListView) Screen.find(income, "spoken_list")));
        assertEquals(Arrays.asList("[86 13700000001, 2024-08-10 10:00, 已注册]"),
                rows((ListView) Screen.find(income, "customer_list")));

        Screen.click(income, "search_cancel");
        // Cancel hides the search bar again.
        assertEquals(View.GONE, Screen.find(income, "ll_search").getVisibility());
    }

    @Test
    public void unpaidOrderGetsAPriceAdded() throws Exception {
        Activity income = income();
        Screen.click(income, "unpaied_num");
        Activity unpaid = Screen.follow(income);
        ListView list = (ListView) Screen.find(unpaid, "list");
        // The only unpaid order is waiting for a price to be added.
        assertEquals(Arrays.asList("[2024年08月, 北京—伦敦 往返机票, 乘机人：ZHANG/SAN, 更新时间：2024-08-22 09:10, 待加价]"), rows(list));
        Activity detail = openRow(unpaid, list, 0);
        assertEquals(Arrays.asList("待加价", "待处理"), statusLog(detail));
        assertEquals("赵同学", text(detail, "second_content1"));

        // 待加价订单的链接打开加价页
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jinshiliuxue://addprice?orderid=80000103"));
        // Resolving through the package manager finds the app activity that handles the addprice
        // link, and the intent is pointed at it.
        link.setComponent(link.resolveActivity(Screen.app().getPackageManager()));
        Activity add = Screen.launch(link);
        assertEquals("赵同学", text(add, "name"));
        assertEquals("5400", text(add, "tv_total_price"));
        assertEquals("(携程价格：¥5480；建议加价范围¥1~¥80)", text(add, "tv_add_price_hint"));
        // The hint counts down from the 15 minute limit, so only the prefix up to the first digits
        // of the remaining time is compared.
        assertTrue(text(add, "tv_time_hint").startsWith("订单有效时间为15分钟，超过时间系统将自动加价，剩余00:1"));
        Screen.type(add, "withdraw_num", "0");
        // Zero or a lone dot keeps the confirm button disabled, while 50 enables it.
        assertFalse(Screen.find(add, "enter").isEnabled());
        Screen.type(add, "withdraw_num", ".");
        assertFalse(Screen.find(add, "enter").isEnabled());
        Screen.type(add, "withdraw_num", "50");
        assertTrue(Screen.find(add, "enter").isEnabled());
        Screen.click(add, "enter");
        // The newest request must be the add-price call, carrying the order id from the link and
        // the typed amount.
        ApiStubServer.Request sent = server.requests().get(server.requests().size() - 1);
        assertEquals("AirTicket/flight/addFlightPrice", sent.path);
        assertEquals("80000103", sent.params.get("orderId"));
        assertEquals("50", sent.params.get("addPrice"));
        // Confirming finishes the add-price page and opens a success page showing the amount and
        // the flight route.
        assertTrue(add.isFinishing());
        Activity success = Screen.follow(add);
        assertEquals("¥50", text(success, "withdraw_num"));
        assertEquals("北京－伦敦 | CA937", text(success, "go_flight_info"));
        Screen.click(success, "complete");
        // Complete closes the success page.
        assertTrue(success.isFinishing());

        // 加过价的订单不再待加价
        Screen.launch(link);
        // Opening the same link again only shows a toast that the order no longer awaits a price.
        assertEquals("非待加价状态", ShadowToast.getTextOfLatestToast());
    }
}
