/*
 * Converts dp to whole pixels, rounding to the nearest: 3 dp at density 1.5 is 4.5, which gives 5
 * px.
 */
package com.ems.teamsun.tc.utils;

import android.content.Context;

/**
 * Unit conversion.
 */
public class SizeUtils {

    public static int dp2px(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
