/*
 * Tests the online-consult entry points that lead to CustomizedMQConversationActivity. One is the
 * advisory button on TransportSelectCityActivity's empty search page; the other is a
 * customer-service row in UserMessageActivity. Where a user is needed, ChatJobTest.signIn sets the
 * session, and the tests check that the user's profile travels into the conversation. Storage
 * permission decides whether the button opens the conversation or only asks for permission.
 */
package com.braredex.jinshiliuxue.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.CustomizedMQConversationActivity;
import com.braredex.jinshiliuxue.ui.activity.TransportSelectCityActivity;
import com.braredex.jinshiliuxue.ui.activity.UserMessageActivity;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 在线咨询：BaseActivity 的咨询按钮和消息列表里的客服消息，经客服替身打开 CustomizedMQConversationActivity，带上用户信息
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CustomerServiceJobTest {
    private ApiStubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = Screen.app();
        server = Screen.server();
    }

    @After
    public void tearDown() {
        UserSessionManager.clearSession();
        server.stop();
    }

    /** 搜索框清空后的空页面里的“在线咨询” */
    private Activity consultButtonShown() throws Exception {
        // Typing a character and then clearing it brings up the empty page that holds the advisory
        // button.
        Activity activity = Screen.launch(new Intent(app, TransportSelectCityActivity.class));
        Screen.type(activity, "search_text", "x");
        Screen.type(activity, "search_text", "");
        return activity;
    }

    @Test
    public void consultButtonOpensConversationWithUsersInfo() throws Exception {
        ChatJobTest.signIn("cs-u1");
        // Granted before the tap so the button goes straight to the conversation instead of
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = consultButtonShown();

        Screen.click(activity, "advisory");
        Activity conversation = Screen.follow(activity);
        assertTrue(conversation instanceof CustomizedMQConversationActivity);
        List<String> texts = Screen.texts(conversation.getWindow().getDecorView());
        String shown = texts.toString();
        // Values come from signIn: sex "0" is shown as the R.string.man text, and userid is the
        // imId "cs-u1", not the "u"-prefixed profile id.
        assertTrue(shown, shown.contains("name：张三") && shown.contains("tel：13800000000")
                && shown.contains("userid：cs-u1") && shown.contains("gender：" + app.getString(R.string.man)));
    }

    @Test
    public void consultWithoutStoragePermissionOnlyAsks() throws Exception {
        Activity activity = consultButtonShown();
        // Drains any activity queued at launch, so the next read sees only what the tap starts.
        shadowOf(activity).getNextStartedActivity();

        Screen.click(activity, "advisory");
        // Without permission the tap only starts the permission request, and the null check after
        // it shows no conversation was opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Delivers a denial for the same request code, which must show the no-permission toast.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.mq_sdcard_no_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceMessageInMessageListOpensConversation() throws Exception {
        ChatJobTest.signIn("cs-u2");
        Activity messages = Screen.launch(new Intent(app, UserMessageActivity.class));
        ListView list = (ListView) Screen.find(messages, "list");
        int row = -1;
        // The loop keeps the index of the last row whose texts include the customer-service reply
        // label.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Screen.texts(list.getAdapter().getView(i, null, list)).contains("客服回复")) {
                row = i;
            }
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        // the tap also marks the message read: let that request end before the server stops
        Screen.settle();

        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(CustomizedMQConversationActivity.class.getName(), next.getComponent().getClassName());
        // The started intent's extras must carry the signed-in imId as userid.
        assertTrue(String.valueOf(next.getExtras()), next.getExtras().toString().contains("userid=cs-u2"));
    }
}
