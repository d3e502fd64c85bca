/*
 * Null-tolerant teardown helpers that screens call when they close or reload, so callers need no
 * null checks of their own. renewTimer is cancelTimer followed by a fresh Timer, for code that
 * must reschedule.
 */
package com.talvatia.app.util;

import android.app.Dialog;
import android.content.Context;
import android.database.ContentObserver;
import android.support.v4.widget.SwipeRefreshLayout;

import java.util.Timer;

/**
 * Clean-up helpers for dialogs, spinners, timers and observers. Each one ignores null.
 */
public class DealUtils {

    /**
     * Any exception from dismiss is swallowed.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public static void stopRefreshing(SwipeRefreshLayout layout) {
        if (layout != null) {
            // Only stops the spinner; whatever load started it keeps running.
            layout.setRefreshing(false);
        }
    }

    /**
     * Cancels the old timer and returns a new one. A cancelled Timer cannot schedule again.
     */
    public static Timer renewTimer(Timer timer) {
        // Callers must keep the returned Timer and drop the old reference, because the old one can
        // no longer schedule.
        cancelTimer(timer);
        return new Timer();
    }

    /**
     * Cancelling drops tasks not yet run; cancelling an already cancelled Timer has no further
     * effect.
     */
    public static void cancelTimer(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Unregistering an observer that is not registered does nothing.
     */
    public static void unregisterSmsObserver(ContentObserver observer, Context context) {
        if (observer != null && context != null) {
            // The observer is removed from this context's ContentResolver.
            context.getContentResolver().unregisterContentObserver(observer);
        }
    }
}
