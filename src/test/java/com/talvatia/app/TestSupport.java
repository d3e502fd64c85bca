/*
 * Helpers that let the tests drive the app under Robolectric against the stub server. Server
 * answers arrive on other threads, so most helpers poll through waitFor, which idles the main
 * looper between checks. DataCenter calls go through awaitBroadcast, which registers a receiver on
 * GoldApp for the answer's action before making the call, and SMS codes are read back from the
 * outbox file by smsCode. The user builders chain: register, then log in, then set the pay
 * password, then bind a card and top up. The screen helpers build activities with Robolectric
 * controllers and pass results between them by hand.
 */
package com.talvatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornevel.fund.widget.GestureContentView;
import com.talvatia.app.adapter.ViewPagerAdapter;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.AccountInfo;
import com.talvatia.app.table.Sync;
import com.talvatia.app.util.SystemUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: waiting on the main looper, the stand-in's SMS outbox, users made through
 * DataCenter, starting screens, clicks, and reading what a view tree shows.
 */
public final class TestSupport {
    /**
     * Every user made here registers with PASSWORD; setPayPassword sets PAY_PASSWORD, and topUp
     * pays with it.
     */
    static final String PASSWORD = "abc123";
    static final String PAY_PASSWORD = "pay123";
    /**
     * NAME and ID_CARD go into every card binding made by bindCard.
     */
    static final String NAME = "张三";
    static final String ID_CARD = "110101199001011234";

    private TestSupport() {
    }

    // ---------------------------------------------------------------- the main looper

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // A 20000 ms limit; each pass idles, checks and sleeps 20 ms, so the condition is checked
        // at most about a thousand times.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // fail throws an AssertionError, so the calling test stops here.
        fail("timed out");
    }

    public static void idleMainLooper() {
        // Runs the tasks waiting on the main looper; broadcasts and UI updates reach the code
        // under test only when they run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a pull on the layout does. */
    public static void pull(SwipeRefreshLayout layout) {
        try {
            // The listener field is private to SwipeRefreshLayout, so it is read by reflection;
            // calling onRefresh directly skips the pull gesture and its animation, and with no
            // listener set the call throws NullPointerException.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Makes the call and returns the broadcast it leads to, caught on GoldApp as the screens do. */
    public static Intent awaitBroadcast(String action, Runnable call) {
        // A one-element array, so the anonymous receiver can hand the intent out.
        Intent[] got = {null};
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got[0] = intent;
            }
        };
        // The receiver is registered before the call, so an answer that arrives at once is not
        // missed.
        SystemUtils.registerReceiverCompat(receiver, action, GoldApp.getInstance());
        try {
            call.run();
            // If several broadcasts of the action arrive, the one delivered last before the check
            // is returned.
            waitFor(() -> got[0] != null);
        } finally {
            // Unregistering in finally, even after a timeout, keeps the receiver from outliving
            // the test.
            GoldApp.getInstance().unregisterReceiver(receiver);
        }
        return got[0];
    }

    public static void waitForToast(String text) {
        // Only the latest toast is compared, so a matching toast followed by another one does not
        // count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---------------------------------------------------------------- the stand-in's users

    /** The newest code the stand-in sent to this mobile for this purpose. */
    public static String smsCode(String mobile, String purpose) {
        // The outbox is read whole on every pass; each line holds mobile, purpose and code
        // separated by spaces, and later lines overwrite earlier ones, so "13912345678 register
        // 1111" followed by "13912345678 register 2222" gives "2222".
        String[] code = {null};
        waitFor(() -> {
            try {
                List<String> lines = Files.readAllLines(
                        new File(System.getProperty("stub.outbox")).toPath(), StandardCharsets.UTF_8);
                for (String line : lines) {
                    String[] parts = line.split(" ");
                    if (parts[0].equals(mobile) && parts[1].equals(purpose)) {
                        code[0] = parts[2];
                    }
                }
            } catch (java.io.IOException e) {
                // A missing or unreadable outbox just counts as not yet, so polling goes on until
                // the timeout.
                return false;
            }
            return code[0] != null;
        });
        // Never null here, since waitFor fails the test when no code turns up.
        return code[0];
    }

    /** A mobile number no other test uses. */
    public static String newMobile() {
        // Eight digits from the microsecond clock follow "139", giving 11 digits: a nanoTime of
        // 123456789012345 becomes 123456789012 microseconds, then 56789012, so the mobile is
        // 13956789012.
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** Asks for the register SMS, reads the code from the outbox and registers with it; the answer. */
    public static Intent register(String mobile, String password, String invite) {
        // The SMS request must succeed before the outbox is searched for the register code.
        Intent sms = awaitBroadcast("get_sms", () -> DataCenter.checkMobile(mobile));
        assertEquals(DataCenter.RESULT_SUCCESS, sms.getStringExtra("ret"));
        String code = smsCode(mobile, "register");
        return awaitBroadcast("register",
                () -> DataCenter.register(mobile, code, password, invite, GoldApp.getInstance()));
    }

    /** The app's login call; its answer. */
    public static Intent logIn(String mobile, String password) {
        // The answer carries "ret" and, on failure, the server's "msg", as ServerTest reads.
        return awaitBroadcast("login", () -> DataCenter.loginByMobile(mobile, password));
    }

    /** A fresh user with PASSWORD, registered (not logged in); its mobile. */
    public static String newRegisteredUser() {
        String mobile = newMobile();
        // The result is asserted here, so a refused registration fails the calling test at once.
        assertEquals(DataCenter.RESULT_SUCCESS, register(mobile, PASSWORD, "").getStringExtra("ret"));
        return mobile;
    }

    /** A fresh user with PASSWORD, registered and logged in; its mobile. */
    public static String newLoggedInUser() {
        return newLoggedInUser("");
    }

    /** The same, registered with an invite code (the inviter's mobile). */
    public static String newLoggedInUser(String invite) {
        String mobile = newMobile();
        assertEquals(DataCenter.RESULT_SUCCESS, register(mobile, PASSWORD, invite).getStringExtra("ret"));
        // Each step is asserted, so a returned mobile always belongs to a user who is registered
        // and logged in.
        assertEquals(DataCenter.RESULT_SUCCESS, logIn(mobile, PASSWORD).getStringExtra("ret"));
        return mobile;
    }

    /** Sets PAY_PASSWORD for the logged-in user with the SMS code. */
    public static void setPayPassword(String mobile) {
        // The SMS answer is not checked; if no code is sent, smsCode's wait fails instead.
        awaitBroadcast("get_sms", () -> DataCenter.getSmsForPaypwd(mobile));
        String code = smsCode(mobile, "paypwd");
        // The edit_paypwd answer must report success, with the code just read from the outbox.
        assertEquals(DataCenter.RESULT_SUCCESS, awaitBroadcast("edit_paypwd",
                () -> DataCenter.setPayPassword(mobile, PAY_PASSWORD, code, GoldApp.getInstance()))
                .getStringExtra("ret"));
    }

    /** A fresh logged-in user with PAY_PASSWORD; its mobile. */
    public static String newUserWithPayPassword() {
        String mobile = newLoggedInUser();
        setPayPassword(mobile);
        return mobile;
    }

    /** A fresh logged-in user with PAY_PASSWORD, a card and this amount topped up; its mobile. */
    public static String newUserWithMoney(float amount) {
        String mobile = newUserWithPayPassword();
        // The card number is "6222" followed by the mobile, so each user gets a different one.
        topUp(bindCard(mobile, "6222"), amount);
        return mobile;
    }

    /** Binds a card of bank 1 in the two SMS steps; the number is the prefix and the mobile. */
    public static long bindCard(String mobile, String prefix) {
        // With mobile 13956789012 and prefix 6222, the card number is 622213956789012.
        String number = prefix + mobile;
        assertEquals(DataCenter.RESULT_SUCCESS, awaitBroadcast("add_bankcard",
                () -> DataCenter.bindBankCardPhase1(1, number, NAME, ID_CARD, mobile)).getStringExtra("ret"));
        String code = smsCode(mobile, "card");
        Intent bound = awaitBroadcast("add_bankcard_sms",
                () -> DataCenter.bindBankCardPhase2(1, number, NAME, ID_CARD, mobile, code));
        assertEquals(DataCenter.RESULT_SUCCESS, bound.getStringExtra("ret"));
        // Phase two returns the new card's id under "cardid"; an answer without it yields 0.
        return bound.getLongExtra("cardid", 0);
    }

    public static void topUp(long card, float amount) {
        Intent answer = awaitBroadcast("put_on", () -> DataCenter.putOn(amount, card, PAY_PASSWORD));
        // The server's message is the assertion's text, so a refused top-up shows the reason.
        assertEquals(answer.getStringExtra("msg"), DataCenter.RESULT_SUCCESS, answer.getStringExtra("ret"));
    }

    /** Fetches the account info, as the account screens do. */
    public static AccountInfo accountInfo() {
        // The broadcast only marks the fetch as done; the account info itself is then read from
        // GoldApp.
        awaitBroadcast("get_accountinfo", () -> DataCenter.getAccountInfoChecked(true));
        return GoldApp.getInstance().getAccountInfo();
    }

    // ---------------------------------------------------------------- screens

    /** Builds the manifest's launcher activity as Android starts it. */
    public static ActivityController<? extends Activity> startApp() {
        // Fails early if Robolectric built an application other than GoldApp, since the rest
        // relies on it.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GoldApp);
        // getLaunchIntentForPackage resolves the manifest's MAIN and LAUNCHER activity, as a home
        // screen would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        try {
            Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).create();
            // An activity that finishes in onCreate is not started or resumed (as on Android).
            if (!controller.get().isFinishing()) {
                // Follows Android's order after create; visible attaches the window, so views are
                // laid out and can be clicked or drawn.
                controller.start().postCreate(null).resume().visible();
            }
            // Idling lets work posted during start, such as a started intent, happen before the
            // caller looks.
            idleMainLooper();
            return controller;
        } catch (ClassNotFoundException e) {
            // A launcher class that cannot be loaded fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    /** The start with the tour already seen, on the MainActivity the launcher opens. */
    public static ActivityController<MainActivity> startMainActivity() {
        // Clearing Sync.TOUR makes the launcher skip the tour and go on to MainActivity.
        new SyncDao().clear(Sync.TOUR);
        Intent next = nextStartedActivity(startApp().get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible in one call.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        idleMainLooper();
        return controller;
    }

    /** The fragment on a page of MainActivity's pager (0 home, 1 invest, 2 account, 3 more). */
    public static Fragment mainPage(MainActivity main, int index) {
        return ((ViewPagerAdapter) main.idViewpager.getAdapter()).getItem(index);
    }

    /** Builds, creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startActivity(Intent intent) {
        try {
            // The cast is unchecked; a caller expecting another type fails with ClassCastException
            // where the result is assigned.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next intent the activity started, once it has started one. */
    public static Intent nextStartedActivity(Activity activity) {
        // peek waits without taking the intent; get then removes it, so the next call sees the
        // following one.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the activity of that type that the activity asked for next. */
    public static <T extends Activity> T startNextActivity(Activity from, Class<T> type) {
        Intent intent = nextStartedActivity(from);
        // A different target fails the test instead of being started.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return startActivity(intent);
    }

    /** Hands the finished activity's result back to the one that asked for it with the request. */
    public static void returnResult(Activity caller, Intent request, Activity finished) {
        // Robolectric delivers the finished activity's result code and data to the caller's
        // onActivityResult for that request.
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /**
     * A user's tap: the looper runs before (ButterKnife drops a second click within one pass of
     * the looper) and after it.
     */
    public static void click(View view) {
        // Idling first lets ButterKnife's re-enabling from an earlier click run, so this click is
        // not swallowed.
        idleMainLooper();
        // performClick would call the listener even on a disabled view, so enablement is asserted
        // to match what a real tap could do.
        assertTrue("enabled", view.isEnabled());
        // performClick returns true only when a click listener was called.
        assertTrue("clickable", view.performClick());
        idleMainLooper();
    }

    /** Draws the pattern (points numbered 1-9 row by row) on the activity's gesture pad. */
    public static void drawGesture(Activity activity, String pattern) {
        GestureContentView pad = findView(activity.getWindow().getDecorView(), GestureContentView.class);
        // For a pad of 300 by 400, side is 300 and cell 100; point 5 gives n 4, x = 0 + 100 + 50 =
        // 150 and y = 50 + 100 + 50 = 200.
        int side = Math.min(pad.getWidth(), pad.getHeight());
        assertTrue(side > 0);
        int cell = side / 3;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < pattern.length(); i++) {
            // Point 1 is n 0 and point 9 is n 8; n % 3 picks the column and n / 3 the row.
            int n = pattern.charAt(i) - '1';
            float x = (pad.getWidth() - side) / 2 + n % 3 * cell + cell / 2;
            float y = (pad.getHeight() - side) / 2 + n / 3 * cell + cell / 2;
            // All events share the first down time, so they form one gesture; the first point is
            // DOWN, the rest MOVE, and the last also gets an UP.
            touch(pad, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
            if (i == pattern.length() - 1) {
                touch(pad, down, MotionEvent.ACTION_UP, x, y);
            }
        }
        idleMainLooper();
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // A single pointer with meta state 0.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // dispatchTouchEvent returns only after the view has handled the event, so it can go back
        // to the pool here.
        event.recycle();
    }

    // ---------------------------------------------------------------- what a view tree shows

    /** The first view of the type in the tree, or null. */
    private static <T extends View> T findView(View view, Class<T> type) {
        // Depth first: the view itself is tested before its children, and the first match in tree
        // order wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        // The id must name a TextView in the tree; otherwise the cast or the null lookup throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The texts of the visible TextViews in the tree, in the tree's order. */
    public static List<String> shownTexts(View view) {
        List<String> out = new ArrayList<String>();
        // Only VISIBLE counts; an INVISIBLE or GONE view hides its whole subtree, though alpha and
        // clipping are not checked and empty texts are kept.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Whether a visible TextView in the tree shows the part. */
    public static boolean shows(View view, String part) {
        for (String text : shownTexts(view)) {
            // A substring match: the part "100" is found in a text "1,100.00".
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }

    public static boolean shows(Activity activity, String part) {
        return shows(activity.getWindow().getDecorView(), part);
    }

    /** Whether the latest dialog shows the part. */
    public static boolean dialogShows(String part) {
        // Uses ShadowDialog's latest dialog; if none was shown yet, the call throws
        // NullPointerException.
        return shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), part);
    }
}
