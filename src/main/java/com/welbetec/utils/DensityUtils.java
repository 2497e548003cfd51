/*
 * Converts dp to pixels using the display density, adding 0.5 before the int cast to round to the
 * nearest pixel; for example, 10 dp at density 2.75 gives 28.
 */
package com.welbetec.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
