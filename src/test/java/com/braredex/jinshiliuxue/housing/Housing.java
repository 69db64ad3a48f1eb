package com.braredex.jinshiliuxue.housing;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiStubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the housing jobs' tests do as a user: tap a list row, sign in on the login popup, pick a date. */
final class Housing {
    private Housing() {
    }

    /** From the home tab's housing entry: the school found by "伦敦", then the house in the given row of its list. */
    static Activity openHouse(int row) throws Exception {
        Activity main = Screen.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screen.click(main, "rent");
        Activity search = Screen.follow(main);
        Screen.type(search, "ui_search", "伦敦");
        tapRow(search, "ui_list", 0);
        tapRow(search, "ui_list", row);
        return Screen.follow(search);
    }

    static void tapRow(Activity activity, String listId, int position) {
        ListView list = (ListView) Screen.find(activity, listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Screen.settle();
    }

    /** Signs in with the registered account on the login popup the screen just showed. */
    static void signInOnPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View login = popup.getContentView();
        ((TextView) login.findViewById(R.id.login_num)).setText("13800000000");
        ((TextView) login.findViewById(R.id.login_pass)).setText("123456");
        login.findViewById(R.id.login).performClick();
        Screen.settle();
    }

    /** Confirms the date picker dialog the screen just showed, on the given date (month from 0). */
    static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
    }

    /** The screen a step opened on top, when it started MainActivity beneath it (startActivities). */
    static Intent startedOnTop(Activity activity) {
        Intent top = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (!next.getComponent().getClassName().endsWith(".MainActivity")) top = next;
        }
        return top;
    }

    /** The last request the stand-in received on the path, or null. */
    static ApiStubServer.Request request(ApiStubServer server, String path) {
        ApiStubServer.Request found = null;
        for (ApiStubServer.Request r : server.requests()) {
            if (r.path.equals(path)) found = r;
        }
        return found;
    }
}
