/*
 * Converts colours between ARGB ints and six-digit hex text, reads colour resources and makes
 * random opaque colours; parsing falls back to DEFAULT_COLOR on bad input.
 */
package com.talvatia.app.util;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

public class ColorUtils {
    public static final String LIGHT_HEX = "e6ebf2";
    public static final String DARK_HEX = "293850";
    public static final int DEFAULT_COLOR = 0xffE6EBF2;
    public static final int DARK_COLOR = 0xff293850;

    /**
     * Drops alpha and zero-pads to six upper-case digits: DARK_COLOR gives "293850" and
     * DEFAULT_COLOR gives "E6EBF2".
     */
    public static String toHex(int c) {
        return String.format("%06X", (0xFFFFFF & c));
    }

    public static int parseColor(String hex) {
        int result = DEFAULT_COLOR;
        try {
            // Unparseable input, including null (which becomes "#null"), throws
            // IllegalArgumentException here and leaves DEFAULT_COLOR as the result.
            result = Color.parseColor("#" + hex);
        } catch (IllegalArgumentException e) {

        }
        return result;
    }

    public static int getColorRes(int id,Context context) {
        return context.getResources().getColor(id);
    }

    public static int randomColor() {
        Random rnd = new Random();
        // Alpha is forced to 0xff, and since nextInt excludes its bound the RGB part ranges from
        // 0x000000 to 0xFFFFFE.
        return 0xff000000 | rnd.nextInt(0xffffff);
    }
}
