/*
 * Signed-in flows reached from the me tab, checked both on screen and through the requests the
 * ApiStubServer recorded: message paging, unread dots and routing; a cooperation application with
 * form checks and an image upload; and sign-out back to the visitor state. Each test signs in
 * through SignInTest helpers on a fresh MainActivity, and setUp clears the session so tests do not
 * share a login.
 */
package com.braredex.jinshiliuxue.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.FLightOrderDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.SettingActivity;
import com.braredex.jinshiliuxue.ui.activity.UserApplyCooperationActivity;
import com.braredex.jinshiliuxue.ui.activity.UserApplyCooperationResultActivity;
import com.braredex.jinshiliuxue.ui.activity.UserMessageActivity;
import com.braredex.jinshiliuxue.ui.fragment.Page3Fragment;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import stubserver.ApiStubServer;

import static com.braredex.jinshiliuxue.account.SignInTest.click;
import static com.braredex.jinshiliuxue.account.SignInTest.fragment;
import static com.braredex.jinshiliuxue.account.SignInTest.main;
import static com.braredex.jinshiliuxue.account.SignInTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 消息列表（加载更多、未读标记、点开跳转）；申请合作与结果；在“我的”页经设置退出登录 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MessagesTest {

    private ApiStubServer server;
    private App app;

    @Before
    public void setUp() {
        app = Screen.app();
        UserSessionManager.clearSession();
        server = Screen.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The path must match exactly and case-sensitively, so "AirTicket/..." and "airTicket/..." are
     * different keys; the list keeps the order in which the server received the requests.
     */
    private List<ApiStubServer.Request> requests(String path) {
        return server.requests().stream().filter(r -> r.path.equals(path)).collect(Collectors.toList());
    }

    /**
     * Builds the row fresh with no recycled view, so each call shows the adapter's current data.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void readMessagesWithLoadMoreUnreadMarkAndRouting() throws Exception {
        Activity main = main(app);
        Page3Fragment me = signIn(app, main);
        click(me.getView().findViewById(R.id.new_message));
        Activity messages = Screen.follow(main);
        assertTrue(messages instanceof UserMessageActivity);
        ListView list = (ListView) Screen.find(messages, "list");
        // The adapter count includes the footer views, so they are subtracted to get the 20
        // messages of the first page.
        assertEquals(20, list.getAdapter().getCount() - list.getFooterViewsCount());
        // Only the first message of the first page is unread.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.point).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.point).getVisibility());

        // 一页 20 条：列表底部有“加载更多”
        list.getAdapter().getView(20, null, list).performClick();
        Screen.settle();
        // The second recorded messageList request, at index 1, is the load-more one and asks for
        // page 2.
        assertEquals("2", requests("AirTicket/customer/messageList").get(1).params.get("currentPage"));
        assertEquals(22, list.getAdapter().getCount());

        // Clicking the unread message both opens its order and reports it as read to the server.
        list.performItemClick(row(list, 0), 0, 0);
        Screen.settle();
        Intent opened = shadowOf(messages).getNextStartedActivity();
        assertEquals(FLightOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("80000001", opened.getStringExtra("orderId"));
        assertEquals("7001", requests("airTicket/customer/setReaded").get(0).params.get("cmId"));

        // 回到消息页重新加载，已读的消息不再有标记
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(messages);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(messages);
        Screen.settle();
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.point).getVisibility());
    }

    @Test
    public void applyForCooperationThenSeeTheResult() throws Exception {
        Activity main = main(app);
        Page3Fragment me = signIn(app, main);
        click(me.getView().findViewById(R.id.apply_cooperation));
        Activity apply = Screen.follow(main);
        assertTrue(apply instanceof UserApplyCooperationActivity);

        Screen.type(apply, "et_email", "li@example");
        Screen.type(apply, "et_recommend", "王顾问");
        // A malformed email alone does not decide the button: it stays disabled until the ID card
        // image is chosen, and the email is only checked on submit.
        assertFalse(Screen.find(apply, "submit_apply").isEnabled());
        // Tapping id_card starts the image picker, which pickImage then answers with a local file.
        Screen.click(apply, "id_card");
        ProfileTest.pickImage(apply);
        assertTrue(Screen.find(apply, "submit_apply").isEnabled());
        Screen.click(apply, "submit_apply");
        assertEquals(app.getString(R.string.wrong_email), ShadowToast.getTextOfLatestToast());

        Screen.type(apply, "et_email", "li@example.com");
        Screen.click(apply, "submit_apply");
        ApiStubServer.Request sent = requests("wechatapp/spokenFlight/applySpoken").get(0);
        assertEquals("li@example.com", sent.params.get("sp_email"));
        // The business card URL is a file: URI because OssImageUploader writes the image into the
        // app's files dir and returns that file's URI.
        assertTrue(sent.params.get("sp_busscard_url").startsWith("file:"));
        // Confirming the success dialog finishes the application screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(apply.isFinishing());

        // After a submitted application, the same entry opens the result screen instead of the
        // form.
        click(me.getView().findViewById(R.id.apply_cooperation));
        Activity result = Screen.follow(main);
        assertTrue(result instanceof UserApplyCooperationResultActivity);
        assertTrue(Screen.texts(result.getWindow().getDecorView()).contains(app.getString(R.string.apply_cooperation_msg)));
    }

    @Test
    public void signOutFromMeTab() throws Exception {
        Activity main = main(app);
        Page3Fragment me = signIn(app, main);
        click(me.getView().findViewById(R.id.setting));
        Activity setting = Screen.follow(main);
        assertTrue(setting instanceof SettingActivity);
        Screen.click(setting, "ui_logout");

        // One logout request, a signed-out session and a toast together show that sign-out
        // completed.
        assertEquals(1, requests("buser/user/logout").size());
        assertFalse(UserSessionManager.isLoggedIn());
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        // Sign-out leads to a main screen whose me tab shows only the visitor layout.
        Activity visitor = Screen.follow(setting);
        View meTab = fragment(visitor, Page3Fragment.class).getView();
        assertEquals(View.VISIBLE, meTab.findViewById(R.id.no_login_layout).getVisibility());
        assertEquals(View.GONE, meTab.findViewById(R.id.logined_layout).getVisibility());
    }
}
