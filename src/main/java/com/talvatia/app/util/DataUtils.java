package com.talvatia.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.talvatia.app.GoldApp;

/**
 * Null-safe string values and dp conversion.
 */
public class DataUtils {

    /**
     * Null, "" and the text "null" (any case), as a missing JSON or bundle value reads, count as
     * empty.
     */
    public static boolean isEmptyValue(String value) {
        return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value);
    }

    /**
     * The value, or "" when it is an empty value.
     */
    public static String toSafeString(String value) {
        return isEmptyValue(value) ? "" : value;
    }

    /**
     * Rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPxOfApp(float dp) {
        return dpToPx(GoldApp.getInstance(), dp);
    }
}
