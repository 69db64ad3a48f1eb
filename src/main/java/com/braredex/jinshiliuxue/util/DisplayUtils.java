package com.braredex.jinshiliuxue.util;

import android.content.Context;

/**
 * Returns the display's logical density, the factor that converts dp to pixels.
 */
public class DisplayUtils {
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
