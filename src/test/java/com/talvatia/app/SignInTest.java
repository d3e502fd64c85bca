package com.talvatia.app;

import static com.talvatia.app.TestSupport.smsCode;
import static com.talvatia.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.talvatia.app.service.DataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Log in, register, and the login and pay passwords, each from its screen against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private final GoldApp app = (GoldApp) RuntimeEnvironment.getApplication();

    @Test
    public void logInWithAGoodPassword() {
        String mobile = signedUp("abc123");
        app.logout();
        LoginActivity login = start(new Intent(app, LoginActivity.class).putExtra("normal", true));
        login.etMobile.setText(mobile);
        login.etPwd.setText("abc123");
        click(login.btnMain);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(app.hasSession());
        assertEquals(mobile, app.getMobile2());
    }

    @Test
    public void logInWithAnEmptyMobileStaysOnTheScreen() {
        LoginActivity login = start(new Intent(app, LoginActivity.class).putExtra("normal", true));
        login.etPwd.setText("abc123");
        click(login.btnMain);
        assertEquals(login.getString(R.string.sign_login_mobile), String.valueOf(login.etMobile.getError()));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(login.btnMain.isEnabled());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerInTwoStepsEndsLoggedIn() throws Exception {
        String mobile = TestSupport.newMobile();
        GetSmsForRegisterActivity first = start(new Intent(app, GetSmsForRegisterActivity.class)
                .putExtra("mode", 0).putExtra("code", 10018));
        click(first.tvAgreement);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        WebView doc = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.content_view);
        assertEquals("file:///android_asset/doc_reg.htm", shadowOf(doc).getLastLoadedUrl());
        first.getAssets().open("doc_reg.htm").close();

        first.etMobile.setText(mobile);
        first.ctvAgree.setChecked(true);
        click(first.btnMain);
        Intent next = nextStarted(first);
        RegisterActivity second = start(next);
        assertEquals(mobile, second.tvMobile.getText().toString());
        second.etCap.setText(smsCode(mobile, "register"));
        second.etPwd.setText("abc123");
        second.etPwdRepeat.setText("abc123");
        click(second.btnMain);
        waitFor(second::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        assertTrue(app.hasSession());
        assertEquals(mobile, app.getMobile2());

        shadowOf(first).receiveResult(next, Activity.RESULT_OK, shadowOf(second).getResultIntent());
        assertTrue(first.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
    }

    @Test
    public void forgotLoginPasswordResetsAndLogsIn() {
        String mobile = signedUp("abc123");
        app.logout();
        GetSmsForLoginpwdActivity first = start(new Intent(app, GetSmsForLoginpwdActivity.class));
        first.etMobile.setText(mobile);
        click(first.btnMain);
        SetLoginpwdActivity second = start(nextStarted(first));
        second.etCap.setText(smsCode(mobile, "loginpwd"));
        second.etPwd.setText("new456");
        second.etPwdRepeat.setText("new456");
        click(second.btnMain);
        waitFor(second::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        assertTrue(app.hasSession());
        assertEquals(mobile, app.getMobile2());
        assertEquals("FAIL", login(mobile, "abc123"));
    }

    @Test
    public void changeLoginPasswordRefusesTheOldOne() {
        String mobile = signedUp("abc123");
        ModifyLoginpwdActivity screen = start(new Intent(app, ModifyLoginpwdActivity.class).putExtra("code", 10010));
        screen.etPwd.setText("abc123");
        screen.etNewpwd.setText("new456");
        screen.etRepeatpwd.setText("new456");
        click(screen.btnMain);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("FAIL", login(mobile, "abc123"));
        assertEquals("SUCCESS", login(mobile, "new456"));
    }

    @Test
    public void setPayPasswordReturnsItUnderData() {
        String mobile = signedUp("abc123");
        SetPayPwdActivity screen = start(new Intent(app, SetPayPwdActivity.class)
                .putExtra("code", 10011).putExtra("mobile", mobile));
        click(screen.tvRepeat);
        screen.etCap.setText(smsCode(mobile, "paypwd"));
        screen.etPaypwd.setText("pay123");
        screen.etRepeatpwd.setText("pay123");
        click(screen.btnMain);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("pay123", shadowOf(screen).getResultIntent().getStringExtra("data"));
        assertTrue(app.getCurrentUser().isHasPaypwd());
    }

    @Test
    public void changePayPasswordRefusesAWrongOldOne() {
        String mobile = signedUp("abc123");
        await("get_sms", () -> DataCenter.fetchSecondary(mobile));
        String code = smsCode(mobile, "paypwd");
        assertEquals("SUCCESS", await("edit_paypwd",
                () -> DataCenter.setPayPassword(mobile, "pay123", code, app)).getStringExtra("ret"));

        ModifyPaypwdActivity screen = start(new Intent(app, ModifyPaypwdActivity.class).putExtra("code", 10011));
        screen.etPwd.setText("bad999");
        screen.etNewpwd.setText("pay456");
        screen.etRepeatpwd.setText("pay456");
        click(screen.btnMain);
        waitFor(() -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        screen.etPwd.setText("pay123");
        click(screen.btnMain);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    // ---------------------------------------------------------------- helpers

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks and lets the main looper run, so the debounced click listeners take clicks again. */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the call and waits for the broadcast it ends with. */
    private Intent await(String action, Runnable call) {
        AtomicReference<Intent> got = new AtomicReference<Intent>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.set(intent);
            }
        };
        app.registerReceiver(receiver, new IntentFilter(action));
        try {
            call.run();
            waitFor(() -> got.get() != null);
        } finally {
            app.unregisterReceiver(receiver);
        }
        return got.get();
    }

    private String login(String mobile, String pwd) {
        return await("login", () -> DataCenter.loginByMobile(mobile, pwd)).getStringExtra("ret");
    }

    /** A fresh user, registered and logged in through DataCenter. */
    private String signedUp(String pwd) {
        String mobile = TestSupport.newMobile();
        await("get_sms", () -> DataCenter.requestByKey(mobile));
        String code = smsCode(mobile, "register");
        Intent registered = await("register", () -> DataCenter.sendSignedGet(mobile, code, pwd, "", app));
        assertEquals("SUCCESS", registered.getStringExtra("ret"));
        assertEquals("SUCCESS", login(mobile, pwd));
        return mobile;
    }
}
