/*
 * Replaces GoldApp's onTerminate under Robolectric with a reset of process-wide state, so each
 * test begins as a new process would. It clears ORMLite's shared helper, sets ButterKnife's static
 * debouncing flag back on, and removes every window still registered with WindowManagerGlobal.
 */
package com.talvatia.app;

import android.view.View;
import android.view.WindowManagerGlobal;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric calls onTerminate after each test, which Android never does on a device; GoldApp's
 * ends the process there. Under the tests it resets what the end of the process would: ORMLite's
 * shared helper, so the next test opens its own database, ButterKnife's click debouncing, whose
 * re-enabling task is dropped with the main looper's queue between tests, and the windows of the
 * test's screens, which an answer arriving late would otherwise lay out while the next test is
 * being set up (Robolectric fails there, having no ActivityThread yet).
 */
@Implements(GoldApp.class)
public class ShadowGoldApp extends ShadowApplication {
    @Implementation
    public void onTerminate() {
        OpenHelperManager.setHelper(null);
        // The flag is not public, so it is set by reflection; if it stayed false, the first click
        // of the next test would be swallowed.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View window : windows.getWindowViews()) {
            // a popup goes with the window it belongs to
            if (windows.getWindowViews().contains(window)) {
                // The true flag asks for the view to be removed immediately rather than by a
                // posted removal.
                windows.removeView(window, true);
            }
        }
    }
}
