// Stand-in for the analytics SDK (an analytics service is not rebuilt): the settings App makes and the
// screen resume/pause reports of BaseActivity are no-ops; nothing is kept or sent.
package com.g.a;

import android.content.Context;

public class b_2 {

    public static void a(boolean value) {
    }

    public static void b(boolean value) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
