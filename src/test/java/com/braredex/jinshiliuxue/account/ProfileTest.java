/*
 * Tests for editing the signed-in user's profile and for picking a store, run against an
 * ApiStubServer whose recorded requests are checked along with the screens and the saved session.
 * pickImage is shared with MessagesTest: it answers a pending image-picker request with a PNG it
 * writes itself, so screens that upload an image can run without a gallery.
 */
package com.braredex.jinshiliuxue.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.ChoiceStoreActivity;
import com.braredex.jinshiliuxue.ui.activity.MainActivity;
import com.braredex.jinshiliuxue.ui.activity.UserEditInfoActivity;
import com.braredex.jinshiliuxue.ui.fragment.Page3Fragment;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stubserver.ApiStubServer;

import static com.braredex.jinshiliuxue.account.SignInTest.main;
import static com.braredex.jinshiliuxue.account.SignInTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 编辑个人资料（昵称、邮箱校验、头像）；选择门店 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProfileTest {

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

    /** 图片选择页的替身返回一张本机图片 */
    static void pickImage(Activity from) throws Exception {
        // The blank 40x40 PNG is written to the activity's cache dir, so the path passed back
        // points to a real, readable image.
        File image = new File(from.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The caller must already have tapped the control that opens the picker; the chosen path
        // goes back as the EXTRA_RESULT list with RESULT_OK.
        ShadowActivity.IntentForResult picker = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getAbsolutePath());
        shadowOf(from).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        Screen.settle();
    }

    @Test
    public void editProfileWithEmailCheckAndAvatar() throws Exception {
        Activity main = main(app);
        Page3Fragment me = signIn(app, main);
        SignInTest.click(me.getView().findViewById(R.id.edit_user));
        Activity edit = Screen.follow(main);
        assertTrue(edit instanceof UserEditInfoActivity);

        Screen.type(edit, "m_nick", "小李");
        Screen.type(edit, "m_email", "li@example");
        // tv_right saves; with a bad email the check fails on the device, so no Manage/update
        // request is sent.
        Screen.click(edit, "tv_right");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("Manage/update")));

        Screen.click(edit, "set_avatar");
        pickImage(edit);
        Screen.type(edit, "m_email", "li@example.com");
        Screen.click(edit, "tv_right");

        // The loop keeps the last Manage/update request, which is the one from the valid save.
        Map<String, String> update = null;
        for (ApiStubServer.Request r : server.requests()) {
            if (r.path.equals("Manage/update")) update = r.params;
        }
        assertEquals("小李", update.get("userName"));
        assertEquals("li@example.com", update.get("personal_email"));
        // The avatar is a file: URI because the upload step writes the image into the app's files
        // dir and returns that file's URI.
        assertTrue(update.get("avatar").startsWith("file:"));
        assertTrue(edit.isFinishing());
        // The saved session holds the same avatar URL, and the me tab shows the new nickname after
        // the edit screen finishes.
        assertEquals(update.get("avatar"), UserSessionManager.getUserInfo().profileimgurl);
        assertEquals("小李", ((TextView) me.getView().findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void chooseStoreFromListWhenUserHasNone() throws Exception {
        // Location permission is granted up front so the store screen can send coordinates without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = main(app);
        signIn(app, main);
        // 重新启动：没有门店的用户由 MainActivity 打开选店页
        Activity again = Screen.launch(MainActivity.createIntent(main, 0));
        Activity store = Screen.follow(again);
        assertTrue(store instanceof ChoiceStoreActivity);

        Map<String, String> located = null;
        // The store lookup sends the position as x and y, and the last such request is the one
        // checked.
        for (ApiStubServer.Request r : server.requests()) {
            if (r.path.equals("bservice/OrgBranchOffice/get")) located = r.params;
        }
        assertEquals("116.4074", located.get("x"));
        assertEquals("39.9042", located.get("y"));
        assertEquals("北京", ((TextView) Screen.find(store, "nearest_store")).getText().toString());
        ListView list = (ListView) Screen.find(store, "store_listview");
        assertEquals(2, list.getAdapter().getCount());
        // Clicking the second row picks the store with id 2, which is sent to the server and saved
        // in the session before the screen closes.
        list.getAdapter().getView(1, null, list).performClick();
        Screen.settle();

        assertEquals("2", server.requests().stream().filter(r -> r.path.equals("Manage/updateJinShiOfficeId"))
                .findFirst().get().params.get("jinshi_office_id"));
        assertEquals(2, UserSessionManager.getUserInfo().jinshi_office_id);
        assertTrue(store.isFinishing());
    }
}
