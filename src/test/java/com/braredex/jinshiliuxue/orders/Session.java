package com.braredex.jinshiliuxue.orders;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.util.UserSessionManager;

/** The signed-in user of these tests and the pull gesture of the pull-to-refresh frames. */
final class Session {
    private Session() {
    }

    /** Signs in as the login screen does: the login request, then UserSessionManager's setters with the answers. */
    static void signIn() {
        App app = Screen.app();
        UserSessionManager.clearSession();
        UserSessionManager.setLogin(app.apiServices.apiService
                .login("13800000000", "e10adc3949ba59abbe56e057f20f883e", "86").toBlocking().first().data);
        UserSessionManager.setUserInfo(app.apiServices.miscApi.getUserInfo().toBlocking().first().data);
    }

    /** Pulls the frame's content down past the header and lets go. */
    static void pull(View frame) {
        long t = SystemClock.uptimeMillis();
        float x = frame.getWidth() / 2f;
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 60, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 600, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 600, 0));
        Screen.settle();
    }
}
