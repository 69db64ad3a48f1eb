/*
 * Keeps a process-wide stack of Activity instances behind a lazily created singleton. push creates
 * the shared static stack on first use and appends to it, and removeAndFinish takes the given
 * activity off the stack and finishes it. getActivityStack returns null until the first push.
 */
package com.braredex.jinshiliuxue.util;

import android.app.Activity;

import java.util.Stack;

public class AppActivityStack {
    private static Stack<Activity> activityStack;
    private static AppActivityStack instance;

    private AppActivityStack() {
    }

    public static AppActivityStack getInstance() {
        if (instance == null) {
            synchronized (AppActivityStack.class) {
                if (instance == null) {
                    instance = new AppActivityStack();
                }
            }
        }
        return instance;
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * Expects push to have run at least once, since push is the only place the stack is created.
     */
    public void removeAndFinish(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }
}
