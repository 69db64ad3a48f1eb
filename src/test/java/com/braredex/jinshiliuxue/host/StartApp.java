package com.braredex.jinshiliuxue.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ApiStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): not a test. Robolectric is the host here: it creates App from the manifest,
 * this starts the stand-in server, launches the launcher activity (or -Dactivity=...), prints what the screen
 * shows and saves it as target/screens/N.png, then runs the steps of -Dsteps in turn:
 * {@code click:<id>}, {@code type:<id>=<text>}, {@code back} (the back key), separated by ';', moving the activities through
 * their lives as the device does. -Dextras=key=value;... adds string extras to the first intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {

    @Test
    public void start() throws Exception {
        server = Screen.server();
        try {
            Application app = Screen.app();
            String name = System.getProperty("activity", "");
            Intent intent;
            if (name.isEmpty()) {
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            } else {
                intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
            }
            for (String pair : System.getProperty("extras", "").split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
            stack.push(Screen.start(intent));
            follow(stack);
            show(stack.peek().get(), 0, "start");
            int n = 0;
            for (String step : System.getProperty("steps", "").split(";")) {
                step = step.trim();
                if (step.isEmpty()) {
                    continue;
                }
                Activity current = stack.peek().get();
                if (step.startsWith("click:")) {
                    Screen.click(current, step.substring(6));
                } else if (step.startsWith("type:")) {
                    String[] kv = step.substring(5).split("=", 2);
                    Screen.type(current, kv[0], kv.length > 1 ? kv[1] : "");
                } else if (step.equals("back")) {
                    // the device's back key: down, then up, through the top activity
                    current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    Screen.settle();
                } else {
                    throw new IllegalArgumentException("unknown step " + step);
                }
                follow(stack);
                if (stack.isEmpty()) {
                    System.out.println("== the app closed");
                    return;
                }
                show(stack.peek().get(), ++n, step);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * The device's part after a step: each started activity, in the order started, comes on top and the one
     * below is paused and stopped (destroyed if it finished); a singleTask activity already in the stack is
     * brought back through onNewIntent, closing those above it. A finished top activity is closed and the one
     * below restarted and resumed; if it was started for a result, the one below gets its result first.
     */
    private static void follow(Deque<ActivityController<? extends Activity>> stack) throws Exception {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult next; (next = shadowOf(stack.peek().get()).getNextStartedActivityForResult()) != null; ) {
            started.add(0, next);   // the last started comes first
        }
        for (ShadowActivity.IntentForResult next : started) {
            if (next.intent.getComponent() != null) {
                open(stack, next.intent);
                if (next.requestCode >= 0) {
                    requestCodes.put(stack.peek().get(), next.requestCode);
                }
            }
        }
        if (!started.isEmpty()) {
            follow(stack);   // what the started ones started in turn
        } else if (stack.peek().get().isFinishing()) {
            Activity finished = stack.pop().pause().stop().destroy().get();
            if (!stack.isEmpty()) {
                Integer requestCode = requestCodes.remove(finished);
                if (requestCode != null) {
                    shadowOf(stack.peek().get()).callOnActivityResult(requestCode, shadowOf(finished).getResultCode(),
                            shadowOf(finished).getResultIntent());
                }
                stack.peek().restart().resume();
                Screen.settle();
            }
        }
    }

    private static void open(Deque<ActivityController<? extends Activity>> stack, Intent next) throws Exception {
        ActivityController<? extends Activity> top = stack.peek();
        top.pause();
        ActivityController<? extends Activity> task = singleTask(stack, next);
        if (task != null) {
            while (stack.peek() != task) {
                ActivityController<? extends Activity> above = stack.pop();
                (above == top ? above.stop() : above).destroy();
            }
            task.newIntent(next).restart().resume();
            Screen.settle();
        } else {
            ActivityController<? extends Activity> started = Screen.start(next);
            top.stop();
            if (top.get().isFinishing()) {
                stack.pop().destroy();
            }
            stack.push(started);
        }
    }

    /** The activity of the intent in the stack when the manifest launches it singleTask, else null. */
    private static ActivityController<? extends Activity> singleTask(Deque<ActivityController<? extends Activity>> stack,
                                                                     Intent next) throws Exception {
        ActivityInfo info = stack.peek().get().getPackageManager().getActivityInfo(next.getComponent(), 0);
        for (ActivityController<? extends Activity> c : stack) {
            if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && c.get().getComponentName().equals(next.getComponent())) {
                return c;
            }
        }
        return null;
    }

    /** The request codes of the activities in the stack that were started for a result. */
    private static final Map<Activity, Integer> requestCodes = new HashMap<>();

    private ApiStubServer server;
    private int served;
    private int toasts;

    private void show(Activity activity, int n, String step) throws Exception {
        System.out.println("== " + n + " (" + step + "): " + activity.getClass().getName()
                + " -> " + Screen.save(activity, String.valueOf(n)));
        System.out.print(Screen.dump(activity));
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("   toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        toasts = ShadowToast.shownToastCount();
        for (ApiStubServer.Request r : server.requests().subList(served, server.requests().size())) {
            System.out.println("   served " + r.method + " /" + r.path + " " + r.params);
        }
        served = server.requests().size();
    }
}
