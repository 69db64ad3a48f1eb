/*
 * Robolectric tests cover the business orders list and the associated users screen, each with a
 * signed-in session against ApiStubServer. The list test walks one path: the first page,
 * load-more, a school link inside a row, a URL link that opens a house, a keyword search, and the
 * house's broker page. Each step checks the row count and the parameters of the newest list
 * request. The second test opens associated users from promotion income and checks that phone
 * numbers stay masked until the login password is given in a dialog.
 */
package com.braredex.jinshiliuxue.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.OrderBusinessListActivity;
import com.braredex.jinshiliuxue.ui.activity.PromotionIncomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the business orders list with its search, load-more and row links, the broker of a row's house, and associated users. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrderBusinessJobTest {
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
     * Walks the log backwards, so the first match is the newest list request. Returns null when
     * the list was never requested.
     */
    private ApiStubServer.Request lastListRequest() {
        List<ApiStubServer.Request> all = server.requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals("bservice/Api/get/application/91_order_business")) return all.get(i);
        }
        return null;
    }

    /** The row views (not the header or the footer) bound for the adapter's rows. */
    private View row(ListView list, int row) {
        // Adapter positions count header views too, so the header count is added to reach the data
        // row. Passing null asks getView to build a new view rather than reuse one.
        return list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
    }

    private void clickLink(View row, String linkText) {
        // The row text is a Spanned whose links are ClickableSpans. The loop finds the span
        // covering exactly linkText and calls its onClick as a tap would.
        TextView tv = (TextView) row.findViewById(R.id.tv);
        Spanned text = (Spanned) tv.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(linkText)) {
                span.onClick(tv);
                // The test settles after the click, because a link sends a request or starts an
                // activity whose result the caller checks next.
                Screen.settle();
                return;
            }
        }
        // When no link matches, the failure shows the whole row text, so a changed link label is
        // easy to spot.
        throw new AssertionError("no link " + linkText + " in " + text);
    }

    @Test
    public void listsLoadsMoreSearchesAndFollowsRowLinks() throws Exception {
        Session.signIn();
        Activity activity = Screen.launch(OrderBusinessListActivity.createIntent(Screen.app()));
        ListView list = (ListView) activity.findViewById(R.id.list);
        // Data rows are the adapter count minus headers and footers: a full first page of 20.
        assertEquals(20, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        View first = row(list, 0);
        assertEquals("王同学", ((TextView) first.findViewById(R.id.find_name)).getText().toString());
        assertEquals("我在#伦敦大学学院#订了1套单人间，租期从2024-09-01到2025-07-05，租金:£280/周，坐等被撩http://www.rentals.example",
                ((TextView) first.findViewById(R.id.tv)).getText().toString());

        // 整页 20 条，可以加载更多
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        // The last adapter position is the footer, and clicking it asks for the next page.
        Screen.settle();
        // The next request's cursor equals the rows already loaded, 20. Its two new rows are
        // appended, bringing the total to 22.
        assertEquals("20", lastListRequest().params.get("cursor"));
        assertEquals(22, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // 行里的学校链接按该行的学校筛选，网址链接打开房源
        View kcl = row(list, 1);
        clickLink(kcl, "#伦敦国王学院#");
        // The school link in row 1 filters the list by that row's school id, 6002, and the search
        // box shows the school's name.
        assertEquals("6002", lastListRequest().params.get("searchKey"));
        assertEquals("伦敦国王学院", ((TextView) Screen.find(activity, "search_tv")).getText().toString());
        clickLink(row(list, 0), "http://www.rentals.example");
        // The URL link starts the house screen with the house id as the hid extra. The intent is
        // kept so it can be launched later.
        Intent house = shadowOf(activity).getNextStartedActivity();
        assertEquals("5001", house.getStringExtra("hid"));

        // 搜索：输入关键字得到城市和学校，点学校按学校筛选
        Screen.click(activity, "search_tv");
        // Tapping the search text reveals the search layout.
        assertEquals(View.VISIBLE, Screen.find(activity, "search_layout").getVisibility());
        Screen.type(activity, "search_et", "伦敦");
        ListView schools = (ListView) Screen.find(activity, "customer_list");
        // The first of the two matches is the school, and the following asserts check its pick.
        assertEquals(2, schools.getAdapter().getCount());
        schools.getAdapter().getView(0, null, schools).performClick();
        Screen.settle();
        assertEquals("school", lastListRequest().params.get("searchType"));
        assertEquals("6001", lastListRequest().params.get("searchKey"));
        // Picking from the search resets the cursor to 0 and replaces the list with the 3 filtered
        // rows instead of appending them.
        assertEquals("0", lastListRequest().params.get("cursor"));
        // Unlike the row link, which showed the school name, picking a search match leaves the
        // typed keyword in the search box.
        assertEquals("伦敦", ((TextView) Screen.find(activity, "search_tv")).getText().toString());
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // 房源页的公寓名打开经纪人
        Activity detail = Screen.launch(house);
        // The house screen is launched from the intent captured earlier; tapping its apartment
        // name opens the broker page.
        Screen.click(detail, "apartment_name");
        Activity broker = Screen.follow(detail);
        assertEquals("陈经纪", ((TextView) Screen.find(broker, "broker_name")).getText().toString());
        assertEquals("chen_broker", ((TextView) Screen.find(broker, "wechat_num")).getText().toString());
        // For this broker, the QQ row is hidden while the WeChat id is shown.
        assertEquals(View.GONE, Screen.find(broker, "qq_num_layout").getVisibility());
    }

    /**
     * Flattens the texts of every adapter position of listId into one list, in row order. This
     * list has no headers to skip.
     */
    private List<String> shownUsers(Activity activity, String listId) {
        ListView list = (ListView) Screen.find(activity, listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(Screen.texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** 推广收入页的关联用户数打开关联用户：先看未注册的，号码打码；输入登录密码后看到完整号码 */
    @Test
    public void associatedUsersShowNumbersAfterThePassword() throws Exception {
        Session.signIn();
        Activity income = Screen.launch(PromotionIncomeActivity.newIntent(Screen.app()));
        Screen.click(income, "related_num");
        Activity users = Screen.follow(income);
        assertEquals("已注册(1)", ((TextView) Screen.find(users, "associated_users_type1")).getText().toString());
        assertEquals("未注册(1)", ((TextView) Screen.find(users, "associated_users_type2")).getText().toString());
        // 有未注册用户时先看未注册的；没有登录密码时号码打码
        assertEquals(Arrays.asList("86 137****0002", "2024-08-12 10:00", "未注册"), shownUsers(users, "list2"));
        // Switching to the registered tab makes the other list visible.
        Screen.click(users, "associated_users_type1");
        assertEquals(View.VISIBLE, Screen.find(users, "list").getVisibility());
        assertEquals(Arrays.asList("86 137****0001", "2024-08-10 10:00", "已注册"), shownUsers(users, "list"));

        Screen.click(users, "iv");
        // Confirming with an empty password only shows a toast. The dialog is then opened again
        // from the same icon.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        Screen.click(users, "iv");
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input_pas)).setText("123456");
        dialog.findViewById(R.id.confirm).performClick();
        Screen.settle();
        // The newest logged request is the one the password confirm sent. It carries type 1 and
        // the password in the encoded form the assertion expects, not as typed.
        ApiStubServer.Request sent = server.requests().get(server.requests().size() - 1);
        assertEquals("1", sent.params.get("type"));
        assertEquals("e14fcd72fc01736928c70c08a0328de5", sent.params.get("password"));
        // After that reply, the registered row shows the full number.
        assertEquals(Arrays.asList("86 13700000001", "2024-08-10 10:00", "已注册"), shownUsers(users, "list"));
    }
}
