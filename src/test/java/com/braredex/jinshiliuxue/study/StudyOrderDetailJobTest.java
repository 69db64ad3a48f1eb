/*
 * Opens study order details straight from order ids served by the stub server and follows each
 * section to its page. Order 80000004 has schools, adviser and writer progress and applicant info;
 * 80000005 lists target countries instead of schools; 80000006 only has to show its status. rows()
 * and rowView() build row views through each list's adapter, so rows not yet laid out on screen
 * are still read. Accepting an offer sends updateOrderSchoolStatus and the school list is then
 * read again through its adapter.
 */
package com.braredex.jinshiliuxue.study;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.ApplyAccommodationProcessActivity;
import com.braredex.jinshiliuxue.ui.activity.FirstDraftActivity;
import com.braredex.jinshiliuxue.ui.activity.LanguageLessonConfirmationFormActivity;
import com.braredex.jinshiliuxue.ui.activity.StudyOrderDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.TargetCountryListActivity;
import com.braredex.jinshiliuxue.ui.activity.VisaProgressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 留学订单详情（订单列表点留学订单时打开）：院校确认表与接受 offer、顾问与文书进度、文书初稿、语言课确认表、申请人信息、目标国家
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StudyOrderDetailJobTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        server = Screen.server();
        // Signs in the same way as the study application tests, including office "1".
        StudyApplyJobTest.signIn(Screen.app());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity detail(String orderId) throws Exception {
        return Screen.launch(StudyOrderDetailActivity.createIntent(Screen.app(), orderId));
    }

    /** 列表各行的文字（行由适配器给出，与屏幕上的一样） */
    private static List<String> rows(Activity activity, String listId) {
        // Collects the texts of every row in adapter order, each row built fresh with no recycled
        // view.
        ListView list = (ListView) Screen.find(activity, listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.addAll(Screen.texts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    /**
     * Resolves the id name at run time; findViewById returns null if the built row has no such
     * view.
     */
    private static View rowView(Activity activity, String listId, int position, String idName) {
        ListView list = (ListView) Screen.find(activity, listId);
        View row = list.getAdapter().getView(position, null, list);
        return row.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    @Test
    public void acceptingAnOfferUpdatesTheSchoolAndReloadsTheList() throws Exception {
        Activity detail = detail("80000004");
        List<String> shown = Screen.texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains("文书服务中"));
        assertTrue(shown.contains("院校及专业确认表"));

        Screen.click(detail, "school");
        Activity schools = Screen.follow(detail);
        // Before accepting, one school on the list is shown as admitted.
        assertTrue(rows(schools, "target_school_list").contains("已录取"));

        // The requre button of row 1 opens that school's requirements page.
        rowView(schools, "target_school_list", 1, "requre").performClick();
        Activity require = Screen.follow(schools);
        assertTrue(Screen.texts(require.getWindow().getDecorView()).contains("雅思 7.0，单项不低于 6.5"));

        // Accept on row 1 asks for confirmation first; the positive button sends the update.
        rowView(schools, "target_school_list", 1, "accept").performClick();
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();

        // Keeps the last update request; if none was sent, update stays null and the next line
        // throws NullPointerException.
        ApiStubServer.Request update = null;
        for (ApiStubServer.Request r : server.requests()) {
            if (r.path.equals("bservice/OrgOverseaStudyOrder/updateOrderSchoolStatus")) update = r;
        }
        // 7002 is the id of the school in row 1.
        assertEquals("7002", update.params.get("id"));
        // Rows are read again through the adapter: the admitted status has given way to the
        // accepted-offer status.
        List<String> after = rows(schools, "target_school_list");
        assertTrue(after.contains("Offer已接受"));
        assertTrue(!after.contains("已录取"));
    }

    @Test
    public void writerProgressLeadsToTheFirstDraftAndTheLanguageLessons() throws Exception {
        Activity detail = detail("80000004");
        Screen.click(detail, "adviser_layout");
        Activity adviser = Screen.follow(detail);
        assertEquals("顾问进度", ((android.widget.TextView) Screen.find(adviser, "title")).getText().toString());
        // 未完成的排在前面
        assertEquals("准备申请材料", rows(adviser, "schedule_list").get(0));

        Screen.click(detail, "writer_layout");
        Activity writer = Screen.follow(detail);
        // The writer progress rows open different pages by position: row 0's urge button opens the
        // language lesson form, and rows 1 to 3 open the first draft, visa and accommodation
        // pages.
        rowView(writer, "schedule_list", 0, "urge").performClick();
        Activity lessons = Screen.follow(writer);
        assertEquals(LanguageLessonConfirmationFormActivity.class, lessons.getClass());
        List<String> lesson = rows(lessons, "visa_progress_list");
        assertTrue(lesson.contains("伦敦国王学院"));
        assertTrue(lesson.contains("课程名称：语言预科课程"));
        assertTrue(lesson.contains("订金：£500"));

        rowView(writer, "schedule_list", 1, "done_urge").performClick();
        Activity draft = Screen.follow(writer);
        assertEquals(FirstDraftActivity.class, draft.getClass());
        assertTrue(rows(draft, "first_draft_progress_list").contains("个人陈述初稿已完成"));

        // 签证与申请住宿两项的进度页
        rowView(writer, "schedule_list", 2, "done_urge").performClick();
        Activity visa = Screen.follow(writer);
        assertEquals(VisaProgressActivity.class, visa.getClass());
        assertTrue(Screen.texts(visa.getWindow().getDecorView()).contains("准备签证材料"));
        rowView(writer, "schedule_list", 3, "done_urge").performClick();
        Activity stay = Screen.follow(writer);
        assertEquals(ApplyAccommodationProcessActivity.class, stay.getClass());
        assertTrue(Screen.texts(stay.getWindow().getDecorView()).contains("学校宿舍"));
    }

    @Test
    public void studentInfoShowsTheApplicantsDetails() throws Exception {
        Activity detail = detail("80000004");
        Screen.click(detail, "student_info");
        List<String> shown = Screen.texts(Screen.follow(detail).getWindow().getDecorView());
        assertTrue(shown.contains("86 13800000000"));
        assertTrue(shown.contains("雅思 7.0"));
        assertTrue(shown.contains("伦敦大学学院"));
    }

    @Test
    public void anOrderWithoutSchoolsListsItsTargetCountries() throws Exception {
        Activity detail = detail("80000005");
        assertTrue(Screen.texts(detail.getWindow().getDecorView()).contains("目标国家"));
        Screen.click(detail, "school");
        Activity countries = Screen.follow(detail);
        assertEquals(TargetCountryListActivity.class, countries.getClass());
        // Exactly two country rows, in this order.
        assertEquals(java.util.Arrays.asList("英国", "美国"), rows(countries, "target_country_list"));

        // an order that gives no school count still shows its details
        assertEquals("待处理", ((android.widget.TextView) Screen.find(detail("80000006"), "order_status")).getText().toString());
    }
}
