/*
 * toSafeString relies on isEmptyValue, so the two always agree on what counts as empty.
 */
package com.talvatia.app.util;

import android.text.TextUtils;

/**
 * Null-safe string values.
 */
public class DataUtils {

    /**
     * Null, "" and the text "null" (any case), as a missing JSON or bundle value reads, count as
     * empty.
     */
    public static boolean isEmptyValue(String value) {
        // Whitespace such as " " is not empty here, while "NULL" is; toSafeString("Null")
        // therefore gives "".
        return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value);
    }

    /**
     * The value, or "" when it is an empty value.
     */
    public static String toSafeString(String value) {
        return isEmptyValue(value) ? "" : value;
    }
}
