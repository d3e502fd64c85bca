/*
 * Reads and writes typed values in the private "jtx" preferences file, choosing the typed getter
 * or setter from the runtime class of the default or the value; other types go through String. The
 * gesture password has its own key and accessors.
 */
package com.talvatia.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvatia.app.GoldApp;

/**
 * The app's preferences "jtx", the same file GoldApp keeps its session in.
 */
public class SpUtils {
    private static final String GESTURE_KEY = "gesture";

    /**
     * MODE_PRIVATE keeps the file to this app.
     */
    private static SharedPreferences getPrefs() {
        return GoldApp.getInstance().getSharedPreferences("jtx", Context.MODE_PRIVATE);
    }

    /**
     * Reads the value with the type of def (String, Integer, Long, Float or Boolean); def when
     * the key is missing.
     */
    public static Object getAppPref(String key, Object def) {
        SharedPreferences prefs = getPrefs();
        // The read type must match the stored one: a key stored as an int read with a String
        // default makes getString throw ClassCastException.
        if (def instanceof Integer) {
            return prefs.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return prefs.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return prefs.getFloat(key, (Float) def);
        } else if (def instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) def);
        }
        // A Double default, say 1.5, falls through to here and reads a String with default "1.5",
        // not a number.
        return prefs.getString(key, def == null ? null : String.valueOf(def));
    }

    /**
     * Stores the value with its own type; any other type is stored as its String.valueOf.
     */
    public static void putAppPref(String key, Object value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // following getAppPref already sees the new value.
        editor.apply();
    }

    /**
     * "" when no gesture is set.
     */
    public static String getGesturePassword() {
        return getPrefs().getString(GESTURE_KEY, "");
    }

    public static void clearGesturePassword() {
        getPrefs().edit().remove(GESTURE_KEY).apply();
    }
}
