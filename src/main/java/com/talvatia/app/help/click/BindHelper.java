/*
 * Wraps a click listener so the view is disabled while the click is handled and for one second
 * afterwards. A fast second tap is dropped this way.
 */
package com.talvatia.app.help.click;

import android.view.View;

/**
 * Click bindings.
 */
public class BindHelper {

    /**
     * Time the view stays disabled after a click, so a quick second tap is dropped.
     */
    private static final long CLICK_INTERVAL = 1000;

    /**
     * The view is disabled while the click is handled and enabled again a second later; the
     * listener may enable it sooner itself.
     */
    public static void setSingleClickListener(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disabling comes before the listener runs, so taps that arrive while it runs, or
                // within CLICK_INTERVAL after it, are not delivered.
                v.setEnabled(false);
                listener.onClick(v);
                // The delay counts from when listener.onClick returns. A listener that takes 200
                // ms keeps the view off for about 1.2 s. If the listener disabled the view on
                // purpose, the view is still turned back on here.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, CLICK_INTERVAL);
            }
        });
    }
}
