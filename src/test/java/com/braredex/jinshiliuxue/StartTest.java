/*
 * Robolectric tests of app start-up against an ApiStubServer. The first test launches the
 * package's launcher intent as a visitor, signs in, and launches again to check the signed-in
 * state; the second drives the new-version prompt through the permission grant to a
 * DownloadManager request. setUp clears the user session so each test begins signed out, and
 * tearDown stops the server obtained in setUp.
 */
package com.braredex.jinshiliuxue;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.braredex.jinshiliuxue.account.SignInTest;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.service.DownLoadService;
import com.braredex.jinshiliuxue.ui.activity.ChoiceStoreActivity;
import com.braredex.jinshiliuxue.ui.activity.MainActivity;
import com.braredex.jinshiliuxue.ui.fragment.Page3Fragment;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 程序从清单的启动项进入 MainActivity 的四个标签：先是游客，登录后再启动是已登录用户（没有门店的去选店） */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    private ApiStubServer server;

    @Before
    public void setUp() {
        Screen.app();
        UserSessionManager.clearSession();
        server = Screen.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startsIntoMainWithItsTabsAsVisitorThenAsSignedInUser() throws Exception {
        App app = Screen.app();
        // Resolving the launcher intent through the package manager checks the manifest's entry
        // point instead of naming MainActivity directly.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Screen.launch(launcher);
        assertTrue(main instanceof MainActivity);
        // The pager has four pages, matching the four labels read in order from the bottom bar.
        assertEquals(4, ((ViewPager) Screen.find(main, "viewPager")).getAdapter().getCount());
        assertEquals(Arrays.asList("首页", "订单", "消息", "我的"), Screen.texts(Screen.find(main, "bottom_navigation_bar")));
        View me = page3(main).getView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.no_login_layout).getVisibility());
        // A visitor start opens no other screen, in contrast to the store-choice redirect after
        // sign-in.
        assertNull(shadowOf(main).getNextStartedActivity());

        SignInTest.signIn(app, main);

        // The second launch builds a fresh MainActivity, which reads the session saved by the
        // sign-in.
        Activity again = Screen.launch(launcher);
        // This user has no store, so the fresh launch forwards to ChoiceStoreActivity.
        assertEquals(ChoiceStoreActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        View signedIn = page3(again).getView();
        assertEquals(View.VISIBLE, signedIn.findViewById(R.id.logined_layout).getVisibility());
        assertEquals("张三", ((TextView) signedIn.findViewById(R.id.username)).getText().toString());
        // 未读消息数来自替身服务
        assertEquals("1", ((TextView) Screen.find(again, "un_read_message_num")).getText().toString());
    }

    /** 启动时的版本检查：替身服务给出更高的版本，更新后 DownLoadService 把它给的安装包地址交给系统下载 */
    @Test
    public void offersTheNewVersionAndDownloadsIt() throws Exception {
        App app = Screen.app();
        Activity main = Screen.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // No tap is needed to get the prompt, because the version check runs during launch.
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，是否更新？", ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        // 不是 WiFi（Robolectric 的网络是移动网络），再确认一次
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        // 没有存储权限：先申请，用户允许后开始下载，不打开别的界面
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Granting on the shadow app and then calling onRequestPermissionsResult directly plays
        // the part of the user allowing the request, since Robolectric shows no permission dialog.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Screen.settle();
        // Robolectric records the permission request as a started activity; once it is taken off
        // the queue, no further activity may follow.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the recorded intent is passed
        // to a service built here, and its start command runs once.
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first DownloadManager request must point at the package path from the version
        // response, under AppConfig.apiHost.
        assertEquals(AppConfig.apiHost + "download/jinshiliuxue_23200.apk", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
    }

    private static Page3Fragment page3(Activity activity) {
        // Searches the support fragment manager's fragments for the me tab; if none is found it
        // throws AssertionError, which fails the test.
        for (Fragment f : ((MainActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof Page3Fragment) {
                return (Page3Fragment) f;
            }
        }
        throw new AssertionError("no me tab");
    }
}
