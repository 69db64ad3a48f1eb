/*
 * Tests sign-in, and shares the helpers other tests use to reach and drive main. The me page's
 * login popup is tested with a picked country code and with empty-field checks; the message tab's
 * two-step phone-then-password login is tested with a wrong password. fragment, click and main
 * find views, settle after taps and launch the app. signIn logs a stub account in through the
 * popup for other tests. Requests seen by ApiStubServer are read back with last to check what the
 * app sent.
 */
package com.braredex.jinshiliuxue.account;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.ChoiceStoreActivity;
import com.braredex.jinshiliuxue.ui.activity.CountryCodeSelectActivity;
import com.braredex.jinshiliuxue.ui.activity.WelTypePasswordActivity;
import com.braredex.jinshiliuxue.ui.activity.WelTypePhoneActivity;
import com.braredex.jinshiliuxue.ui.fragment.Page3Fragment;
import com.braredex.jinshiliuxue.util.Md5Utils;
import com.braredex.jinshiliuxue.util.UserSessionManager;
import com.avoscloud.leanchatlib.ChatMsgListFragment;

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

/** 登录：“我的”页的登录弹窗（含国家代码）、消息页进入的手机号 + 密码两步登录 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SignInTest {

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
     * Returns the first fragment of type in the support fragment manager; activity must be a
     * FragmentActivity, and a missing fragment fails the test with its simple name.
     */
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void click(View view) {
        // Screen.settle afterwards lets work posted by the click, such as server calls and their
        // callbacks, run before the caller asserts.
        view.performClick();
        Screen.settle();
    }

    public static Activity main(App app) throws Exception {
        // Launches whatever activity the app's launcher intent names, so tests start where a tap
        // on the app icon would.
        return Screen.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** 从“我的”页的登录弹窗登录已注册的账号；返回“我的”页，并取走登录后打开的选店页 */
    public static Page3Fragment signIn(App app, Activity main) {
        return signIn(app, main, "13800000000");
    }

    /** 同上，登录替身服务里号码为 phone 的账号（密码都是 123456） */
    public static Page3Fragment signIn(App app, Activity main, String phone) {
        Page3Fragment me = fragment(main, Page3Fragment.class);
        click(me.getView().findViewById(R.id.login_or_register));
        // The login popup is a PopupWindow, not an activity, so its views come from Robolectric's
        // latest popup on the application.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.login_num)).setText(phone);
        ((TextView) popup.findViewById(R.id.login_pass)).setText("123456");
        click(popup.findViewById(R.id.login));
        // Reading the next started activity takes the store picker off main's queue, so callers
        // see only activities started after sign-in.
        assertEquals(ChoiceStoreActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        return me;
    }

    @Test
    public void signInFromMeTabWithCountryCode() throws Exception {
        Activity main = main(app);
        Page3Fragment me = fragment(main, Page3Fragment.class);
        click(me.getView().findViewById(R.id.login_or_register));
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();

        // The country code opens its list as a separate activity; picking a row writes the code
        // back into the same popup.
        click(popup.findViewById(R.id.country_code));
        Activity codes = Screen.follow(main);
        assertTrue(codes instanceof CountryCodeSelectActivity);
        ListView list = (ListView) Screen.find(codes, "listView");
        list.performItemClick(null, 2, 0);   // 英国(+44)
        Screen.settle();
        assertEquals("+44", ((TextView) popup.findViewById(R.id.country_code)).getText().toString());

        ((TextView) popup.findViewById(R.id.login_num)).setText("13800000000");
        ((TextView) popup.findViewById(R.id.login_pass)).setText("123456");
        click(popup.findViewById(R.id.login));

        // The last Login request shows the picked code reached the server rather than a default.
        ApiStubServer.Request login = last("buser/user/Login");
        assertEquals("+44", login.params.get("countryCode"));
        assertEquals(Md5Utils.md5("123456"), login.params.get("password"));
        assertTrue(UserSessionManager.isLoggedIn());
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.logined_layout).getVisibility());
        // The shown name comes from the profile the server returns after login.
        assertEquals("张三", ((TextView) me.getView().findViewById(R.id.username)).getText().toString());
        // No loading text may remain anywhere in main's window once sign-in completes.
        assertFalse(Screen.texts(main.getWindow().getDecorView()).contains("加载中…"));
        // 资料里没有门店，登录后去选店
        assertEquals(ChoiceStoreActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksEmptyFieldsAndHidesWeChatWithoutTheApp() throws Exception {
        Activity main = main(app);
        click(fragment(main, Page3Fragment.class).getView().findViewById(R.id.login_or_register));
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // The WeChat login button starts invisible in this environment.
        assertEquals(View.INVISIBLE, popup.findViewById(R.id.login_wechat).getVisibility());

        // Empty fields are reported in order: the number first, and only once a number is typed,
        // the password.
        click(popup.findViewById(R.id.login));
        assertEquals(app.getString(R.string.enter_account_countrycode), ShadowToast.getTextOfLatestToast());
        ((TextView) popup.findViewById(R.id.login_num)).setText("13800000000");
        click(popup.findViewById(R.id.login));
        assertEquals(app.getString(R.string.please_type_password), ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt may reach the server's Login path.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("buser/user/Login")));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        Activity main = main(app);
        // Starts from the message tab's sign-in prompt, which opens the two-step phone and
        // password screens instead of the popup.
        click(fragment(main, ChatMsgListFragment.class).getView().findViewById(R.id.login_or_register));
        Activity phone = Screen.follow(main);
        assertTrue(phone instanceof WelTypePhoneActivity);
        Screen.type(phone, "phone", "13800000000");
        Screen.click(phone, "action");
        Activity password = Screen.follow(phone);
        assertTrue(password instanceof WelTypePasswordActivity);
        // 654321 is not the account's password, so the server's message must appear as a toast and
        // the session stays signed out.
        Screen.type(password, "password", "654321");
        Screen.click(password, "action");

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSessionManager.isLoggedIn());
        assertEquals("13800000000", last("buser/user/Login").params.get("username"));
    }

    /**
     * Same scan as in RegisterTest, but returns the whole last matching Request so callers can
     * read its params.
     */
    private ApiStubServer.Request last(String path) {
        ApiStubServer.Request found = null;
        for (ApiStubServer.Request r : server.requests()) {
            if (r.path.equals(path)) {
                found = r;
            }
        }
        if (found == null) {
            throw new AssertionError("no request " + path + " in " + server.requests());
        }
        return found;
    }
}
