/*
 * Converts dp to whole pixels by the display density, from a given context or from the GoldApp
 * instance.
 */
package com.talvatia.app.util;

import android.content.Context;

import com.talvatia.app.GoldApp;

/**
 * dp to pixel conversion.
 */
public class DensityUtils {

    /**
     * Rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values: 3 dp at density 1.5 is 4.5, plus 0.5
        // gives 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(float dpValue) {
        return dip2px(GoldApp.getInstance(), dpValue);
    }
}
