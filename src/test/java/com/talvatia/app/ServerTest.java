/*
 * Checks two failure paths of DataCenter against the stub server: a login with a wrong password,
 * and a call made with a session token the server does not know. Each test drives DataCenter
 * through TestSupport's broadcast helpers, then reads GoldApp's login and session state.
 */
package com.talvatia.app;

import static com.talvatia.app.TestSupport.awaitBroadcast;
import static com.talvatia.app.TestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DataCenter against the stand-in: a wrong password, an unknown token. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    @Test
    public void wrongPasswordFailsWithTheServersMessage() {
        // The user is registered with TestSupport.PASSWORD, so "abc999" is a wrong password for a
        // mobile that exists, not an unknown mobile.
        Intent login = logIn(TestSupport.newRegisteredUser(), "abc999");
        assertEquals(DataCenter.RESULT_FAIL, login.getStringExtra("ret"));
        assertEquals("手机号或密码错误", login.getStringExtra("msg"));
        assertFalse(GoldApp.getInstance().isLoggedIn());
        assertFalse(GoldApp.getInstance().hasSession());
    }

    @Test
    public void unknownTokenLogsTheAppOut() {
        GoldApp app = GoldApp.getInstance();
        User user = new User();
        user.setId(1000);
        user.setMobile(TestSupport.newMobile());
        // Sets the session directly on GoldApp, without any server login, so the server does not
        // know the token.
        app.login("0badc0ffee", user);

        // The notice comes before the answer, by which time the app has logged out.
        Intent notice = awaitBroadcast("notice",
                () -> awaitBroadcast("get_accountinfo", () -> DataCenter.getAccountInfoChecked(true)));
        assertEquals("请先登录", notice.getStringExtra("msg"));
        assertFalse(app.isLoggedIn());
        assertFalse(app.hasSession());
        // Logging out also resets the current user id, from the 1000 set above to 0.
        assertEquals(0, app.getCurrentUserId());
    }
}
