package com.braredex.jinshiliuxue.flight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiStubServer;

import static org.robolectric.Shadows.shadowOf;

/** What a user does on the flight screens beyond the host's click and type: taps on texts, list rows, dialogs. */
public final class Steps {
    private Steps() {
    }

    /**
     * The stand-in server, started for a test, and App; the tests of a class share one JVM, so the session that an
     * earlier test signed in is dropped (a new process starts signed out).
     */
    static ApiStubServer server() {
        ApiStubServer server = Screen.server();
        Screen.app();
        UserSessionManager.clearSession();
        return server;
    }

    /** The shown text view under root whose text is the given one, or null. */
    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tap(View root, String text) {
        TextView view = withText(root, text);
        if (view == null) {
            throw new IllegalArgumentException("no text " + text + " in " + Screen.texts(root));
        }
        // the row or cell that holds the text takes the tap when the text itself does not
        View target = view;
        while (!target.isClickable() && target != root && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        Screen.settle();
    }

    /** Types into the input field with the id (the screen may show other views under the same id). */
    static void type(Activity activity, String id, String text) {
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        EditText field = (EditText) first(activity.getWindow().getDecorView(), res);
        field.setText(text);
        Screen.settle();
    }

    private static View first(View root, int id) {
        if (root.getId() == id && root instanceof EditText) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, String id) {
        return ((TextView) Screen.find(activity, id)).getText().toString();
    }

    /** A finger tap on the row at position of a list that reads touches (RecyclerItemClickListener). */
    static void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screen.settle();
    }

    /** Launches the screen of the given class among those the activity started (it may start several at once). */
    static Activity opened(Activity activity, Class<? extends Activity> screen) throws ClassNotFoundException {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return Screen.launch(next);
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** The message of the shown dialog. */
    static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Picks item which of the shown list dialog. */
    static void choose(int which) {
        dialog().getListView().performItemClick(null, which, 0);
        Screen.settle();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        Screen.settle();
    }

    /** Signs in with the login popup that the add-passenger screen shows to a signed-out user. */
    static void signIn(Activity addPassengerScreen) {
        Screen.click(addPassengerScreen, "add_passenger_btn");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((TextView) content.findViewById(R.id.login_num)).setText("13800000000");
        ((TextView) content.findViewById(R.id.login_pass)).setText("123456");
        content.findViewById(R.id.login).performClick();
        Screen.settle();
    }

    /** The last request the stand-in received on the path, or null. */
    public static ApiStubServer.Request last(List<ApiStubServer.Request> requests, String path) {
        ApiStubServer.Request found = null;
        for (ApiStubServer.Request r : requests) {
            if (r.path.equals(path)) {
                found = r;
            }
        }
        return found;
    }
}
