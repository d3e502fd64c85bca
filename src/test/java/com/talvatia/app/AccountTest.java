package com.talvatia.app;

import static com.talvatia.app.InvestTest.PAY_PWD;
import static com.talvatia.app.InvestTest.PWD;
import static com.talvatia.app.InvestTest.await;
import static com.talvatia.app.InvestTest.click;
import static com.talvatia.app.InvestTest.dialogTexts;
import static com.talvatia.app.InvestTest.next;
import static com.talvatia.app.InvestTest.text;
import static com.talvatia.app.InvestTest.texts;
import static com.talvatia.app.InvestTest.waitForToast;
import static com.talvatia.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nornevel.fund.GstEditActivity;
import com.nornevel.fund.widget.GestureContentView;
import com.talvatia.app.fragment.ShareFragment;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Assets, account management with the gesture switch, invite and share. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** The account screen as MainActivity's toolbar icon opens it. */
    static AccountActivity openAccount() {
        MainActivity main = InvestTest.startMain();
        click(main.findViewById(R.id.iv_tb_right));
        return next(main, AccountActivity.class);
    }

    static View row(AccountActivity account, int index) {
        return ((ListView) account.findViewById(R.id.lst_action)).getChildAt(index);
    }

    /** Draws the pattern (point numbers 1-9, row by row) on a 900 x 900 pad. */
    static void draw(GstEditActivity edit, String pattern) {
        GestureContentView pad = (GestureContentView) ((FrameLayout) edit.findViewById(R.id.fl_container)).getChildAt(0);
        pad.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 900, 900);
        long t = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < pattern.length(); i++) {
            int n = pattern.charAt(i) - '1';
            x = 150 + n % 3 * 300;
            y = 150 + n / 3 * 300;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Types the login password into the account screen's password dialog and confirms. */
    static void confirmPassword(String pwd) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("请输入登录密码"));
        ((EditText) dialog.findViewById(R.id.et_loginpwd)).setText(pwd);
        click(dialog.findViewById(R.id.btn_confirm));
    }

    @Test
    public void assetOverviewAndDetailShowTheAccountsFigures() {
        InvestTest.richUser(20000);
        await("buy_product", () -> DataCenter.updateUserInfo(102, "5000", PAY_PWD));
        MainActivity main = InvestTest.startMain();
        click(main.llAccount);
        View assets = InvestTest.page(main, 2).getView();
        waitFor(() -> text(assets, R.id.tv_amount).equals("￥20,000.00"));
        assertEquals("￥15,000.00", text(assets, R.id.tv_availiable));
        assertEquals("￥0.00", text(assets, R.id.tv_income));

        click(assets.findViewById(R.id.ll_account));
        ActDetailActivity detail = next(main, ActDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_amount).equals("总资产：￥20,000.00"));
        assertEquals("可用余额：￥15,000.00", text(detail, R.id.tv_availiable));
        assertEquals("在投金额：￥5,000.00", text(detail, R.id.tv_invest));
        assertEquals("冻结资金：￥0.00", text(detail, R.id.tv_frozen));
        assertEquals("利息收入：￥0.00", text(detail, R.id.tv_income));
    }

    @Test
    public void accountRowsOpenTheirScreens() {
        String mobile = InvestTest.newUser();
        AccountActivity account = openAccount();
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(account, R.id.tv_phone));
        assertTrue(texts(row(account, 3)).contains("设置支付密码"));
        Class<?>[] screens = {CardMngActivity.class, ModifyLoginpwdActivity.class, SetPayPwdActivity.class};
        for (int i = 0; i < screens.length; i++) {
            click(row(account, i + 1));
            assertEquals(screens[i].getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theGestureSwitchSetsAGestureByTwoMatchingDraws() {
        InvestTest.newUser();
        AccountActivity account = openAccount();
        assertFalse(texts(account).contains("修改手势密码"));
        click(row(account, 4));
        Intent request = shadowOf(account).peekNextStartedActivity();
        assertEquals(3, request.getIntExtra("type", 0));
        GstEditActivity edit = next(account, GstEditActivity.class);

        draw(edit, "1235");
        draw(edit, "12369");
        assertEquals("两次密码不一致，请重新设置", text(edit, R.id.tv_tip));
        assertFalse(edit.isFinishing());
        draw(edit, "1235");
        assertTrue(edit.isFinishing());
        assertEquals("1235", SpUtils.getGesturePassword());

        shadowOf(account).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(account).contains("修改手势密码"));
    }

    @Test
    public void turningTheGestureOffOrModifyingItNeedsTheLoginPassword() {
        InvestTest.newUser();
        SpUtils.putAppPref("gesture", "1235");
        AccountActivity account = openAccount();
        // Modify: the right password leads to drawing a new gesture.
        click(row(account, 5));
        confirmPassword(PWD);
        waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
        Intent edit = shadowOf(account).getNextStartedActivity();
        assertEquals(GstEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("type", 0));

        // Off: a wrong password is refused, the right one clears the gesture.
        click(row(account, 4));
        confirmPassword("wrong99");
        waitForToast("登录密码错误");
        assertEquals("1235", SpUtils.getGesturePassword());
        confirmPassword(PWD);
        waitFor(() -> "".equals(SpUtils.getGesturePassword()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(account).contains("修改手势密码"));
    }

    @Test
    public void inviteSharesThroughTheShareDialog() {
        String mobile = InvestTest.newUser();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)).setup().get();
        assertEquals("我的邀请码：" + mobile, text(share, R.id.tv_number));
        ShareFragment panel = (ShareFragment) share.getSupportFragmentManager().findFragmentByTag("dg_share");
        View grid = panel.getDialog().findViewById(R.id.grid_icon);
        waitFor(() -> ((ViewGroup) grid).getChildCount() == 6);
        View wechat = ((ViewGroup) grid).getChildAt(1);
        assertEquals("微信", text(wechat, R.id.ic_text));
        click(wechat);
        waitForToast("分享成功");
    }
}
