/*
 * Converts dp to pixels, rounded to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5,
 * not 4.
 */
package com.braredex.supersdk.utils;

import android.content.Context;

public class ScreenUtil {

    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
