package com.braredex.jinshiliuxue.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayDeque;
import java.util.Deque;

import stubserver.ApiStubServer;

/**
 * The start command (README): not a test. Robolectric is the host here: it creates App from the manifest,
 * this starts the stand-in server, launches the launcher activity (or -Dactivity=...), prints what the screen
 * shows and saves it as target/screens/N.png, then runs the steps of -Dsteps in turn:
 * {@code click:<id>}, {@code type:<id>=<text>}, {@code back}, separated by ';'. -Dextras=key=value;... adds
 * string extras to the first intent.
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
            Deque<Activity> stack = new ArrayDeque<>();
            stack.push(Screen.launch(intent));
            show(stack.peek(), 0, "start");
            int n = 0;
            for (String step : System.getProperty("steps", "").split(";")) {
                step = step.trim();
                if (step.isEmpty()) {
                    continue;
                }
                Activity current = stack.peek();
                if (step.startsWith("click:")) {
                    Screen.click(current, step.substring(6));
                } else if (step.startsWith("type:")) {
                    String[] kv = step.substring(5).split("=", 2);
                    Screen.type(current, kv[0], kv.length > 1 ? kv[1] : "");
                } else if (step.equals("back")) {
                    current.onBackPressed();
                    Screen.settle();
                } else {
                    throw new IllegalArgumentException("unknown step " + step);
                }
                Activity next = Screen.follow(current);
                if (next == null) {
                    stack.pop();
                } else if (next != current) {
                    stack.push(next);
                }
                if (stack.isEmpty()) {
                    System.out.println("== the app closed");
                    return;
                }
                show(stack.peek(), ++n, step);
            }
        } finally {
            server.stop();
        }
    }

    private ApiStubServer server;
    private int served;

    private void show(Activity activity, int n, String step) throws Exception {
        System.out.println("== " + n + " (" + step + "): " + activity.getClass().getName()
                + " -> " + Screen.save(activity, String.valueOf(n)));
        System.out.print(Screen.dump(activity));
        for (ApiStubServer.Request r : server.requests().subList(served, server.requests().size())) {
            System.out.println("   served " + r.method + " /" + r.path + " " + r.params);
        }
        served = server.requests().size();
    }
}
