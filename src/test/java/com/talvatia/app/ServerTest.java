package com.talvatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.User;
import com.talvatia.app.util.SystemUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DataCenter against the stand-in: register, log in, a wrong password, an unknown token. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        String mobile = TestSupport.newMobile();
        assertEquals(DataCenter.RESULT_SUCCESS, register(mobile, "abc123").getStringExtra("ret"));

        Intent login = await("login", () -> DataCenter.loginByMobile(mobile, "abc123"));
        assertEquals(DataCenter.RESULT_SUCCESS, login.getStringExtra("ret"));
        GoldApp app = GoldApp.getInstance();
        String[] data = login.getStringExtra("msg").split("@");
        assertTrue(app.isLoggedIn());
        assertEquals(data[2], app.getSessionId());
        assertEquals(Long.parseLong(data[0]), app.getCurrentUserId());
        assertEquals(mobile, app.getCurrentUser().getMobile());
        // The server takes the token and user id GoldApp now holds.
        Intent info = await("get_accountinfo", () -> DataCenter.getAccountInfoChecked(true));
        assertEquals(DataCenter.RESULT_SUCCESS, info.getStringExtra("ret"));
    }

    @Test
    public void wrongPasswordFailsWithTheServersMessage() {
        String mobile = TestSupport.newMobile();
        register(mobile, "abc123");

        Intent login = await("login", () -> DataCenter.loginByMobile(mobile, "abc999"));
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
        app.login("0badc0ffee", user);

        Caught notice = new Caught();
        SystemUtils.registerReceiverCompat(notice, "notice", app);
        await("get_accountinfo", () -> DataCenter.getAccountInfoChecked(true));
        assertNotNull(notice.intent);
        assertEquals("请先登录", notice.intent.getStringExtra("msg"));
        assertFalse(app.isLoggedIn());
        assertFalse(app.hasSession());
        assertEquals(0, app.getCurrentUserId());
    }

    /** Asks for the register SMS, reads the code from the outbox and registers with it. */
    private static Intent register(String mobile, String pwd) {
        Intent sms = await("get_sms", () -> DataCenter.requestByKey(mobile));
        assertEquals(DataCenter.RESULT_SUCCESS, sms.getStringExtra("ret"));
        String code = TestSupport.smsCode(mobile, "register");
        return await("register",
                () -> DataCenter.sendSignedGet(mobile, code, pwd, "", GoldApp.getInstance()));
    }

    /** Makes the call and returns the broadcast it leads to, caught on GoldApp as the screens do. */
    private static Intent await(String action, Runnable call) {
        Caught caught = new Caught();
        SystemUtils.registerReceiverCompat(caught, action, GoldApp.getInstance());
        call.run();
        TestSupport.waitFor(() -> caught.intent != null);
        GoldApp.getInstance().unregisterReceiver(caught);
        return caught.intent;
    }

    private static class Caught extends BroadcastReceiver {
        volatile Intent intent;

        @Override
        public void onReceive(Context context, Intent intent) {
            this.intent = intent;
        }
    }
}
