/*
 * Drives the account area of the app under Robolectric: the asset figures on MainActivity's third
 * page and on the detail screen, the rows of the account list, the gesture switch, and the invite
 * share panel. Each test first creates a user through the TestSupport helpers, then starts
 * MainActivity or a target activity and clicks real views. It follows each started intent with
 * startNextActivity, or peeks at it through the shadow when the intent is needed again later for
 * returnResult. Asynchronous work is awaited with waitFor, waitForToast and awaitBroadcast, and
 * idleMainLooper is run before checking views that change only after a result or a preference
 * write.
 */
package com.talvatia.app;

import static com.talvatia.app.TestSupport.PASSWORD;
import static com.talvatia.app.TestSupport.PAY_PASSWORD;
import static com.talvatia.app.TestSupport.awaitBroadcast;
import static com.talvatia.app.TestSupport.click;
import static com.talvatia.app.TestSupport.dialogShows;
import static com.talvatia.app.TestSupport.drawGesture;
import static com.talvatia.app.TestSupport.idleMainLooper;
import static com.talvatia.app.TestSupport.mainPage;
import static com.talvatia.app.TestSupport.newLoggedInUser;
import static com.talvatia.app.TestSupport.newUserWithMoney;
import static com.talvatia.app.TestSupport.nextStartedActivity;
import static com.talvatia.app.TestSupport.returnResult;
import static com.talvatia.app.TestSupport.shows;
import static com.talvatia.app.TestSupport.startActivity;
import static com.talvatia.app.TestSupport.startMainActivity;
import static com.talvatia.app.TestSupport.startNextActivity;
import static com.talvatia.app.TestSupport.text;
import static com.talvatia.app.TestSupport.waitFor;
import static com.talvatia.app.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.nornevel.fund.GstEditActivity;
import com.talvatia.app.fragment.ShareFragment;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Assets, account management with the gesture switch, invite and share. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** The account screen as MainActivity's toolbar icon opens it. */
    private static AccountActivity openAccount(MainActivity main) {
        click(main.findViewById(R.id.iv_tb_right));
        // startNextActivity builds the activity from the intent the click queued on main, so the
        // click has to come first.
        return startNextActivity(main, AccountActivity.class);
    }

    private static View row(AccountActivity account, int index) {
        // getChildAt returns a laid-out child, so index is a position among the rows currently on
        // screen, and null comes back if the list has fewer children.
        return ((ListView) account.findViewById(R.id.lst_action)).getChildAt(index);
    }

    /** Types the login password into the account screen's password dialog and confirms. */
    private static void confirmPassword(String pwd) {
        // The latest dialog is the one the preceding row click opened, so this helper must be
        // called right after that click or it would type into an older dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogShows("请输入登录密码"));
        ((EditText) dialog.findViewById(R.id.et_loginpwd)).setText(pwd);
        click(dialog.findViewById(R.id.btn_confirm));
    }

    @Test
    public void assetOverviewAndDetailShowTheAccountsFigures() {
        newUserWithMoney(20000);
        // awaitBroadcast blocks until buy_product is broadcast, so the 5000 placed in product 102
        // is settled before any screen loads; 20000 less 5000 gives the 15000 available checked
        // below.
        awaitBroadcast("buy_product", () -> DataCenter.buyProduct(102, "5000", PAY_PASSWORD));
        MainActivity main = startMainActivity().get();
        // llAccount switches MainActivity to its assets page, which mainPage reaches at index 2.
        click(main.llAccount);
        View assets = mainPage(main, 2).getView();
        // The total fills in after a fetch, so only the first figure is awaited and the rest are
        // read directly once it shows.
        waitFor(() -> text(assets, R.id.tv_amount).equals("￥20,000.00"));
        assertEquals("￥15,000.00", text(assets, R.id.tv_availiable));
        assertEquals("￥0.00", text(assets, R.id.tv_income));

        click(assets.findViewById(R.id.ll_account));
        ActDetailActivity detail = startNextActivity(main, ActDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_amount).equals("总资产：￥20,000.00"));
        assertEquals("可用余额：￥15,000.00", text(detail, R.id.tv_availiable));
        // The figures add up: 15000 available, 5000 invested and 0 frozen make the 20000 total.
        assertEquals("在投金额：￥5,000.00", text(detail, R.id.tv_invest));
        assertEquals("冻结资金：￥0.00", text(detail, R.id.tv_frozen));
        assertEquals("利息收入：￥0.00", text(detail, R.id.tv_income));
    }

    @Test
    public void accountRowsOpenTheirScreens() {
        String mobile = newLoggedInUser();
        AccountActivity account = openAccount(startMainActivity().get());
        // The phone is masked by keeping the first three characters and everything from index 7,
        // so 13912345678 shows as 139****5678.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(account, R.id.tv_phone));
        assertTrue(shows(row(account, 3), "设置支付密码"));
        Class<?>[] screens = {CardMngActivity.class, ModifyLoginpwdActivity.class, SetPayPwdActivity.class};
        // Rows 1 to 3 map to the screens in order and row 0 is not clicked; getNextStartedActivity
        // consumes each intent, so every pass sees only the one its own click started.
        for (int i = 0; i < screens.length; i++) {
            click(row(account, i + 1));
            assertEquals(screens[i].getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theGestureSwitchSetsAGestureByTwoMatchingDraws() {
        newLoggedInUser();
        AccountActivity account = openAccount(startMainActivity().get());
        // With no gesture stored the modify row is absent, so row 4 is the switch.
        assertFalse(shows(account, "修改手势密码"));
        click(row(account, 4));
        // peekNextStartedActivity leaves the intent queued so startNextActivity can still build
        // GstEditActivity from it, while request is kept to hand the result back.
        Intent request = shadowOf(account).peekNextStartedActivity();
        assertEquals(3, request.getIntExtra("type", 0));
        GstEditActivity edit = startNextActivity(account, GstEditActivity.class);

        // A first draw followed by a different one is refused with the mismatch tip and keeps the
        // screen open; a third draw matching the first finishes it and stores 1235.
        drawGesture(edit, "1235");
        drawGesture(edit, "12369");
        assertEquals("两次密码不一致，请重新设置", text(edit, R.id.tv_tip));
        assertFalse(edit.isFinishing());
        drawGesture(edit, "1235");
        assertTrue(edit.isFinishing());
        assertEquals("1235", SpUtils.getGesturePassword());

        // returnResult delivers edit's result to account under the original request, and that
        // delivery raises the success toast.
        returnResult(account, request, edit);
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
        // The list is rebuilt in a posted step, so the looper runs before the modify row is looked
        // for.
        idleMainLooper();
        assertTrue(shows(account, "修改手势密码"));
    }

    @Test
    public void turningTheGestureOffOrModifyingItNeedsTheLoginPassword() {
        newLoggedInUser();
        MainActivity main = startMainActivity().get();
        // A gesture stored since the start (the unlock at start is StartTest's).
        SpUtils.putAppPref("gesture", "1235");
        AccountActivity account = openAccount(main);
        // Modify: the right password leads to drawing a new gesture.
        click(row(account, 5));
        // confirmPassword asserts that the login-password dialog is up, so row 5 must be what
        // opened it.
        confirmPassword(PASSWORD);
        Intent edit = nextStartedActivity(account);
        assertEquals(GstEditActivity.class.getName(), edit.getComponent().getClassName());
        // Modifying sends type 1, while switching the gesture on earlier sent 3.
        assertEquals(1, edit.getIntExtra("type", 0));

        // Off: a wrong password is refused, the right one clears the gesture.
        click(row(account, 4));
        // The later confirmPassword call requires a password dialog to still be the latest one
        // shown after this refusal.
        confirmPassword("wrong99");
        waitForToast("登录密码错误");
        assertEquals("1235", SpUtils.getGesturePassword());
        confirmPassword(PASSWORD);
        // The clearing happens asynchronously, so the test waits until the stored gesture reads
        // empty.
        waitFor(() -> "".equals(SpUtils.getGesturePassword()));
        idleMainLooper();
        assertFalse(shows(account, "修改手势密码"));
    }

    @Test
    public void inviteSharesThroughTheShareDialog() {
        String mobile = newLoggedInUser();
        // ShareActivity is started directly; it shows the user's mobile as the invite code and
        // opens its panel as a dialog fragment tagged dg_share.
        ShareActivity share = startActivity(new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class));
        assertEquals("我的邀请码：" + mobile, text(share, R.id.tv_number));
        ShareFragment panel = (ShareFragment) share.getSupportFragmentManager().findFragmentByTag("dg_share");
        View grid = panel.getDialog().findViewById(R.id.grid_icon);
        // The icon grid fills in after the dialog shows, so six children are awaited before index
        // 1 is taken as the entry labelled 微信.
        waitFor(() -> ((ViewGroup) grid).getChildCount() == 6);
        View wechat = ((ViewGroup) grid).getChildAt(1);
        assertEquals("微信", text(wechat, R.id.ic_text));
        click(wechat);
        waitForToast("分享成功");
    }
}
