/*
 * Tests the message tab and IM conversations, with an adviser played on the other side by a second
 * AVIMClient. The user is signed in either through the real login popup or by signIn here, which
 * writes Login and UserInfo into UserSessionManager and connects the IM client directly.
 * adviserConversation opens the adviser's client and creates a conversation with the user, and
 * send pushes text from that side. Screen.settle after each step lets delivery and callbacks run
 * before asserting. Checks cover unread counts in the list and in DbHelper, messages shown in
 * AVChatActivity, blank input and the group member list.
 */
package com.braredex.jinshiliuxue.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.braredex.jinshiliuxue.account.SignInTest;
import com.braredex.jinshiliuxue.data.Login;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.db.ThirdPartUser;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.GroupsDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.MainActivity;
import com.braredex.jinshiliuxue.ui.activity.WelTypePhoneActivity;
import com.braredex.jinshiliuxue.util.DbHelper;
import com.braredex.jinshiliuxue.util.ImClientManager;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 消息页与会话：顾问经 LeanCloud 替身发来的消息进入会话列表的未读数，打开会话、发消息、收到回复，群成员
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChatJobTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        Screen.app();
        server = Screen.server();
    }

    @After
    public void tearDown() {
        // Cleared after each test, not before, so the signIn helpers called at a test's start
        // decide its session.
        UserSessionManager.clearSession();
        server.stop();
    }

    /** 登录页登录成功后调用的两步，再像 App 启动时那样为已登录用户连接 IM */
    static void signIn(String imId) {
        // Ids derive from imId: "chat-u2" gives token "token-chat-u2" and user id "uchat-u2", so
        // each test's user is distinct while name and phone stay shared.
        Login login = new Login();
        login.access_token = "token-" + imId;
        login.im = new Login.ImEntity();
        login.im.userId = imId;
        UserInfo info = new UserInfo();
        info.id = "u" + imId;
        info.im_cust_id = imId;
        info.name = "张三";
        info.username = "张三";
        info.sex = "0";
        info.phone = "13800000000";
        info.email = "demo@example.com";
        info.jinshi_office_id = 1;
        UserSessionManager.setLogin(login);
        UserSessionManager.setUserInfo(info);
        // Connecting is what lets messages addressed to imId reach this client; settling waits for
        // the connection.
        ImClientManager.getInstance().connect(imId);
        Screen.settle();
    }

    /** 另一端（顾问）的客户端：打开，建一个带 type、members 属性的会话 */
    private static AVIMConversation adviserConversation(String adviserId, String userId, ConversationType type) {
        // A one-element array lets the anonymous callback hand back the conversation; if the
        // callback has not run when Screen.settle returns, null is returned.
        final AVIMConversation[] created = new AVIMConversation[1];
        final AVIMClient adviser = AVIMClient.getInstance(adviserId);
        adviser.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
            }
        });
        Map<String, Object> attrs = new HashMap<>();
        // Attributes carry the type's value and ThirdPartUser entries for both sides, with the
        // user's id "u" plus userId matching the id signIn gives the user.
        attrs.put("type", type.getValue());
        attrs.put("members", Arrays.asList(new ThirdPartUser("a" + adviserId, adviserId, "王顾问", "", 2),
                new ThirdPartUser("u" + userId, userId, "张三", "", 0)));
        adviser.createConversation(Arrays.asList(userId), "留学群", attrs, false, true, new AVIMConversationCreatedCallback() {
            @Override
            public void done(AVIMConversation conversation, AVIMException e) {
                created[0] = conversation;
            }
        });
        Screen.settle();
        return created[0];
    }

    private static void send(AVIMConversation conversation, String text) {
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        // The send result is ignored; settling lets the message reach the user's client before the
        // caller asserts.
        conversation.sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
            }
        });
        Screen.settle();
    }

    private static ListView conversationList(Activity main) {
        // Resolved inside the chat page container so list_view is the list on that page.
        return (ListView) main.findViewById(com.braredex.jinshiliuxue.R.id.fl_page_chat)
                .findViewById(com.braredex.jinshiliuxue.R.id.list_view);
    }

    private static Activity launchMain() throws Exception {
        return Screen.launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void visitorSeesSignInPromptOnMessageTab() throws Exception {
        Activity main = launchMain();
        View page = main.findViewById(com.braredex.jinshiliuxue.R.id.fl_page_chat);
        // A visitor sees only the sign-in prompt, with the signed-in layout gone.
        assertEquals(View.VISIBLE, page.findViewById(com.braredex.jinshiliuxue.R.id.no_login_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(com.braredex.jinshiliuxue.R.id.logined_layout).getVisibility());

        page.findViewById(com.braredex.jinshiliuxue.R.id.login_or_register).performClick();
        // The prompt starts the phone-entry screen, checked from the queued intent without
        // following it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WelTypePhoneActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void adviserMessageCountsUnreadThenConversationShowsSentMessageAndReply() throws Exception {
        // 在程序里登录（“我的”页的登录弹窗）：登录后连上 IM，才收得到顾问（替身服务用户的 im_cust_id 10001）的消息
        Activity main = launchMain();
        // Signs in through the real popup so the IM connection happens as it would after a user
        // login.
        SignInTest.signIn(Screen.app(), main);
        AVIMConversation fromAdviser = adviserConversation("chat-a1", "10001", ConversationType.Single);

        send(fromAdviser, "你好，我是王顾问");
        ListView list = conversationList(main);
        // One adviser message gives exactly one row, showing the adviser's name, the message and
        // unread count "1".
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        List<String> texts = Screen.texts(row);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("王顾问", "你好，我是王顾问", "1")));

        // 下拉刷新后仍是这一行
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(com.braredex.jinshiliuxue.R.id.fl_page_chat)
                .findViewById(com.braredex.jinshiliuxue.R.id.swipe_refresh_layout);
        // The refresh listener is read from the private mListener field by reflection and invoked
        // directly, in place of a pull gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The refresh must already be over, with no spinner left.
        assertFalse(refresh.isRefreshing());
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(row, 0, 0);
        Activity chat = Screen.follow(main);
        assertTrue(chat instanceof AVChatActivity);
        assertTrue(Screen.texts(chat.getWindow().getDecorView()).contains("你好，我是王顾问"));
        // Opening the conversation resets its stored unread count to 0.
        assertEquals(0, DbHelper.loadRoom(fromAdviser.getConversationId()).getUnreadCount());

        Screen.type(chat, "input_bar_et_content", "我想咨询英国租房");
        Screen.click(chat, "input_bar_btn_send");
        // The adviser's conversation holds the user's text as its last message, so it was
        // delivered.
        assertEquals("我想咨询英国租房", ((AVIMTextMessage) fromAdviser.getLastMessage()).getText());
        send(fromAdviser, "好的，请说");
        List<String> shown = Screen.texts(chat.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("我想咨询英国租房", "好的，请说")));
        // 会话开着时收到的回复不算未读
        assertEquals(0, DbHelper.loadRoom(fromAdviser.getConversationId()).getUnreadCount());
    }

    @Test
    public void blankMessageIsNotSent() throws Exception {
        signIn("chat-u2");
        AVIMConversation fromAdviser = adviserConversation("chat-a2", "chat-u2", ConversationType.Single);
        send(fromAdviser, "在吗");
        // Opens the chat screen directly by conversation id rather than through the list.
        Activity chat = Screen.launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AVChatActivity.class)
                .putExtra("conversation_id", fromAdviser.getConversationId()));

        // Text of only spaces must not be sent, so the adviser's last message stays "在吗".
        Screen.type(chat, "input_bar_et_content", "   ");
        Screen.click(chat, "input_bar_btn_send");
        assertEquals("在吗", ((AVIMTextMessage) fromAdviser.getLastMessage()).getText());
    }

    @Test
    public void groupConversationOpensMemberList() throws Exception {
        signIn("chat-u3");
        // signIn runs before launchMain, so main starts signed in with this group already in its
        // list.
        AVIMConversation group = adviserConversation("20002", "chat-u3", ConversationType.Group);
        send(group, "欢迎进群");
        Activity main = launchMain();
        ListView list = conversationList(main);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity chat = Screen.follow(main);

        Screen.click(chat, "more_options");
        Activity members = Screen.follow(chat);
        assertTrue(members instanceof GroupsDetailActivity);
        List<String> texts = Screen.texts(members.getWindow().getDecorView());
        // 这个会话的成员：王顾问（替身数据里有资料）与用户，没有别的会话里的客服
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("群聊成员", "王顾问", "顾问")));
        assertFalse(texts.toString(), texts.contains("客服小金"));
        boolean asked = false;
        // The member list must come from the server: some request on the conversation path carries
        // this group's convId.
        for (ApiStubServer.Request request : server.requests()) {
            asked |= request.path.equals("bservice/LeanCloud/conversation")
                    && group.getConversationId().equals(request.params.get("convId"));
        }
        assertTrue(asked);
    }
}
