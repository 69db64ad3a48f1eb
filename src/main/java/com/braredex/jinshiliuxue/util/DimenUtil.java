/*
 * Converts dp to whole pixels by display density, rounding to the nearest pixel: 10 dp at density
 * 1.75 gives 18.
 */
package com.braredex.jinshiliuxue.util;

import android.content.Context;

public class DimenUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * DisplayUtils.getDensity(context) + 0.5f);
    }
}
