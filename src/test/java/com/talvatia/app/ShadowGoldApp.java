package com.talvatia.app;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Robolectric calls onTerminate after each test, which Android never does on a device; GoldApp's
 * ends the process there, so under the tests it does nothing.
 */
@Implements(GoldApp.class)
public class ShadowGoldApp extends ShadowApplication {
    @Implementation
    public void onTerminate() {
    }
}
