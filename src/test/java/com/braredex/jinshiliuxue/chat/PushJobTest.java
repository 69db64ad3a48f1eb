/*
 * Drives push notifications end to end under Robolectric. A broadcast carrying a push payload must
 * post a notification, and clicking a ClickReceiver intent must open the screen that SCREENS maps
 * to the message type. The type table is walked twice. With MainActivity resumed, ClickReceiver
 * has to start the target screen itself. With MainActivity stopped, it has to start MainActivity,
 * whose new intent then starts the target. Every test but the visitor case signs in its own user
 * through ChatJobTest.signIn. tearDown clears the session and stops the server taken in setUp.
 */
package com.braredex.jinshiliuxue.chat;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.PushResult;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.receiver.ClickReceiver;
import com.braredex.jinshiliuxue.ui.activity.CustomizedMQConversationActivity;
import com.braredex.jinshiliuxue.ui.activity.FLightOrderDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightBookingActivity;
import com.braredex.jinshiliuxue.ui.activity.MainActivity;
import com.braredex.jinshiliuxue.ui.activity.PromotionIncomeActivity;
import com.braredex.jinshiliuxue.ui.activity.PromotionTransactionDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.PromotionTransactionListActivity;
import com.braredex.jinshiliuxue.ui.activity.RentOrderDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.StudyOrderDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.TargetSchoolListActivity;
import com.braredex.jinshiliuxue.ui.activity.TransportOrderActivity;
import com.braredex.jinshiliuxue.ui.activity.UserApplyCooperationActivity;
import com.braredex.jinshiliuxue.ui.activity.UserApplyCooperationResultActivity;
import com.braredex.jinshiliuxue.ui.activity.UserMessageActivity;
import com.braredex.jinshiliuxue.ui.activity.WebViewActivity;
import com.braredex.jinshiliuxue.util.UserSessionManager;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 推送：LeanCloudReceiver 显示通知，点通知由 ClickReceiver 按消息类型打开页面；app 在前台时直接打开，
 * 在后台时带着消息类型回到 MainActivity，由 routeMessage 打开
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushJobTest {
    /** 每个消息类型打开的页面 */
    private static final Map<Integer, Class<?>> SCREENS = new LinkedHashMap<>();

    static {
        // SCREENS is a LinkedHashMap, so routes are checked in insertion order and a failure names
        // the first type that misroutes. Each of the 44 types appears once; a repeated key would
        // silently replace the earlier screen.
        for (int type : new int[]{30, 31, 33, 34}) {
            SCREENS.put(type, UserApplyCooperationResultActivity.class);
        }
        SCREENS.put(32, UserApplyCooperationActivity.class);
        // Types 1 and 15 map to MainActivity itself, so the foreground test checks them by the
        // pager landing on index 1 rather than by an order extra.
        for (int type : new int[]{1, 15}) {
            SCREENS.put(type, MainActivity.class);
        }
        for (int type : new int[]{2, 16, 26, 41}) {
            SCREENS.put(type, PromotionIncomeActivity.class);
        }
        for (int type : new int[]{3, 4}) {
            SCREENS.put(type, FlightBookingActivity.class);
        }
        for (int type : new int[]{6, 8, 18, 19, 21, 42}) {
            SCREENS.put(type, PromotionTransactionListActivity.class);
        }
        for (int type : new int[]{7, 9, 10, 11}) {
            SCREENS.put(type, FLightOrderDetailActivity.class);
        }
        SCREENS.put(12, PromotionTransactionDetailActivity.class);
        for (int type : new int[]{40, 43, 44, 45, 46}) {
            SCREENS.put(type, TransportOrderActivity.class);
        }
        for (int type : new int[]{17, 20, 22, 23, 24, 25}) {
            SCREENS.put(type, RentOrderDetailActivity.class);
        }
        // WebViewActivity's short name matches none of assertOrder's keywords, so for type 100
        // only the opened screen is checked; type 200 is checked for the user's IM id instead.
        SCREENS.put(100, WebViewActivity.class);
        SCREENS.put(200, CustomizedMQConversationActivity.class);
        for (int type : new int[]{60, 61, 62, 63, 64, 66}) {
            SCREENS.put(type, StudyOrderDetailActivity.class);
        }
        SCREENS.put(65, TargetSchoolListActivity.class);
    }

    /**
     * Both come from Screen in setUp, so each test has its own server and App; tearDown stops this
     * server.
     */
    private ApiStubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = Screen.app();
        server = Screen.server();
    }

    @After
    public void tearDown() {
        // Clearing the session keeps one test's signed-in user from reaching the next;
        // visitorsPushOpensMessageList expects no one to be signed in.
        UserSessionManager.clearSession();
        server.stop();
    }

    /**
     * Parses JSON into PushResult the way a real payload arrives. msgType is the route key.
     * orderId "order-<type>" lets assertOrder tell which push an opened screen came from.
     * aps.alert becomes the notification text: push(7) gives orderId "order-7" and alert "消息 7".
     */
    private static PushResult push(int type) {
        return new Gson().fromJson("{\"msgType\":" + type + ",\"orderId\":\"order-" + type
                + "\",\"link\":\"http://127.0.0.1/a?b=1\",\"aps\":{\"alert\":\"消息 " + type + "\"}}", PushResult.class);
    }

    /** 点通知：ClickReceiver 收到通知里的 intent，返回它启动的各个页面 */
    private static List<Intent> click(Context context, Intent notificationIntent) {
        // ClickReceiver is called directly rather than through a broadcast, so the activities it
        // starts are already queued when started() drains them.
        new ClickReceiver().onReceive(context, notificationIntent);
        return started();
    }

    /**
     * Drains every intent queued on the application's shadow, so each call sees only the starts
     * made since the previous drain; an empty list means nothing was started.
     */
    private static List<Intent> started() {
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(next);
        }
        return started;
    }

    /**
     * Returns the first started intent whose component matches the screen by full class name; the
     * failure message lists everything started for that type.
     */
    private static Intent find(List<Intent> started, Class<?> screen, int type) {
        for (Intent intent : started) {
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError("type " + type + " started " + started + ", not " + screen.getSimpleName());
    }

    /** 订单类的页面打开推送里的那个订单；客服会话带上用户的 IM id */
    private static void assertOrder(Intent opened, int type) {
        // Keywords are matched as substrings of the short name. FLightOrderDetail,
        // RentOrderDetail, StudyOrderDetail, TransportOrder, FlightBooking, TargetSchoolList and
        // PromotionTransactionDetail must all carry "order-<type>". The income, list and
        // cooperation screens are not checked for it.
        String screen = opened.getComponent().getShortClassName();
        if (type == 200) {
            // Extras are compared through toString, so the IM id only has to appear as
            // "userid=push-u..." under some key; every user signed in here starts with "push-u".
            assertTrue(String.valueOf(opened.getExtras()), opened.getExtras().toString().contains("userid=push-u"));
        }
        if (screen.contains("Order") || screen.contains("FlightBooking") || screen.contains("TargetSchool")
                || screen.contains("TransactionDetail")) {
            assertTrue("type " + type + " " + opened.getExtras(), opened.getExtras().toString().contains("order-" + type));
        }
    }

    @Test
    public void notificationOfPushOpensItsScreen() throws Exception {
        // Signing in before MainActivity is built means it starts with a user session.
        ChatJobTest.signIn("push-u1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.settle();

        // 两条推送各有一条通知，点前一条打开它自己的订单
        for (int type : new int[]{7, 9}) {
            // The JSON of push(type) goes under the LeanCloud data extra of the app's custom
            // action, the path a real push broadcast takes.
            app.sendBroadcast(new Intent("com.jinshiliuxue.action")
                    .putExtra("com.avos.avoscloud.Data", new Gson().toJson(push(type))));
            Screen.settle();
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Seeing two notifications rather than one shows the second push did not replace the
        // first.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        Notification notification = null;
        // The type 7 notification is found by its content text, so the order of
        // getAllNotifications does not matter.
        for (Notification shown : shadowOf(manager).getAllNotifications()) {
            if ("消息 7".equals(shadowOf(shown).getContentText().toString())) {
                notification = shown;
            }
        }

        // Sending contentIntent runs the notification's PendingIntent as a tap would; with
        // MainActivity resumed, type 7's order screen should open directly.
        notification.contentIntent.send();
        Screen.settle();
        assertOrder(find(started(), FLightOrderDetailActivity.class, 7), 7);
        main.pause().stop().destroy();
    }

    @Test
    public void eachMessageTypeOpensItsScreenInForeground() throws Exception {
        ChatJobTest.signIn("push-u2");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.settle();
        // Removes any start MainActivity made during setup, so it is not mistaken for a start made
        // by a click.
        shadowOf(main.get()).getNextStartedActivity();
        ViewPager pager = (ViewPager) main.get().findViewById(R.id.viewPager);

        // MainActivity stays resumed for the whole loop, so every route takes the foreground path.
        for (Map.Entry<Integer, Class<?>> route : SCREENS.entrySet()) {
            int type = route.getKey();
            List<Intent> started = click(app, ClickReceiver.newIntent(app, push(type)));
            Intent opened = find(started, route.getValue(), type);
            assertOrder(opened, type);
            // 打开的页面之上不再叠一个消息列表
            for (Intent intent : started) {
                assertFalse("type " + type, intent.getComponent().getClassName().equals(UserMessageActivity.class.getName()));
            }
            if (route.getValue() == MainActivity.class) {
                // 已在运行的 MainActivity（singleTask）收到它，切到第二个底栏
                pager.setCurrentItem(0);
                main.newIntent(opened);
                assertEquals("type " + type, 1, pager.getCurrentItem());
            }
        }
        Screen.settle();
        main.pause().stop().destroy();

        // MainActivity 已关闭（如从消息列表点这类消息）：新开的 MainActivity 切到第二个底栏
        Activity fresh = Screen.launch(MainActivity.createIntent(app, 1, true, false));
        assertEquals(1, ((ViewPager) fresh.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void eachMessageTypeOpensItsScreenFromBackground() throws Exception {
        ChatJobTest.signIn("push-u3");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.settle();
        // Stopping without destroying puts the app in the background; ClickReceiver should then
        // start MainActivity instead of the target.
        main.pause().stop();
        shadowOf(main.get()).getNextStartedActivity();
        ViewPager pager = (ViewPager) main.get().findViewById(R.id.viewPager);

        for (Map.Entry<Integer, Class<?>> route : SCREENS.entrySet()) {
            int type = route.getKey();
            List<Intent> started = click(app, ClickReceiver.newIntent(app, push(type)));
            // app 在后台：回到 MainActivity，由它按消息类型打开
            Intent relaunch = find(started, MainActivity.class, type);
            pager.setCurrentItem(0);
            // newIntent, restart and resume replay bringing the stopped MainActivity back with the
            // click's intent; the starts it makes while resuming are drained from its own shadow
            // into routed.
            main.newIntent(relaunch).restart().resume();
            List<Intent> routed = new ArrayList<>();
            Intent next;
            while ((next = shadowOf(main.get()).getNextStartedActivity()) != null) {
                routed.add(next);
            }
            if (route.getValue() == MainActivity.class) {
                assertEquals("type " + type, 1, pager.getCurrentItem());
            } else {
                assertOrder(find(routed, route.getValue(), type), type);
            }
            // Stopping again makes the next route take the background path as well.
            main.pause().stop();
        }
        Screen.settle();
        main.destroy();

        // app 已关闭：点通知重新启动 MainActivity，它打开订单
        Activity relaunched = Screen.launch(find(click(app, ClickReceiver.newIntent(app, push(7))), MainActivity.class, 7));
        assertOrder(find(Collections.singletonList(shadowOf(relaunched).getNextStartedActivity()),
                FLightOrderDetailActivity.class, 7), 7);
    }

    @Test
    public void visitorsPushOpensMessageList() throws Exception {
        // With no signIn, a click on type 7 should open UserMessageActivity instead of the order
        // screen; find fails if that screen was not started.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.settle();
        // Drains whatever MainActivity's setup queued, so only the click's starts are searched.
        shadowOf(app).getNextStartedActivity();
        find(click(app, ClickReceiver.newIntent(app, push(7))), UserMessageActivity.class, 7);
        main.pause().stop().destroy();
    }
}
