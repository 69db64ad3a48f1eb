/*
 * Drives the in-store meeting booking from the office list to the success screen and checks the
 * booking request and the form's validation. meetForm opens the office list and taps row 0 to
 * reach the form. pickDate picks a date of a given weekday in the date dialog; accepting a workday
 * opens a time dialog, which the tests then read as the latest dialog. The first test books a
 * Tuesday at 10:30 and checks every sent field; the second walks the error toasts in order and
 * shows that a weekend date is refused and no booking is sent.
 */
package com.braredex.jinshiliuxue.study;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.CompanyListActivity;
import com.braredex.jinshiliuxue.ui.activity.CompanyMeetSubmitSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 到店面谈：门店列表点一家 → 预约表单（姓名、手机、邮箱、工作日的日期与时间）→ 提交成功页
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CompanyMeetJobTest {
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

    private Activity meetForm() throws Exception {
        Activity offices = Screen.launch(new Intent(Screen.app(), CompanyListActivity.class));
        ListView list = (ListView) Screen.find(offices, "ui_list");
        // Taps position 0 with no row view, which is enough for the list's item click listener.
        list.performItemClick(null, 0, 0);
        return Screen.follow(offices);
    }

    /** 在日期对话框里选明天起第一个星期几为 weekday 的日子并确定 */
    private static Dialog pickDate(Activity form, int weekday) {
        Screen.click(form, "data");
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The do-while always moves forward at least one day, so today is never picked: if today
        // is a Tuesday and weekday is TUESDAY, the date lands a week later.
        Calendar day = Calendar.getInstance();
        do {
            day.add(Calendar.DATE, 1);
        } while (day.get(Calendar.DAY_OF_WEEK) != weekday);
        // Calendar.MONTH is already 0-based, matching what DatePickerDialog.updateDate expects.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        // Returns the date dialog so a caller can check that it is still the latest dialog, that
        // is, that no time dialog followed.
        return dialog;
    }

    @Test
    public void bookingAWorkdaySendsTheFormAndShowsTheConfirmation() throws Exception {
        Activity form = meetForm();
        Screen.type(form, "name", "李四");
        Screen.type(form, "phone", "13900001111");
        Screen.type(form, "email", "lisi@example.com");
        pickDate(form, Calendar.TUESDAY);
        // Accepting a workday opens a time dialog right away.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        String date = ((android.widget.TextView) Screen.find(form, "data")).getText().toString();
        // The date part depends on today's date, so only the time suffix is checked; the message
        // shows the actual text if the check fails.
        assertTrue(date, date.endsWith(" 10:30"));

        Screen.click(form, "next_action");
        ApiStubServer.Request sent = server.requests().get(server.requests().size() - 1);
        assertEquals("bservice/Api/set/application/jinshi_new_appointment", sent.path);
        assertEquals("李四", sent.params.get("userName"));
        // countryCode, city and office_address are never typed; they come from the tapped office
        // row and the form's own defaults.
        assertEquals("+86", sent.params.get("countryCode"));
        assertEquals("北京", sent.params.get("city"));
        assertEquals("北京市朝阳区朝阳门外大街 1 号", sent.params.get("office_address"));
        // The request sends exactly the text shown in the data field.
        assertEquals(date, sent.params.get("appointment_time"));

        Activity success = Screen.follow(form);
        assertEquals(CompanyMeetSubmitSuccessActivity.class, success.getClass());
        assertTrue(Screen.texts(success.getWindow().getDecorView())
                .contains("我们已经收到了您的预约申请并给您的邮箱lisi@example.com发送了确认函，请您查收"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void theFormNamesTheFirstMissingOrWrongEntryAndRefusesWeekends() throws Exception {
        Activity form = meetForm();
        // With the form empty, the first complaint is about the name.
        Screen.click(form, "next_action");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        Screen.type(form, "name", "李四");
        Screen.type(form, "phone", "13900001111");
        Screen.type(form, "email", "lisi@example.com");
        Screen.click(form, "next_action");
        // All text fields are filled but no date has been picked, so the form asks for a workday.
        assertEquals("请选择工作日", ShadowToast.getTextOfLatestToast());

        // Clears old toasts so that the toast checked next can only come from the Saturday pick.
        ShadowToast.reset();
        Dialog dateDialog = pickDate(form, Calendar.SATURDAY);
        assertEquals("请选择工作日", ShadowToast.getTextOfLatestToast());
        // A Saturday is refused: no time dialog opens, the date dialog is still the latest, and
        // the field stays empty.
        assertSame(dateDialog, ShadowDialog.getLatestDialog());
        assertEquals("", ((android.widget.TextView) Screen.find(form, "data")).getText().toString());

        // The email lacks a domain suffix; a Monday with the time dialog's default time is
        // accepted, so only the email check can fail.
        Screen.type(form, "email", "lisi@example");
        pickDate(form, Calendar.MONDAY);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.click(form, "next_action");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        // No booking request was sent at any point in this test.
        for (ApiStubServer.Request r : server.requests()) {
            assertTrue(!r.path.contains("appointment"));
        }
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
