// Stand-in for the LogUtils library (com.apkfuns.logutils), which no registry serves here.
// It hands each message on to android.util.Log at error level.
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {
    public static boolean configAllowLog = true;
    public static String configTagPrefix = "";

    /**
     * Logs String.valueOf(object); a Throwable also logs its stack trace. Nothing is logged
     * while configAllowLog is false.
     */
    public static void e(Object object) {
        if (!configAllowLog) {
            return;
        }
        String tag = configTagPrefix == null ? "" : configTagPrefix;
        if (object instanceof Throwable) {
            Log.e(tag, String.valueOf(object), (Throwable) object);
        } else {
            Log.e(tag, String.valueOf(object));
        }
    }
}
