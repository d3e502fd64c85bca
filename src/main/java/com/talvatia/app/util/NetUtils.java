/*
 * Sends every request-queue lookup to GoldApp, which owns the queue, and composes the User-Agent
 * text from the system property and the app's version name.
 */
package com.talvatia.app.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.talvatia.app.GoldApp;

/**
 * The app's one Volley queue and the user agent its requests carry.
 */
public class NetUtils {

    /**
     * The queue GoldApp builds once, on first use.
     */
    public static RequestQueue getRequestQueue() {
        return getRequestQueue(GoldApp.getInstance());
    }

    public static RequestQueue getRequestQueue(Context context) {
        // The context is only passed through; the queue itself always comes from the GoldApp
        // instance.
        return GoldApp.getInstance().getRequestQueue(context);
    }

    /**
     * The system HTTP agent followed by the app suffix.
     */
    public static String getUserAgent() {
        // When http.agent is unset the result starts with a space, e.g. " jtx/1.0.2".
        return System.getProperty("http.agent", "") + " " + getUserAgentSuffix();
    }

    /**
     * "jtx/" and the installed version name, e.g. "jtx/1.0.2".
     */
    public static String getUserAgentSuffix() {
        return "jtx/" + GoldApp.getInstance().versionName;
    }
}
