/*
 * Routes debug text to SystemUtils. logOutput and logUnknown log events under the tag test-output,
 * logMap logs a non-null map's text, and printMessage hands text to saveNotice. printThrowable
 * prints a non-null throwable's stack trace.
 */
package com.talvatia.app.util;

import java.util.Map;

public class OutputUtils {
    public static final boolean DEBUG_ENABLED = true;
    public OutputUtils() {
    }

    public static void logOutput(String info)
    {
        SystemUtils.logEvent("test-output", info);
    }


    public static void logUnknown()
    {
        SystemUtils.logEvent("test-output", "unknown");
    }

    public static void printMessage(String info)
    {
        SystemUtils.saveNotice(info);

    }
    public static void printThrowable(Throwable t)
    {
        if(t!=null)
            t.printStackTrace();
    }

    public static void logMap(Map<String, String> map)
    {
        if(map != null)
            logOutput(map.toString());
    }

}
