/*
 * Tests the program's start through the manifest's launcher: the tour on the first start only, the
 * gesture check for a stored pattern, and MainActivity's tabs, toolbar and More page. State is
 * prepared through the server (registered or logged-in users), SpUtils preferences and SyncDao,
 * and results are read from the intents the screens start and from their views.
 */
package com.talvatia.app;

import static com.talvatia.app.TestSupport.PASSWORD;
import static com.talvatia.app.TestSupport.click;
import static com.talvatia.app.TestSupport.drawGesture;
import static com.talvatia.app.TestSupport.idleMainLooper;
import static com.talvatia.app.TestSupport.mainPage;
import static com.talvatia.app.TestSupport.newLoggedInUser;
import static com.talvatia.app.TestSupport.newRegisteredUser;
import static com.talvatia.app.TestSupport.nextStartedActivity;
import static com.talvatia.app.TestSupport.returnResult;
import static com.talvatia.app.TestSupport.startActivity;
import static com.talvatia.app.TestSupport.startApp;
import static com.talvatia.app.TestSupport.startMainActivity;
import static com.talvatia.app.TestSupport.text;
import static com.talvatia.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornevel.fund.GstVerifyActivity;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.table.Sync;
import com.talvatia.app.util.SpUtils;
import com.umeng.update.UmengUpdateAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The program's start: the launcher, the tour, the gesture unlock and the home shell. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsTheTourOnce() {
        // On a fresh app the launcher stays open as TourActivity.
        Activity tour = startApp().get();
        assertTrue(tour instanceof TourActivity);
        assertFalse(tour.isFinishing());
        ViewPager pages = tour.findViewById(R.id.vp_tour);
        // Each click on a page's iv_up must move the pager one page on; the loop ends on the last
        // page, counted by the adapter.
        while (true) {
            assertNotNull(((ImageView) shownPage(pages).findViewById(R.id.iv_tour)).getDrawable());
            if (pages.getCurrentItem() == pages.getAdapter().getCount() - 1) {
                break;
            }
            click(shownPage(pages).findViewById(R.id.iv_up));
        }
        // Only the last page's iv_btn is visible and leads on to MainActivity.
        View start = shownPage(pages).findViewById(R.id.iv_btn);
        assertEquals(View.VISIBLE, start.getVisibility());
        click(start);
        assertEquals(MainActivity.class.getName(), nextStartedActivity(tour).getComponent().getClassName());

        // A second start in the same test finishes in onCreate and hands on to MainActivity
        // straight away, so the tour is shown only once.
        Activity later = startApp().get();
        assertTrue(later.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStartedActivity(later).getComponent().getClassName());
    }

    @Test
    public void aStoredGestureIsAskedForAtStart() {
        String mobile = newLoggedInUser();
        // The pattern uses drawGesture's numbering, points 1 to 9 row by row.
        SpUtils.putAppPref("gesture", "1478");
        // Clearing Sync.TOUR makes the launcher skip the tour, as startMainActivity also relies
        // on.
        new SyncDao().clear(Sync.TOUR);
        Activity launcher = startApp().get();
        Intent next = nextStartedActivity(launcher);
        assertEquals(GstVerifyActivity.class.getName(), next.getComponent().getClassName());

        GstVerifyActivity verify = startActivity(next);
        // Idling lets the welcome text, which includes the logged-in mobile, be set before it is
        // read.
        idleMainLooper();
        assertEquals("欢迎您，" + mobile, text(verify, R.id.tv_number));
        // A wrong pattern shows the tip and starts nothing, checked by the null below.
        drawGesture(verify, "1236");
        TextView tip = verify.findViewById(R.id.tv_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("手势密码错误，请重新输入", tip.getText().toString());
        assertNull(shadowOf(verify).getNextStartedActivity());

        // The right pattern on the same screen opens MainActivity and finishes the check screen.
        drawGesture(verify, "1478");
        assertEquals(MainActivity.class.getName(), nextStartedActivity(verify).getComponent().getClassName());
        assertTrue(verify.isFinishing());
    }

    @Test
    public void tabsSwitchAndLoginChangesTheToolbar() {
        String mobile = newRegisteredUser();
        ActivityController<MainActivity> controller = startMainActivity();
        MainActivity main = controller.get();
        ViewPager pager = main.idViewpager;
        // The tabs and the pages arrays pair up by index: invest goes to page 1, more to 3, home
        // to 0; account is left out because without a session it leads to the login screen.
        View[] tabs = {main.llInvest, main.llMore, main.llHome};
        int[] pages = {1, 3, 0};
        TextView[] labels = {main.tvHome, main.tvInvest, main.tvAccount, main.tvMore};
        int selected = main.getResources().getColor(R.color.color_tab);
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            assertEquals(pages[i], pager.getCurrentItem());
            for (int t = 0; t < labels.length; t++) {
                // Exactly the label of the page shown carries color_tab; after the more tab, for
                // example, only tvMore at index 3 is in that colour.
                assertEquals(t == pages[i], labels[t].getCurrentTextColor() == selected);
            }
        }

        // Without a session the account tab leaves the pager on page 0 and starts LoginActivity
        // with tab 2, the account page.
        click(main.llAccount);
        assertEquals(0, pager.getCurrentItem());
        Intent toLogin = nextStartedActivity(main);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(2, toLogin.getIntExtra("tab", -1));

        TextView right = main.btnTbRight;
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("登录", right.getText().toString());
        click(right);
        toLogin = nextStartedActivity(main);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // MainActivity is paused while the login screen runs and resumed after, so its resume sees
        // the new session and updates the toolbar.
        controller.pause();
        LoginActivity login = startActivity(toLogin);
        login.etMobile.setText(mobile);
        login.etPwd.setText(PASSWORD);
        click(login.btnMain);
        waitFor(login::isFinishing);
        // The login result goes back to MainActivity as it would for a screen started for a
        // result.
        returnResult(main, toLogin, login);
        controller.resume();
        idleMainLooper();
        // Logged in, the login text is gone, the right icon shows, and the account tab now moves
        // the pager to page 2.
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(View.VISIBLE, main.ivTbRight.getVisibility());
        click(main.llAccount);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void updateCheckRunsAtStartAndLogoutFromMore() {
        // An array, so the listener lambda can write the status it is given.
        int[] status = {0};
        // The listener is static on UmengUpdateAgent, so the finally clears it for later tests.
        UmengUpdateAgent.setUpdateListener((s, response) -> status[0] = s);
        try {
            newLoggedInUser();
            MainActivity main = startMainActivity().get();
            // The check runs during startMainActivity, whose idling of the looper lets the
            // listener record the status before this assertion.
            assertEquals(UmengUpdateAgent.STATUS_NO_UPDATE, status[0]);

            click(main.llMore);
            // Page 3 is the more page; its btn_main is the logout button, visible while a session
            // exists.
            View logout = mainPage(main, 3).getView().findViewById(R.id.btn_main);
            assertEquals(View.VISIBLE, logout.getVisibility());
            click(logout);
            // Logging out asks for confirmation in a dialog first.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
            GoldApp app = GoldApp.getInstance();
            assertFalse(app.isLoggedIn());
            assertFalse(app.hasSession());
            assertEquals(View.GONE, logout.getVisibility());
            Intent toLogin = nextStartedActivity(main);
            assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        } finally {
            UmengUpdateAgent.setUpdateListener(null);
        }
    }

    /** The pager's page now on screen (pages lie side by side before the vertical transform). */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Pages lie side by side at multiples of the pager's width; with a 1080-wide pager,
            // page 2 has its left edge at 2160.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return page;
            }
        }
        // No child at the current page's offset fails the test.
        throw new AssertionError("no page shown");
    }
}
