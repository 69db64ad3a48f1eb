/*
 * Walks the study application from the home screen's study button through intention, contact,
 * education and then either schools or countries, and checks the params of the makeOrder request
 * and the success screen. setUp signs in through the API, choosing office "1" before the user info
 * is read. throughContact fills the common first steps and returns the education page; pick
 * answers the latest list dialog; lastMakeOrder finds the last makeOrder request in the log. The
 * tests cover the school path, the country path with its duplicate and empty checks, and the
 * contact step's validation.
 */
package com.braredex.jinshiliuxue.study;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.MainActivity;
import com.braredex.jinshiliuxue.ui.activity.StudyApplySuccessActivity;
import com.braredex.jinshiliuxue.util.Md5Utils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 留学申请：首页“留学”→ 意向 → 联系方式 → 教育背景 → 选校与专业（或意向国家）→ makeOrder → 申请成功页
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StudyApplyJobTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        // App 每次创建都登记 RxJava 的错误处理；同一沙箱里的上一个测试已登记过
        App app = Screen.app();
        server = Screen.server();
        signIn(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** 登录弹窗与选门店页成功后所做的：保存登录结果，选定门店，保存用户资料 */
    static void signIn(App app) {
        // Stores the login answer, sets office "1", then reads the user info; the office id later
        // arrives as branch_office "1" in makeOrder.
        UserSessionManager.setLogin(app.apiServices.apiService.login("13800000000", Md5Utils.md5("123456"), "86")
                .toBlocking().first().data);
        app.apiServices.miscApi.updateJinShiOfficeId("1").toBlocking().first();
        UserSessionManager.setUserInfo(app.apiServices.miscApi.getUserInfo().toBlocking().first().data);
    }

    /** 从首页走到联系方式并填好，返回教育背景页 */
    private Activity throughContact(boolean intention) throws Exception {
        Activity main = Screen.launch(new Intent(Screen.app(), MainActivity.class));
        Screen.click(main, "study");
        Activity intentionPage = Screen.follow(main);
        // Pressing no_intention before confirm makes the flow end on the country page instead of
        // the school page, and sends knowTarget "0".
        if (!intention) {
            Screen.click(intentionPage, "no_intention");
        }
        Screen.click(intentionPage, "confirm");
        Activity contact = Screen.follow(intentionPage);
        Screen.type(contact, "student_name", "李四");
        Screen.type(contact, "student_phone", "13900001111");
        Screen.type(contact, "student_wechat", "lisi_wx01");
        Screen.type(contact, "student_email", "lisi@example.com");
        Screen.click(contact, "student_next_step");
        Activity education = Screen.follow(contact);
        Screen.click(education, "student_education");
        // Item 5 of the education dialog is what arrives as edu in the request.
        pick(5);
        Screen.type(education, "student_school", "北京大学");
        return education;
    }

    /**
     * Clicks an item of the latest android.app.AlertDialog and settles, so the choice is shown
     * before the next step.
     */
    private static void pick(int item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        Screen.settle();
    }

    /**
     * Scans the whole log and keeps the last match, so a repeated submit reports its newest
     * params; returns null when makeOrder was never sent.
     */
    private Map<String, String> lastMakeOrder() {
        Map<String, String> found = null;
        for (ApiStubServer.Request r : server.requests()) {
            if (r.path.equals("bservice/OrgOverseaStudyOrder/makeOrder")) found = r.params;
        }
        return found;
    }

    @Test
    public void applyWithSchoolsSendsEveryStepsChoicesAndShowsTheOffice() throws Exception {
        Activity education = throughContact(true);
        Screen.click(education, "student_score");
        // Item 1 of the score-type dialog is sent as lang_score_type.
        pick(1);
        Screen.type(education, "student_score_num", "7.5");
        Screen.type(education, "student_profession", "计算机");
        Screen.click(education, "student_next_step");

        Activity schools = Screen.follow(education);
        Screen.click(schools, "student_profession");
        // Item 0 of the major dialog is sent as target_major.
        pick(0);
        Screen.click(schools, "student_add_school");
        Activity search = Screen.follow(schools);
        Screen.type(search, "ui_search", "伦敦");
        ListView list = (ListView) Screen.find(search, "ui_list");
        // Tapping result 1 closes the search and adds that school, whose id 6002 is later sent as
        // target_schools.
        list.performItemClick(null, 1, 1);
        Screen.settle();
        assertTrue(search.isFinishing());
        assertTrue(Screen.texts(schools.getWindow().getDecorView()).contains("伦敦国王学院"));

        Screen.click(schools, "student_apply");
        Map<String, String> sent = lastMakeOrder();
        assertEquals("1", sent.get("knowTarget"));
        assertEquals("6002", sent.get("target_schools"));
        assertEquals("李四", sent.get("userName"));
        assertEquals("13900001111", sent.get("mobile"));
        assertEquals("lisi_wx01", sent.get("wechat"));
        assertEquals("lisi@example.com", sent.get("email"));
        assertEquals("大四", sent.get("edu"));
        assertEquals("北京大学", sent.get("current_school"));
        assertEquals("雅思", sent.get("lang_score_type"));
        assertEquals("7.5", sent.get("lang_score"));
        assertEquals("工科", sent.get("target_major"));
        assertEquals("计算机", sent.get("major"));
        assertEquals("1", sent.get("branch_office"));

        Activity success = Screen.follow(schools);
        assertEquals(StudyApplySuccessActivity.class, success.getClass());
        assertTrue(Screen.texts(success.getWindow().getDecorView()).contains("北京朝阳门店"));
    }

    @Test
    public void applyWithoutIntentionSendsTheChosenCountries() throws Exception {
        Activity education = throughContact(false);
        Screen.click(education, "student_next_step");
        Activity countries = Screen.follow(education);

        Screen.click(countries, "student_apply");
        // Applying with no country chosen is refused with a toast and no makeOrder request.
        assertEquals("请选择至少一所意向国家", ShadowToast.getTextOfLatestToast());
        assertNull(lastMakeOrder());

        Screen.click(countries, "student_add_country");
        Activity search = Screen.follow(countries);
        ListView list = (ListView) Screen.find(search, "search_result");
        assertEquals(3, list.getAdapter().getCount());
        // Clicks the row view built for position 1, so the row's own click listener adds that
        // country, which is sent as target_countries "2".
        list.getAdapter().getView(1, null, list).performClick();
        Screen.settle();
        assertTrue(search.isFinishing());
        Screen.click(countries, "student_add_country");
        search = Screen.follow(countries);
        list = (ListView) Screen.find(search, "search_result");
        list.getAdapter().getView(1, null, list).performClick();
        Screen.settle();
        // Adding the same country a second time only shows the already-added toast, so
        // target_countries still holds a single id.
        assertEquals("已经添加此国家哦", ShadowToast.getTextOfLatestToast());
        Screen.type(countries, "student_remark", "想读商科");
        Screen.click(countries, "student_apply");

        Map<String, String> sent = lastMakeOrder();
        assertEquals("org.jinshi", sent.get("sign"));
        assertEquals("0", sent.get("knowTarget"));
        assertEquals("2", sent.get("target_countries"));
        assertEquals("想读商科", sent.get("note"));
        assertEquals("大四", sent.get("edu"));
        assertEquals("李四", sent.get("userName"));
        assertEquals(StudyApplySuccessActivity.class, Screen.follow(countries).getClass());
    }

    @Test
    public void contactStepStopsAtTheFirstMissingOrWrongField() throws Exception {
        Activity main = Screen.launch(new Intent(Screen.app(), MainActivity.class));
        Screen.click(main, "study");
        Activity intentionPage = Screen.follow(main);
        Screen.click(intentionPage, "confirm");
        Activity contact = Screen.follow(intentionPage);
        Screen.type(contact, "student_name", "李四");
        Screen.type(contact, "student_phone", "13900001111");
        Screen.type(contact, "student_wechat", "lisi");
        Screen.click(contact, "student_next_step");
        // A 4-character WeChat id is under the 6-character minimum; after fixing it, an email with
        // nothing after "@" is refused and no activity starts.
        assertEquals("微信号不能少于6位", ShadowToast.getTextOfLatestToast());
        Screen.type(contact, "student_wechat", "lisi_wx01");
        Screen.type(contact, "student_email", "lisi@");
        Screen.click(contact, "student_next_step");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(contact).getNextStartedActivity());
    }
}
