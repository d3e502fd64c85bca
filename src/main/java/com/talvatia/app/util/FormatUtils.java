/*
 * Turns dates, amounts and personal data into display strings. The four date formatters return "-"
 * for a null date or the epoch instant. The number formatters round to two decimals first, and the
 * mask helpers hide the middle phone digits or all but the first character of a name.
 */
package com.talvatia.app.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {

    /**
     * A new SimpleDateFormat is built on each call, so no formatter state is shared between
     * threads.
     */
    public static String formatDateTime(Date date) {
        if (null != date && date.getTime() != 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            return sdf.format(date);
        }
        return "-";
    }

    public static String formatChineseDate(Date date) {
        if (null != date && date.getTime() != 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
            return sdf.format(date);
        }
        return "-";
    }

    public static String formatChineseYearMonth(Date date) {
        if (null != date && date.getTime() != 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
            return sdf.format(date);
        }
        return "-";
    }

    public static String formatDate(Date date) {
        if (null != date && date.getTime() != 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            return sdf.format(date);
        }
        return "-";
    }

    /**
     * Rounds to cents, then groups thousands with two fixed decimals: 1234.5 gives "1,234.50".
     */
    public static String formatMoney(double money) {
        DecimalFormat df = new DecimalFormat("###,###,##0.00");
        return df.format(roundTwoDecimals(money));
    }

    /**
     * After rounding to two decimals the pattern keeps no fraction, so DecimalFormat's default
     * HALF_EVEN rounding picks the integer: 2.5 gives "2", 3.5 gives "4", 1234.6 gives "1,235".
     */
    public static String formatGroupedInt(float value) {
        DecimalFormat df = new DecimalFormat("###,###,##0");
        return df.format(roundTwoDecimals(value));
    }

    /**
     * Math.round sends ties toward positive infinity: 0.125 gives 0.13 but -0.125 gives -0.12.
     */
    public static double roundTwoDecimals(double d) {
        return (double) Math.round(d * 100) / 100;
    }

    /**
     * Dividing the float product by the double 100.0 widens it, so the text is in Double.toString
     * form; 0.5f gives "0.5".
     */
    public static String floatToString(float value) {
        return String.valueOf(value * 100f / 100.0);
    }

    /**
     * Keeps the first three characters and everything from index 7 on, with four asterisks in
     * between: 12345678901 becomes 123****8901. Input that ValiUtils.isNotPhoneNumber rejects is
     * returned unchanged.
     */
    public static String maskPhone(String phone) {
        return ValiUtils.isNotPhoneNumber(phone) ? phone : phone.substring(0, 3) + "****"
                + phone.substring(7, phone.length());
    }

    /**
     * One star per remaining character: "abc" gives "a**"; a single character is returned as is,
     * and null or empty gives "".
     */
    public static String maskName(String name) {
        String newName;
        if (TextUtils.isEmpty(name)) {
            newName = "";
        } else {
            if (name.length() >= 2) {
                int length = name.length();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < length - 1; i++) {
                    sb.append("*");
                }
                newName = name.substring(0, 1) + sb.toString();
            } else {
                newName = name;
            }
        }
        return newName;
    }
}
