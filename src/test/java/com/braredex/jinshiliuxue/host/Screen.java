package com.braredex.jinshiliuxue.host;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run under Robolectric, shared by the start command and the tests: lets the main
 * looper run until the requests of the screen are answered, finds views by id name, lists what shows and
 * draws the screen to a PNG.
 */
public final class Screen {
    private Screen() {
    }

    /** RxJava actions running now on a worker thread (a request made and answered on the io scheduler) */
    private static final java.util.concurrent.atomic.AtomicInteger running = countRunningActions();

    private static java.util.concurrent.atomic.AtomicInteger countRunningActions() {
        final java.util.concurrent.atomic.AtomicInteger count = new java.util.concurrent.atomic.AtomicInteger();
        final rx.functions.Func1<rx.functions.Action0, rx.functions.Action0> previous = rx.plugins.RxJavaHooks.getOnScheduleAction();
        rx.plugins.RxJavaHooks.setOnScheduleAction(action -> {
            rx.functions.Action0 scheduled = previous != null ? previous.call(action) : action;
            return () -> {
                count.incrementAndGet();
                try {
                    scheduled.call();
                } finally {
                    count.decrementAndGet();
                }
            };
        });
        return count;
    }

    /**
     * The application as the manifest names it (App), created on this call: test classes run with
     * {@code @LazyApplication(LazyLoad.ON)} so that the host first gives the device its ANDROID_ID, which a
     * real device has and Robolectric's lacks (App reads it at start).
     */
    public static com.braredex.jinshiliuxue.App app() {
        if (android.provider.Settings.Secure.getString(null, android.provider.Settings.Secure.ANDROID_ID) == null) {
            // a new test (Robolectric clears the settings) is a new process for the app: App registers RxJava's
            // error handler, which RxJavaPlugins takes only once per JVM
            rx.plugins.RxJavaPlugins.getInstance().reset();
            android.provider.Settings.Secure.putString(null, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        }
        return (com.braredex.jinshiliuxue.App) org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** The stand-in backend on this machine, at the port AppConfig reads (api.port); stop it after the test. */
    public static stubserver.ApiStubServer server() {
        return stubserver.ApiStubServer.start(Integer.getInteger("api.port", 18080));
    }

    /**
     * Runs the main looper until the background work (HTTP calls to the stand-in server) has settled: no
     * worker is still handling an answer, which a pause of the JVM could otherwise outlast.
     */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!shadowOf(Looper.getMainLooper()).isIdle() || !stubserver.ApiStubServer.quietFor(300) || running.get() > 0) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 400) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the activity of the intent as the system would: created, started, resumed, then settled. */
    public static Activity launch(android.content.Intent intent) throws ClassNotFoundException {
        return start(intent).get();
    }

    /** As {@link #launch}, giving the controller that moves the activity through the rest of its life. */
    public static ActivityController<? extends Activity> start(android.content.Intent intent) throws ClassNotFoundException {
        app();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = org.robolectric.Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller;
    }

    /**
     * The screen the user sees after a step on the given one: the activity it started, else the given one
     * while it is not finishing, else null (the caller goes back to the one below).
     */
    public static Activity follow(Activity activity) throws ClassNotFoundException {
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            return launch(next);
        }
        return activity.isFinishing() ? null : activity;
    }

    /**
     * The view with the given id name (R.id.<name>, else the framework's android.R.id.<name>, such as an alert
     * dialog's button1 and button2) in the activity's window, or null; where rows repeat the id, the first one
     * shown, as a finger finds it.
     */
    public static View find(Activity activity, String idName) {
        for (String pkg : new String[]{activity.getPackageName(), "android"}) {
            int id = activity.getResources().getIdentifier(idName, "id", pkg);
            for (View root : id == 0 ? new ArrayList<View>() : windows(activity)) {
                if (root.findViewById(id) != null) {
                    View shown = shown(root, id);
                    return shown != null ? shown : root.findViewById(id);
                }
            }
        }
        return null;
    }

    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the user sees: the activity's window, then a dialog or a popup window showing over it. */
    private static List<View> windows(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        android.widget.PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView());
        }
        return roots;
    }

    /** Taps the view as a finger can: one that is shown (it and its parents VISIBLE) and enabled. */
    public static void click(Activity activity, String idName) {
        View v = find(activity, idName);
        if (v == null) {
            throw new IllegalArgumentException("no view with id " + idName);
        }
        if (!v.isShown() || !v.isEnabled()) {
            throw new IllegalStateException("view " + idName + " is " + (v.isShown() ? "not enabled" : "not shown"));
        }
        v.performClick();
        settle();
    }

    public static void type(Activity activity, String idName, String text) {
        View v = find(activity, idName);
        if (!(v instanceof TextView)) {
            throw new IllegalArgumentException("no text view with id " + idName);
        }
        ((TextView) v).setText(text);
        settle();
    }

    /** The texts shown by visible text views, in tree order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, null, 0);
        return out;
    }

    /** One line per visible view: indentation, class, id name and text. */
    public static String dump(Activity activity) {
        StringBuilder sb = new StringBuilder();
        for (View root : windows(activity)) {
            collect(root, null, sb, 0);
        }
        return sb.toString();
    }

    private static void collect(View v, List<String> texts, StringBuilder sb, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        if (texts != null && text != null && !text.isEmpty()) {
            texts.add(text);
        }
        if (sb != null) {
            String id = "";
            if (v.getId() > 0) {
                try {
                    id = " #" + v.getResources().getResourceEntryName(v.getId());
                } catch (Resources.NotFoundException e) {
                    id = " #" + v.getId();
                }
            }
            if (!id.isEmpty() || (text != null && !text.isEmpty())) {
                for (int i = 0; i < depth; i++) {
                    sb.append("  ");
                }
                sb.append(v.getClass().getSimpleName()).append(id);
                if (text != null && !text.isEmpty()) {
                    sb.append(v instanceof EditText ? " [" : " \"").append(text.replace('\n', ' '))
                            .append(v instanceof EditText ? "]" : "\"");
                }
                sb.append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), texts, sb, depth + 1);
            }
        }
    }

    /** Draws the activity's window into a PNG file (needs Robolectric's native graphics mode). */
    public static File save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
