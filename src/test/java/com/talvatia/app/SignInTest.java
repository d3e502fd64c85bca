/*
 * Drives the sign-in screens as a user would, by typing into their fields and clicking their
 * buttons, and checks the outcome against GoldApp's session. SMS codes are read from the server's
 * outbox through TestSupport.smsCode. Flows that span two screens hand results back by hand with
 * returnResult. Password changes are confirmed by logging in again through DataCenter with the old
 * password and the new one.
 */
package com.talvatia.app;

import static com.talvatia.app.TestSupport.PASSWORD;
import static com.talvatia.app.TestSupport.PAY_PASSWORD;
import static com.talvatia.app.TestSupport.click;
import static com.talvatia.app.TestSupport.logIn;
import static com.talvatia.app.TestSupport.newLoggedInUser;
import static com.talvatia.app.TestSupport.newUserWithPayPassword;
import static com.talvatia.app.TestSupport.nextStartedActivity;
import static com.talvatia.app.TestSupport.returnResult;
import static com.talvatia.app.TestSupport.smsCode;
import static com.talvatia.app.TestSupport.startActivity;
import static com.talvatia.app.TestSupport.startNextActivity;
import static com.talvatia.app.TestSupport.waitFor;
import static com.talvatia.app.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.talvatia.app.util.ApiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

/** Log in, register, and the login and pay passwords, each from its screen against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Robolectric builds the manifest's application class, so the cast yields the same GoldApp the
     * screens use.
     */
    private final GoldApp app = (GoldApp) RuntimeEnvironment.getApplication();

    @Test
    public void logInWithAGoodPasswordAfterATimeout() throws Exception {
        String mobile = newLoggedInUser();
        // Logs out after registering, so the login screen starts without a session.
        app.logout();
        LoginActivity login = startActivity(new Intent(app, LoginActivity.class).putExtra("normal", true));
        login.etMobile.setText(mobile);
        login.etPwd.setText(PASSWORD);
        String host = ApiUtils.activeHost;
        // Binding port 0 takes a free port, and closing the socket at once leaves that port with
        // nothing listening, so the first attempt gets no answer and the screen shows its timeout
        // toast.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiUtils.activeHost = "localhost:" + closed.getLocalPort();
        }
        try {
            click(login.btnMain);
            waitForToast(login.getString(R.string.msg_net_timeout));
        } finally {
            ApiUtils.activeHost = host;
        }
        // The same screen must accept a second attempt after the failure, this time against the
        // real host.
        click(login.btnMain);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(app.hasSession());
        assertEquals(mobile, app.getMobile());
    }

    @Test
    public void logInIsDisabledUntilBothFieldsAreFilledAndTheMobileIs11Long() {
        LoginActivity login = startActivity(new Intent(app, LoginActivity.class).putExtra("normal", true));
        login.etPwd.setText(PASSWORD);
        assertFalse(login.btnMain.isEnabled());
        // Ten digits keep the button disabled even with the password filled; the eleventh digit on
        // the next line enables it.
        login.etMobile.setText("1390000000");
        assertFalse(login.btnMain.isEnabled());
        login.etMobile.setText("13900000000");
        assertTrue(login.btnMain.isEnabled());
    }

    @Test
    public void registerInTwoStepsEndsLoggedIn() throws Exception {
        String mobile = TestSupport.newMobile();
        GetSmsForRegisterActivity first = startActivity(new Intent(app, GetSmsForRegisterActivity.class)
                .putExtra("mode", 0).putExtra("code", 10018));
        click(first.tvAgreement);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The agreement opens in a dialog whose WebView loads the bundled asset.
        WebView doc = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.content_view);
        assertEquals("file:///android_asset/doc_reg.htm", shadowOf(doc).getLastLoadedUrl());
        // getLastLoadedUrl only records the URL, so the asset is also opened to prove the file is
        // in the assets.
        first.getAssets().open("doc_reg.htm").close();

        // A mistyped number, then back on this screen to ask again for the right one.
        first.etMobile.setText(TestSupport.newMobile());
        first.ctvAgree.setChecked(true);
        // With the agreement ticked and a mobile filled in, the click asks for a code and opens
        // RegisterActivity.
        click(first.btnMain);
        Intent wrong = nextStartedActivity(first);
        // This first RegisterActivity is finished unused and its result returned, as pressing back
        // would do.
        RegisterActivity left = startActivity(wrong);
        left.finish();
        returnResult(first, wrong, left);
        // After that result the button must be enabled again, so a second request can be made.
        assertTrue(first.btnMain.isEnabled());
        first.etMobile.setText(mobile);
        click(first.btnMain);
        Intent next = nextStartedActivity(first);
        RegisterActivity second = startActivity(next);
        // The second screen shows the mobile handed over from the first.
        assertEquals(mobile, second.tvMobile.getText().toString());
        second.etCap.setText(smsCode(mobile, "register"));
        second.etPwd.setText(PASSWORD);
        second.etPwdRepeat.setText(PASSWORD);
        click(second.btnMain);
        waitFor(second::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        assertTrue(app.hasSession());
        assertEquals(mobile, app.getMobile());

        // Handing the successful result back makes the first screen finish with RESULT_OK as well.
        returnResult(first, next, second);
        assertTrue(first.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
    }

    @Test
    public void forgotLoginPasswordResetsAndLogsIn() {
        String mobile = newLoggedInUser();
        app.logout();
        GetSmsForLoginpwdActivity first = startActivity(new Intent(app, GetSmsForLoginpwdActivity.class));
        first.etMobile.setText(mobile);
        click(first.btnMain);
        Intent next = nextStartedActivity(first);
        SetLoginpwdActivity left = startActivity(next);
        left.finish();
        // As in registration, the first reset screen is abandoned and its result returned before
        // the code is asked for again.
        returnResult(first, next, left);
        // Back on this screen, the code is asked for again.
        click(first.btnMain);
        // startNextActivity also asserts that the intent names SetLoginpwdActivity.
        SetLoginpwdActivity second = startNextActivity(first, SetLoginpwdActivity.class);
        second.etCap.setText(smsCode(mobile, "loginpwd"));
        second.etPwd.setText("new456");
        second.etPwdRepeat.setText("new456");
        click(second.btnMain);
        waitFor(second::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        assertTrue(app.hasSession());
        assertEquals(mobile, app.getMobile());
        // After the reset, the old password is refused by the server.
        assertEquals("FAIL", login(mobile, PASSWORD));
    }

    @Test
    public void changeLoginPasswordRefusesTheOldOne() {
        String mobile = newLoggedInUser();
        ModifyLoginpwdActivity screen = startActivity(new Intent(app, ModifyLoginpwdActivity.class).putExtra("code", 10010));
        screen.etPwd.setText(PASSWORD);
        screen.etNewpwd.setText("new456");
        screen.etRepeatpwd.setText("new456");
        click(screen.btnMain);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The old password is refused and the new one accepted, so the change reached the server.
        assertEquals("FAIL", login(mobile, PASSWORD));
        assertEquals("SUCCESS", login(mobile, "new456"));
    }

    @Test
    public void setPayPasswordReturnsItUnderData() {
        String mobile = newLoggedInUser();
        SetPayPwdActivity screen = startActivity(new Intent(app, SetPayPwdActivity.class)
                .putExtra("code", 10011).putExtra("mobile", mobile));
        // tvRepeat asks for the pay-password SMS; smsCode then waits until that code appears in
        // the outbox.
        click(screen.tvRepeat);
        screen.etCap.setText(smsCode(mobile, "paypwd"));
        screen.etPaypwd.setText("pay123");
        screen.etRepeatpwd.setText("pay123");
        click(screen.btnMain);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The screen hands the new pay password back in its result under "data".
        assertEquals("pay123", shadowOf(screen).getResultIntent().getStringExtra("data"));
        // The current user now has a pay password as well.
        assertTrue(app.getCurrentUser().isHasPaypwd());
    }

    @Test
    public void changePayPasswordRefusesAWrongOldOne() {
        // Registers, logs in and sets PAY_PASSWORD, which the old-password field is checked
        // against.
        newUserWithPayPassword();
        ModifyPaypwdActivity screen = startActivity(new Intent(app, ModifyPaypwdActivity.class).putExtra("code", 10011));
        screen.etPwd.setText("bad999");
        screen.etNewpwd.setText("pay456");
        screen.etRepeatpwd.setText("pay456");
        click(screen.btnMain);
        waitForToast("原支付密码错误");
        // A wrong old password only shows a toast and leaves the screen open, so the correct one
        // can be tried on the same screen.
        assertFalse(screen.isFinishing());

        screen.etPwd.setText(PAY_PASSWORD);
        click(screen.btnMain);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /**
     * Keeps only the "ret" extra of the login answer, for comparing with "SUCCESS" or "FAIL".
     */
    private static String login(String mobile, String pwd) {
        return logIn(mobile, pwd).getStringExtra("ret");
    }
}
