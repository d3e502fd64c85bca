package com.talvatia.app;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Robolectric calls onTerminate after each test, which Android never does on a device; GoldApp's
 * ends the process there. Under the tests it only drops ORMLite's shared helper, as the end of the
 * process would, so the next test opens its own database.
 */
@Implements(GoldApp.class)
public class ShadowGoldApp extends ShadowApplication {
    @Implementation
    public void onTerminate() {
        OpenHelperManager.setHelper(null);
    }
}
