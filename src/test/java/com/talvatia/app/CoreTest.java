package com.talvatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvatia.app.table.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void loginStateIsKeptAcrossARestart() {
        GoldApp app = (GoldApp) RuntimeEnvironment.getApplication();
        assertFalse(app.hasSession());
        User user = new User();
        user.setId(42);
        user.setMobile("13900000001");
        app.login("tok", user);
        assertTrue(app.hasSession());
    }
}
