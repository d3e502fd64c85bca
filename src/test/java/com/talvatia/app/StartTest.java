package com.talvatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.nornevel.fund.GstVerifyActivity;
import com.nornevel.fund.widget.GestureContentView;
import com.talvatia.app.adapter.ViewPagerAdapter;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.util.SpUtils;
import com.umeng.update.UmengUpdateAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/** The program's start: the launcher, the tour, the gesture unlock and the home shell. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsTheTourOnce() {
        Activity tour = startApp().get();
        assertTrue(tour instanceof TourActivity);
        assertFalse(tour.isFinishing());
        ViewPager pages = tour.findViewById(R.id.vp_tour);
        while (true) {
            assertNotNull(((ImageView) shownPage(pages).findViewById(R.id.iv_tour)).getDrawable());
            if (pages.getCurrentItem() == pages.getAdapter().getCount() - 1) {
                break;
            }
            click(shownPage(pages).findViewById(R.id.iv_up));
        }
        View start = shownPage(pages).findViewById(R.id.iv_btn);
        assertEquals(View.VISIBLE, start.getVisibility());
        click(start);
        assertEquals(MainActivity.class.getName(), nextStarted(tour).getComponent().getClassName());

        Activity later = startApp().get();
        assertTrue(later.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(later).getComponent().getClassName());
    }

    @Test
    public void aStoredGestureIsAskedForAtStart() {
        String[] user = signUp();
        logIn(user);
        SpUtils.putAppPref("gesture", "1478");
        new SyncDao().clear(12);
        Activity launcher = startApp().get();
        Intent next = nextStarted(launcher);
        assertEquals(GstVerifyActivity.class.getName(), next.getComponent().getClassName());

        GstVerifyActivity verify = Robolectric.buildActivity(GstVerifyActivity.class, next).setup().get();
        idle();
        assertEquals("欢迎您，" + user[0], ((TextView) verify.findViewById(R.id.tv_number)).getText().toString());
        draw(verify, 1, 2, 3, 6);
        TextView tip = verify.findViewById(R.id.tv_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("手势密码错误，请重新输入", tip.getText().toString());
        assertNull(shadowOf(verify).getNextStartedActivity());

        draw(verify, 1, 4, 7, 8);
        assertEquals(MainActivity.class.getName(), nextStarted(verify).getComponent().getClassName());
        assertTrue(verify.isFinishing());
    }

    @Test
    public void tabsSwitchAndLoginChangesTheToolbar() {
        String[] user = signUp();
        new SyncDao().clear(12);
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        ViewPager pager = main.idViewpager;
        View[] tabs = {main.llInvest, main.llMore, main.llHome};
        int[] pages = {1, 3, 0};
        TextView[] labels = {main.tvHome, main.tvInvest, main.tvAccount, main.tvMore};
        int selected = main.getResources().getColor(R.color.color_tab);
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            assertEquals(pages[i], pager.getCurrentItem());
            for (int t = 0; t < labels.length; t++) {
                assertEquals(t == pages[i], labels[t].getCurrentTextColor() == selected);
            }
        }

        click(main.llAccount);
        assertEquals(0, pager.getCurrentItem());
        Intent toLogin = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(2, toLogin.getIntExtra("tab", -1));

        TextView right = main.btnTabRight;
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("登录", right.getText().toString());
        click(right);
        toLogin = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        controller.pause();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.etMobile.setText(user[0]);
        login.etPwd.setText(user[1]);
        click(login.btnMain);
        TestSupport.waitFor(login::isFinishing);
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        controller.resume();
        idle();
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(View.VISIBLE, main.ivTabRight.getVisibility());
        click(main.llAccount);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void updateCheckRunsAtStartAndLogoutFromMore() {
        int[] status = {0};
        UmengUpdateAgent.setUpdateListener((s, response) -> status[0] = s);
        try {
            logIn(signUp());
            new SyncDao().clear(12);
            MainActivity main = startMain().get();
            assertEquals(UmengUpdateAgent.STATUS_NO_UPDATE, status[0]);

            click(main.llMore);
            View logout = ((ViewPagerAdapter) main.idViewpager.getAdapter()).getItem(3).getView()
                    .findViewById(R.id.btn_main);
            assertEquals(View.VISIBLE, logout.getVisibility());
            click(logout);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
            GoldApp app = GoldApp.getInstance();
            assertFalse(app.isLoggedIn());
            assertFalse(app.hasSession());
            assertEquals(View.GONE, logout.getVisibility());
            Intent toLogin = nextStarted(main);
            assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        } finally {
            UmengUpdateAgent.setUpdateListener(null);
        }
    }

    /** Builds the manifest's launcher activity as Android starts it. */
    static ActivityController<? extends Activity> startApp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GoldApp);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        try {
            Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).create();
            // An activity that finishes in onCreate is not started or resumed (as on Android).
            if (!controller.get().isFinishing()) {
                controller.start().postCreate(null).resume().visible();
            }
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The start past the launcher, on the activity it opens. */
    private static ActivityController<MainActivity> startMain() {
        Intent next = nextStarted(startApp().get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return controller;
    }

    private static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pager's page now on screen (pages lie side by side before the vertical transform). */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Draws the points (numbered 1..9 row by row) on the activity's gesture pad. */
    private static void draw(Activity activity, int... points) {
        GestureContentView pad = find(activity.getWindow().getDecorView(), GestureContentView.class);
        int side = Math.min(pad.getWidth(), pad.getHeight());
        assertTrue(side > 0);
        int cell = side / 3;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = (pad.getWidth() - side) / 2 + (points[i] - 1) % 3 * cell + cell / 2;
            float y = (pad.getHeight() - side) / 2 + (points[i] - 1) / 3 * cell + cell / 2;
            touch(pad, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
            if (i == points.length - 1) {
                touch(pad, down, MotionEvent.ACTION_UP, x, y);
            }
        }
        idle();
    }

    private static void touch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Registers a fresh user at the stand-in through the app's calls; mobile and password. */
    private static String[] signUp() {
        String mobile = TestSupport.newMobile();
        await("get_sms", () -> DataCenter.requestByKey(mobile));
        String code = TestSupport.smsCode(mobile, "register");
        Intent registered = await("register",
                () -> DataCenter.sendSignedGet(mobile, code, "abc123", "", GoldApp.getInstance()));
        assertEquals("SUCCESS", registered.getStringExtra("ret"));
        return new String[] {mobile, "abc123"};
    }

    /** Logs the user in through the app's own login call. */
    private static void logIn(String[] user) {
        Intent answer = await("login", () -> DataCenter.loginByMobile(user[0], user[1]));
        assertEquals("SUCCESS", answer.getStringExtra("ret"));
    }

    /** Runs the call and waits for the broadcast that answers it. */
    private static Intent await(String action, Runnable call) {
        Intent[] got = {null};
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got[0] = intent;
            }
        };
        GoldApp.getInstance().registerReceiver(receiver, new IntentFilter(action));
        try {
            call.run();
            TestSupport.waitFor(() -> got[0] != null);
        } finally {
            GoldApp.getInstance().unregisterReceiver(receiver);
        }
        return got[0];
    }
}
