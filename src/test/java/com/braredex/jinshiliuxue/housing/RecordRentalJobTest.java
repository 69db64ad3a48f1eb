/*
 * Walks a hand-recorded rental order for a customer against the stub server. The path runs from
 * the customer check screen to the rental form, with its school search, date picker and rent type
 * dialog, and on to the success page; the rent guide and the accommodation steps page are covered
 * as well. Unlike the other housing tests, setUp here starts the app and the server without
 * clearing the session. Every check on sent data goes through Housing.request, which yields null
 * when a path was never called.
 */
package com.braredex.jinshiliuxue.housing;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.braredex.jinshiliuxue.data.StudyOrderDetailResult;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.ApplyAccommodationProcessActivity;
import com.braredex.jinshiliuxue.ui.activity.BookRentActivity;
import com.braredex.jinshiliuxue.ui.activity.RecordSingleActivity;
import com.braredex.jinshiliuxue.ui.activity.RentRecordSingleActivity;
import com.braredex.jinshiliuxue.ui.activity.RentSearchActivity;
import com.braredex.jinshiliuxue.ui.activity.SubmitSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 5: record a rental for a customer; the rent guide page and the accommodation steps page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RecordRentalJobTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        Screen.app();
        server = Screen.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity recordForm() throws Exception {
        Activity record = Screen.launch(new Intent(RuntimeEnvironment.getApplication(), RecordSingleActivity.class));
        Screen.type(record, "customer_phone", "13900000001");
        Screen.type(record, "customer_wechat", "cust_wx");
        // Pressing next sends HandOrder/checkUser with the typed phone as mobile; the check is
        // asserted before the form is followed.
        Screen.click(record, "next_action");
        assertEquals("13900000001", Housing.request(server, "HandOrder/checkUser").params.get("mobile"));
        Activity form = Screen.follow(record);
        assertTrue(form instanceof RentRecordSingleActivity);
        return form;
    }

    @Test
    public void recordARental() throws Exception {
        Activity form = recordForm();
        Screen.click(form, "customer_school");
        Activity search = Screen.follow(form);
        Screen.type(search, "ui_search", "伦敦");
        Housing.tapRow(search, "ui_list", 0);
        // The school field reuses RentSearchActivity as a picker: choosing row 0 finishes it and
        // hands the school back to the form, which gives schoolId 6001 below.
        assertTrue(search.isFinishing());
        Screen.type(form, "customer_name", "李四");
        Screen.click(form, "customer_start_time");
        // The month counts from 0, so (2030, 0, 5) is 5 January 2030. It is sent as "2030-1-5",
        // with the month counted from 1 and no zero padding.
        Housing.pickDate(2030, 0, 5);
        Screen.click(form, "customer_rent_type");
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The rent type dialog is an AlertDialog list; picking position 1 yields houseType 4 in
        // the request.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        Screen.click(form, "submit_apply");

        Map<String, String> sent = Housing.request(server, "HandOrder/makeOrder").params;
        assertEquals("6001", sent.get("schoolId"));
        assertEquals("4", sent.get("houseType"));
        assertEquals("2030-1-5", sent.get("fromDate"));
        assertEquals("cust_wx", sent.get("wechat"));
        // The success page follows the order request and shows the consultant named in the stub
        // server's answer.
        Activity success = Screen.follow(form);
        assertTrue(success instanceof SubmitSuccessActivity);
        List<String> shown = Screen.texts(success.getWindow().getDecorView());
        assertTrue(shown.contains("录单成功，租房顾问会尽快联系客户"));
        assertTrue(shown.contains("王顾问"));
    }

    @Test
    public void formsAskForWhatIsMissing() throws Exception {
        Activity record = Screen.launch(new Intent(RuntimeEnvironment.getApplication(), RecordSingleActivity.class));
        // With no phone, next shows a toast, and a null request proves that checkUser never
        // reached the server.
        Screen.click(record, "next_action");
        assertEquals("请输入客户电话", ShadowToast.getTextOfLatestToast());
        assertNull(Housing.request(server, "HandOrder/checkUser"));

        Activity form = recordForm();
        Screen.type(form, "customer_name", "李四");
        // A form with only the name filled stops with a toast asking for the school, and makeOrder
        // is never sent.
        Screen.click(form, "submit_apply");
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());
        assertNull(Housing.request(server, "HandOrder/makeOrder"));
    }

    @Test
    public void rentGuideAndAccommodationSteps() throws Exception {
        Activity guide = Screen.launch(new Intent(RuntimeEnvironment.getApplication(), BookRentActivity.class));
        Screen.click(guide, "book_btn");
        // The guide's book button leads to the same RentSearchActivity that the home tab uses.
        assertTrue(Screen.follow(guide) instanceof RentSearchActivity);

        // The order detail is fetched through the app's own API service and blocked on with
        // RxJava. The steps page therefore receives the same data the app would have received for
        // order 7001.
        StudyOrderDetailResult study = Screen.app().apiServices.apiService.getOrderDetail("7001").toBlocking().first().data;
        Activity steps = Screen.launch(ApplyAccommodationProcessActivity.newIntent(guide, study));
        // Both lines below are rendered from the fetched order's arrangement and move-in date.
        List<String> shown = Screen.texts(steps.getWindow().getDecorView());
        assertTrue(shown.contains("安排方式：院校安排"));
        assertTrue(shown.contains("入住日期：2024-09-01"));
    }
}
