/*
 * Drives the account screens end to end under Robolectric against the ApiStubServer that Screen
 * provides. It covers three flows: registering with phone, verify code and password; resetting a
 * forgotten password and signing in with it; and a verify step whose request fails because the
 * server is stopped. Each test launches main, taps through with Screen and the click, fragment and
 * main helpers from SignInTest, and follows each newly started activity in turn. Assertions check
 * the parameters the server recorded per API path, as last returns them, along with toasts,
 * session state and which screens finish.
 */
package com.braredex.jinshiliuxue.account;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.ChoiceStoreActivity;
import com.braredex.jinshiliuxue.ui.activity.UserForgetLoginPasswordActivity;
import com.braredex.jinshiliuxue.ui.activity.UserResetLoginPasswordActivity;
import com.braredex.jinshiliuxue.ui.activity.WelTypePasswordActivity;
import com.braredex.jinshiliuxue.ui.activity.WelTypeVerifyNumActivity;
import com.braredex.jinshiliuxue.ui.fragment.Page3Fragment;
import com.braredex.jinshiliuxue.util.Md5Utils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.ApiStubServer;

import static com.braredex.jinshiliuxue.account.SignInTest.click;
import static com.braredex.jinshiliuxue.account.SignInTest.fragment;
import static com.braredex.jinshiliuxue.account.SignInTest.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 用验证码注册；忘记密码：发验证码、校验、设新密码后用新密码登录 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RegisterTest {

    /**
     * Fetched anew in setUp; tests read its recorded requests, and one test stops it early to
     * force a failed call.
     */
    private ApiStubServer server;
    private App app;

    @Before
    public void setUp() {
        app = Screen.app();
        // Cleared before the server is fetched so no session from an earlier test makes the me
        // page start signed in.
        UserSessionManager.clearSession();
        server = Screen.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerWithVerifyCodeThenSignedIn() throws Exception {
        Activity main = main(app);
        View me = fragment(main, Page3Fragment.class).getView();
        // Starts registration from the signed-out me page; the view me is kept so the signed-in
        // layout can be checked at the end.
        click(me.findViewById(R.id.register));
        Activity phone = Screen.follow(main);
        Screen.type(phone, "phone", "13900000000");
        Screen.click(phone, "action");
        // The code request must carry the typed number before the flow moves on to the verify-code
        // screen.
        assertEquals("13900000000", last("buser/user/sendRegisterVerifyCode").get("username"));

        Activity code = Screen.follow(phone);
        assertTrue(code instanceof WelTypeVerifyNumActivity);
        Screen.type(code, "verify_num", "2468");
        Screen.click(code, "action");
        Activity password = Screen.follow(code);
        assertTrue(password instanceof WelTypePasswordActivity);
        Screen.type(password, "password", "abc123");
        Screen.click(password, "action");

        Map<String, String> register = last("buser/user/register");
        assertEquals("13900000000", register.get("username"));
        assertEquals("+86", register.get("countryCode"));
        assertEquals("2468", register.get("code"));
        // The server receives Md5Utils.md5 of the typed password, here of "abc123", while the code
        // "2468" and country code "+86" arrive as typed.
        assertEquals(Md5Utils.md5("abc123"), register.get("password"));
        assertTrue(UserSessionManager.isLoggedIn());
        // Finishing registration closes all three step screens, so the user is back on main and
        // signed in.
        assertTrue(password.isFinishing() && code.isFinishing() && phone.isFinishing());
        assertEquals(View.VISIBLE, me.findViewById(R.id.logined_layout).getVisibility());
        // With the new account signed in, the password screen goes on to the store picker.
        assertEquals(ChoiceStoreActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetForgottenPasswordThenSignInWithIt() throws Exception {
        Activity main = main(app);
        click(fragment(main, Page3Fragment.class).getView().findViewById(R.id.login_or_register));
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.login_num)).setText("13800000000");
        click(popup.findViewById(R.id.forget_pass));

        Activity forget = Screen.follow(main);
        assertTrue(forget instanceof UserForgetLoginPasswordActivity);
        // The number typed in the popup is carried over and the phone field is disabled, so the
        // code can only go to that number.
        assertFalse(Screen.find(forget, "phone").isEnabled());
        Screen.click(forget, "get_verify_num");
        assertEquals("13800000000", last("buser/user/sendForgotPasswordCode").get("username"));
        Screen.type(forget, "verify_num", "1357");
        Screen.click(forget, "confirm");
        assertEquals("1357", last("buser/user/verifyForgotPasswordCode").get("code"));

        Activity reset = Screen.follow(forget);
        assertTrue(reset instanceof UserResetLoginPasswordActivity);
        Screen.type(reset, "ui_password", "new-pass");
        // The second entry differs by one character, so the first submit must be rejected with the
        // mismatch toast and no reset.
        Screen.type(reset, "ui_password_again", "new-pas");
        Screen.click(reset, "ui_submit");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        Screen.type(reset, "ui_password_again", "new-pass");
        Screen.click(reset, "ui_submit");
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing() && forget.isFinishing());

        ((TextView) popup.findViewById(R.id.login_pass)).setText("new-pass");
        click(popup.findViewById(R.id.login));
        assertTrue(UserSessionManager.isLoggedIn());
    }

    @Test
    public void verifyCodeFailureShowsNetworkError() throws Exception {
        Activity main = main(app);
        click(fragment(main, Page3Fragment.class).getView().findViewById(R.id.login_or_register));
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.login_num)).setText("13800000000");
        click(popup.findViewById(R.id.forget_pass));
        Activity forget = Screen.follow(main);
        Screen.type(forget, "verify_num", "1357");
        // Stopping the server after the code is typed makes the verify request fail; that must
        // show the network_error toast and leave the screen open.
        server.stop();
        Screen.click(forget, "confirm");
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());
    }

    /**
     * Scans every recorded request and keeps the params of the last one on path, so a repeated
     * call yields its latest values; with no match it fails and lists all requests.
     */
    private Map<String, String> last(String path) {
        Map<String, String> found = null;
        for (ApiStubServer.Request r : server.requests()) {
            if (r.path.equals(path)) {
                found = r.params;
            }
        }
        if (found == null) {
            throw new AssertionError("no request " + path + " in " + server.requests());
        }
        return found;
    }
}
