/*
 * Robolectric test of the car service screen, opened straight from an intent with no screen before
 * it. It taps the share icon and the wechat choice in the dialog that appears, and expects a toast
 * asking the user to install WeChat. It then taps book_btn and expects the booking form,
 * TransportActivity, to come next.
 */
package com.braredex.jinshiliuxue.transport;

import android.app.Activity;
import android.content.Intent;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.BookCarActivity;
import com.braredex.jinshiliuxue.ui.activity.TransportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The car service page, started by its intent: share and book. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BookCarJobTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        Screen.app();
        // setUp starts the app and takes the stub API server from Screen; tearDown stops that
        // server again after each test.
        server = Screen.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void shareAndBook() throws Exception {
        // 只有另一版本的 Page4Fragment 打开它：按它的 intent 启动
        Activity page = Screen.launch(new Intent(RuntimeEnvironment.getApplication(), BookCarActivity.class));

        Screen.click(page, "iv");
        // The share sheet is the most recent dialog, so its wechat view is clicked directly
        // instead of being looked up through the page.
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());

        Screen.click(page, "book_btn");
        assertTrue(Screen.follow(page) instanceof TransportActivity);
    }
}
