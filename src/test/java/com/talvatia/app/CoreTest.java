/*
 * Checks the layer beneath the screens: GoldApp's start and login state and how they persist in
 * the jtx prefs, the database and its tables, the DAO helpers, the input validation rules, and two
 * DataCenter utilities. restart builds a second GoldApp on the same base context so a test can
 * write state, simulate a new process and check what survived. The helper cached by
 * OpenHelperManager is cleared first, so the new instance opens its own database helper. Tests run
 * with no logged-in user unless they call login themselves.
 */
package com.talvatia.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.talvatia.app.data.MsgDao;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Msg;
import com.talvatia.app.table.Sync;
import com.talvatia.app.table.User;
import com.talvatia.app.util.ValiUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The core layer: GoldApp's start and login state, the local DB, and the rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void appStartsLoggedOutWithPrefsAndDatabase() throws Exception {
        GoldApp app = (GoldApp) RuntimeEnvironment.getApplication();
        assertSame(app, GoldApp.getInstance());
        assertEquals("1.0", app.versionName);
        assertFalse(app.isLoggedIn());

        // Left from an earlier run without a session: the next start wipes them.
        SharedPreferences prefs = app.getSharedPreferences("jtx", Context.MODE_PRIVATE);
        // commit writes synchronously, so both values are stored before restart reads them.
        prefs.edit().putString("user_obj", "{\"id\":7}").putString("gesture", "123").commit();
        app = restart();
        assertFalse(app.isLoggedIn());
        assertFalse(prefs.contains("user_obj"));
        assertFalse(prefs.contains("gesture"));

        Set<String> tables = new HashSet<String>();
        // All tables in the SQLite schema are listed through the helper MsgDao opens.
        Cursor c = new MsgDao().getHelper().getReadableDatabase()
                .rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (c.moveToNext()) {
            tables.add(c.getString(0));
        }
        c.close();
        for (String t : new String[] {"user", "sync", "bank", "bar", "product", "card", "msg", "trade",
                "myprod", "profit", "sprod", "cprod", "tprod", "bonus", "packet"}) {
            assertTrue(t, tables.contains(t));
        }
        // The database file is kept under getFilesDir as jtx.db.
        assertTrue(new File(app.getFilesDir(), "jtx.db").exists());
    }

    @Test
    public void loginStateIsKeptAcrossARestart() throws Exception {
        GoldApp app = (GoldApp) RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(42);
        user.setMobile("13900000001");
        // login stores the token and the user; the restart below shows they come back from
        // storage, not from the old instance's memory.
        app.login("tok", user);

        app = restart();
        assertTrue(app.isLoggedIn());
        assertTrue(app.hasSession());
        assertEquals(42, app.getCurrentUserId());
        assertEquals("13900000001", app.getCurrentUser().getMobile());

        app.logout();
        app = restart();
        assertFalse(app.isLoggedIn());
        assertFalse(app.hasSession());
        // After logout the current user id falls back to 0.
        assertEquals(0, app.getCurrentUserId());
    }

    @Test
    public void daoSavesAndReadsBack() {
        MsgDao dao = new MsgDao();
        Msg sys = new Msg();
        sys.setId(1);
        sys.setTitle("公告");
        sys.setIsSys(true);
        Msg own = new Msg();
        own.setId(2);
        own.setTitle("到账");
        dao.safeSave(sys);
        dao.safeSave(own);
        own.setRead(true);
        // Saving an id that already exists updates its row, so own ends up as one row with read
        // set.
        dao.safeSave(own);

        // queryByAttr matches a column value, and only own has isSys false; countSys then counts
        // the single system message.
        List<Msg> mine = dao.queryByAttr("isSys", false);
        assertEquals(1, mine.size());
        assertEquals("到账", mine.get(0).getTitle());
        assertTrue(mine.get(0).isRead());
        assertEquals("公告", dao.getById(1).getTitle());
        assertEquals(1, dao.countSys());
    }

    @Test
    public void syncDaoTellsWhenCachedDataIsStale() {
        SyncDao dao = new SyncDao();
        // A key that was never cleared starts dirty, and markDirty sets it back after a clear.
        assertTrue(dao.isDirty(Sync.MSG));
        dao.clear(Sync.MSG);
        assertFalse(dao.isDirty(Sync.MSG));
        dao.markDirty(Sync.MSG);
        assertTrue(dao.isDirty(Sync.MSG));

        // Data flags are kept per id, so clearing product detail 9 leaves 10 dirty.
        assertTrue(dao.isDataDirty(Sync.PRODUCT_DETAIL, "9"));
        dao.clearData(Sync.PRODUCT_DETAIL, "9");
        assertFalse(dao.isDataDirty(Sync.PRODUCT_DETAIL, "9"));
        assertTrue(dao.isDataDirty(Sync.PRODUCT_DETAIL, "10"));
    }

    @Test
    public void validationRules() {
        // An 11-digit number starting with 1 passes, while a leading 2 or only ten digits fails; a
        // 6-character password passes, while 5 characters or a space fails.
        assertTrue(ValiUtils.isPhoneNumber("13912345678"));
        assertFalse(ValiUtils.isPhoneNumber("23912345678"));
        assertFalse(ValiUtils.isPhoneNumber("1391234567"));
        assertTrue(ValiUtils.isValidPassword("abc123"));
        assertFalse(ValiUtils.isValidPassword("abc12"));
        assertFalse(ValiUtils.isValidPassword("abc 123"));
        // An 18-character ID ending in X passes and a 10-digit one fails; a name with a space is
        // invalid.
        assertTrue(ValiUtils.isIdCardNumber("11010519491231002X"));
        assertFalse(ValiUtils.isIdCardNumber("1101051949"));
        assertFalse(ValiUtils.isInvalidName("张三"));
        assertTrue(ValiUtils.isInvalidName("张 三"));
    }

    @Test
    public void joinPathAndParseResultPair() throws Exception {
        // Each argument is appended as its own path segment with a trailing slash, and text is
        // URL-encoded, so the space in 张 三 becomes +.
        assertEquals("https://h/dev/user/setUsername/42/%E5%BC%A0+%E4%B8%89/",
                DataCenter.joinPath("https://h/dev/user/setUsername", 42, "张 三"));

        // ret and data come back as strings, with numeric data such as 60 turned into "60"; when
        // both keys are missing the pair falls back to FAIL and the net timeout message.
        assertArrayEquals(new String[] {"FAIL", "手机号或密码错误"},
                DataCenter.parseResultPair(new JSONObject("{\"ret\":\"FAIL\",\"data\":\"手机号或密码错误\"}")));
        assertArrayEquals(new String[] {"SUCCESS", "60"},
                DataCenter.parseResultPair(new JSONObject("{\"ret\":\"SUCCESS\",\"data\":60}")));
        assertArrayEquals(new String[] {"FAIL", GoldApp.getInstance().getString(R.string.msg_net_timeout)},
                DataCenter.parseResultPair(new JSONObject("{}")));
    }

    /**
     * A restart: a new GoldApp attached to the same base context (so it finds the same prefs "jtx"
     * and DB files a new process would), with onCreate run as Android runs it at process start.
     */
    static GoldApp restart() throws Exception {
        // Clearing the cached helper makes the new GoldApp open its own database helper instead of
        // reusing the old instance's.
        OpenHelperManager.setHelper(null);
        GoldApp app = new GoldApp();
        // attachBaseContext is protected in ContextWrapper, so it is reached by reflection.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, GoldApp.getInstance().getBaseContext());
        app.onCreate();
        return app;
    }
}
