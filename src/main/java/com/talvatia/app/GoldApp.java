/*
 * Holds app-wide session and user state. On startup it sets up crash handling, logging, leak
 * detection and version info, then deletes stored user data unless a session id is already saved.
 * The user, account and profit objects live in fields backed by JSON preference entries, and their
 * getters rebuild them from that JSON when the field is null. login stores the session and user,
 * logout and token expiry clear them, and addHeaders turns the stored session id into cookie and
 * token headers. Activities are tracked through weak references, so toasts can appear on the
 * resumed activity and activities can be finished by class name.
 */
package com.talvatia.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.talvatia.app.bus.Codes;
import com.talvatia.app.bus.MainEvent;
import com.talvatia.app.data.CardDao;
import com.talvatia.app.data.MsgDao;
import com.talvatia.app.data.MyProdDao;
import com.talvatia.app.data.ProfitDao;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.data.TradeDao;
import com.talvatia.app.exception.CrashHandler;
import com.talvatia.app.interf.SimpleLife;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.AccountInfo;
import com.talvatia.app.table.Commission;
import com.talvatia.app.table.ProfitInfo;
import com.talvatia.app.table.User;
import com.talvatia.app.util.DensityUtils;
import com.talvatia.app.util.NetUtils;
import com.talvatia.app.util.OutputUtils;
import com.talvatia.app.util.PackageUtils;
import com.talvatia.app.util.SpUtils;
import com.talvatia.app.util.SystemUtils;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GoldApp extends Application {
    /**
     * Assigned at the start of onCreate; static callers such as toastMgr depend on onCreate having
     * run first.
     */
    private static GoldApp instance;
    private SharedPreferences prefs;
    private RefWatcher refWatcher;  //LeakCanary检测(内存泄露检测)
    /**
     * These defaults stay in place when the package lookup in onCreate fails.
     */
    public int versionCode = 1;
    public String versionName = "";
    /**
     * Used both as the preferences key for the stored session id and as the cookie name, so
     * addHeaders produces "PHPSESSID=<sid>".
     */
    private static final String sessionIdKey = "PHPSESSID";
    private static final String cookieKey = "Cookie";
    /**
     * Only login assigns this field; hasSession and addHeaders read the stored preference instead,
     * so after a restart this stays "" until the next login.
     */
    private String sessionId = "";
    public RequestQueue requestQueue = null;
    public ExecutorService cachedThreadPool = null;  // 缓存线程池
    public ExecutorService fixedThreadPool = null;  // 定长线程池
    /**
     * Starts from hasSession in onCreate. login and addHeaders (when a session id is stored) set
     * it to true; logout and clearSession set it to false.
     */
    private boolean loggedIn;
    private User user = null; //用户信息
    /**
     * These gesture flags live only in memory and are false again after a process restart.
     */
    private boolean gestureLocked = false;
    private boolean gestureUnlocked = false;

    public static GoldApp getInstance() {
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }

    // 获取Application实例对应的RefWatcher(内存泄露检测)
    public static RefWatcher getRefWatcher(Context context) {
        // The cast only succeeds when the application context is a GoldApp, meaning this class is
        // the one declared as the application.
        GoldApp app = (GoldApp) context.getApplicationContext();
        return app.refWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashHandler.getInstance().init(getApplicationContext());
        LogUtils.configAllowLog = true;
        LogUtils.configTagPrefix = "vcare";
        refWatcher = LeakCanary.install(this);
        try {
            // Flag 0 requests only basic package info; if the app's own package is not found, the
            // exception is logged and the defaults of 1 and "" are kept.
            PackageInfo info = getApplicationContext().getPackageManager().getPackageInfo(
                    this.getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SystemUtils.logException(e);
        }
        Log.LOG = false;// 友盟分享测试log 设置为false
        MobclickAgent.setDebugMode(false);
        // prefs must be assigned before hasSession and clearUserPrefs run below, because both read
        // it.
        prefs = getSharedPreferences("jtx",
                MODE_PRIVATE);

        // With no stored session id, leftover user, account, profit and gesture entries from an
        // earlier session are removed.
        loggedIn = hasSession();
        if (!loggedIn) {
            clearUserPrefs();
        }

        /** Toast init */
        toastMgr.builder.init(this);
        registerActivityLifecycleCallbacks(new SimpleLife() {
            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                // Only the most recently resumed activity is kept. The weak reference does not
                // keep a destroyed activity alive, and nothing clears it on pause.
                currentActivity = new WeakReference<Activity>(activity);
            }

        });
    }

    /**
     * Nulls the cached objects so the getters fall back to preferences, then removes those same
     * entries, so later reads produce fresh empty objects.
     */
    private void clearUserPrefs() {
        user = null;
        profitInfo = null;
        accountInfo = null;
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(sessionIdKey);
        editor.remove("user_obj"); //用户
        editor.remove("account_info");
        editor.remove("profit_info");
        editor.remove("gesture");
        editor.apply();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }


    /****************** User ******************/
    @SuppressLint("CommitPrefEdits")
    public final void setUser(User user) {
        this.user = user;
        // Persists the user as JSON so getCurrentUser can rebuild it after the process restarts.
        SpUtils.putAppPref("user_obj",
                new Gson().toJson(user, User.class));
    }

    /**
     * Returns the cached user if there is one. Otherwise it parses the stored JSON and overwrites
     * its sid with the stored session id. A parsed user is cached. When Gson yields null, a new
     * User carrying only the sid is returned but not cached, so each call builds it again.
     */
    public User getCurrentUser() {
        User cachedUser = null;
        if (this.user != null) {
            cachedUser = this.user;
        } else {
            String json = (String) SpUtils.getAppPref(
                    "user_obj", "");
            Gson gson = new Gson();
            cachedUser = gson.fromJson(json, User.class);
            if (cachedUser == null) {
                SystemUtils.logEvent("test-user", "==null");
                cachedUser = new User();
                SystemUtils.logEvent("test-user", "uid is" + cachedUser.getId());
                cachedUser.setSid(String.valueOf(SpUtils.getAppPref(
                        sessionIdKey, "")));
            } else {
                SystemUtils.logEvent("test-user", "!==null uid is " + cachedUser.getId());
                cachedUser.setSid(String.valueOf(SpUtils.getAppPref(sessionIdKey, "")));
                this.user = cachedUser;
            }
        }
        return cachedUser;
    }

    /**
     * Same parsing as getCurrentUser, but it never reads or fills the cache, so each call returns
     * a separate object.
     */
    public User readUserFromPrefs() {
        String json = (String) SpUtils.getAppPref(
                "user_obj", "");
        Gson gson = new Gson();
        User tempUser = gson.fromJson(json, User.class);
        if (tempUser == null) {
            tempUser = new User();
            tempUser.setSid(String.valueOf(SpUtils.getAppPref(sessionIdKey, "")));
        } else {
            tempUser.setSid(String.valueOf(SpUtils.getAppPref(sessionIdKey, "")));
        }
        return tempUser;
    }

    /**
     * Unlike getCurrentUser, this can return null, for example after logout or before any user has
     * been loaded.
     */
    public User getCachedUser() {
        return user;
    }

    /**
     * These accessors go through getCurrentUser, which never returns null, so they never
     * dereference a null user.
     */
    public String getAvatar() {
        return getCurrentUser().getAvatar();
    }

    public long getCurrentUserId() {
        return getCurrentUser().getId();
    }

    public String getNickname() {
        return getCurrentUser().getNickname();
    }

    public String getMobile() {
        return getCurrentUser().getMobile();
    }

    public boolean isVip() {
        return getCurrentUser().isVip();
    }

    /**
     * Changes only the in-memory object; the stored user_obj is unchanged until setUser or login
     * writes it again.
     */
    public void setVip(boolean vip) {
        getCurrentUser().setVip(vip);
    }

    /** 用户的账户资产 **/
    private AccountInfo accountInfo = new AccountInfo();

    /**
     * The field starts as an empty AccountInfo, so it only reloads from preferences after
     * clearUserPrefs or clearUserData set it to null. A missing or unparsable entry gives an
     * uncached empty object.
     */
    public AccountInfo getAccountInfo() {
        if (this.accountInfo != null) return this.accountInfo;
        String json = (String) SpUtils.getAppPref(
                "account_info", "");
        Gson gson = new Gson();
        AccountInfo accountInfo = gson.fromJson(json, AccountInfo.class);
        if (accountInfo == null) {
            accountInfo = new AccountInfo();
        } else {
            this.accountInfo = accountInfo;
        }
        return accountInfo;
    }

    /**
     * Updates the cache and the stored JSON together, so a later reload after clearing returns
     * this value.
     */
    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
        SpUtils.putAppPref("account_info",
                new Gson().toJson(accountInfo, AccountInfo.class));
    }

    /** 用户的当前盈亏数据 **/
    private ProfitInfo profitInfo = new ProfitInfo();

    /**
     * Follows the same cache-then-preferences pattern as getAccountInfo, keyed by "profit_info".
     */
    public ProfitInfo getProfitInfo() {
        if (this.profitInfo != null) return this.profitInfo;
        String json = (String) SpUtils.getAppPref(
                "profit_info", "");
        Gson gson = new Gson();
        ProfitInfo profitInfo = gson.fromJson(json, ProfitInfo.class);
        if (profitInfo == null) {
            profitInfo = new ProfitInfo();
        } else {
            this.profitInfo = profitInfo;
        }
        return profitInfo;
    }

    public void setProfitInfo(ProfitInfo profitInfo) {
        this.profitInfo = profitInfo;
        SpUtils.putAppPref("profit_info",
                new Gson().toJson(this.profitInfo, ProfitInfo.class));
    }

    /** 佣金数据 */
    public Commission commission = new Commission();

    /**
     * 清除个人中心用户相关数据
     */
    public void clearUserData() {
        // Unlike clearUserPrefs, this keeps the session id and user. It clears the account and
        // profit entries and empties the local tables; the sync table uses deleteExceptTour rather
        // than deleteAll.
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("account_info"); //账户资产
        editor.remove("profit_info");  //当前盈亏

        profitInfo = null;
        accountInfo = null;

        editor.apply();
        new SyncDao().deleteExceptTour();
        new MyProdDao().deleteAll();
        new CardDao().deleteAll();
        new MsgDao().deleteAll();
        new ProfitDao().deleteAll();
        new TradeDao().deleteAll();
    }

    /**
     * Package-private so that toastMgr can read it; it is set by the lifecycle callback registered
     * in onCreate.
     */
    WeakReference<Activity> currentActivity = null;

    /**
     * Filled only by addActivity. References whose activity has been collected stay in the list
     * and are skipped by every loop over it.
     */
    private List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    /**
     * Compares runtime classes, so it logs whenever another instance of the same activity class is
     * still reachable through the list.
     */
    public void checkActivityLeak(BaseActivity baseActivity) {
        for (WeakReference<Activity> activity : activities) {
            if (activity.get() != null)
                if (activity.get().getClass() == baseActivity.getClass()) {
                    SystemUtils.logEvent("test-leak", baseActivity.getLocalClassName() + "is leak");
                }
        }
    }

    @SuppressLint("CommitPrefEdits")
    public final void login(String sessionId, User user) {
        // Sets the in-memory state and stores both the user JSON and the session id, so hasSession
        // is true on the next startup.
        loggedIn = true;
        this.user = user;
        SpUtils.putAppPref("user_obj",
                new Gson().toJson(user, User.class));
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(sessionIdKey, sessionId);
        editor.apply();
        this.sessionId = sessionId;
    }

    public void setGestureLockedIgnoreNetError(boolean locked) {
        this.gestureLocked = locked;
    }

    public boolean isGestureLockedIgnoreNetError() {
        return this.gestureLocked;
    }

    public boolean isGestureUnlocked() {
        return gestureUnlocked;
    }

    public void setGestureUnlocked(boolean isUnlocked) {
        this.gestureUnlocked = isUnlocked;
    }

    /**
     * Example: with stored sid "abc" and an existing Cookie "x=1", Cookie becomes "PHPSESSID=abc;
     * x=1" and token becomes "abc". With no stored sid, token is "0" and Cookie is left unchanged.
     * In both cases device, channel and User-Agent are added.
     */
    public final void addHeaders(Map<String, String> params) {
        String sid = prefs.getString(sessionIdKey, "");

        if ((sid != null ? sid.length() : 0) > 0) {
            StringBuilder cookie = new StringBuilder();
            cookie.append(sessionIdKey);
            cookie.append("=");
            cookie.append(sid);
            if (params.containsKey(cookieKey)) {
                cookie.append("; ");
                cookie.append(params.get(cookieKey));
            }
            params.put(cookieKey, cookie.toString());
            params.put("token", sid);// post带上 token请求头
            loggedIn = true;
        } else {
            params.put("token", "0");
        }
        params.put("device", "android");
        // The channel comes from the UMENG_CHANNEL meta-data entry in the manifest.
        params.put("channel", PackageUtils.getMetaDataValue(GoldApp.getInstance(), "UMENG_CHANNEL"));
        params.put("User-Agent", NetUtils.getUserAgent());
    }

    /******************** user end ********************/

    /**
     * 检查服务器还是本地返回的accesstoken过期
     */
    public void handleTokenExpired() {
        // Listeners are notified through the broadcast and the event bus before logout clears the
        // stored session and user.
        OutputUtils.logOutput("tokenstep1");
        DataCenter.sendMessageBroadcast("notice", "请先登录");
        EventBus.getDefault()
                .post(new MainEvent(Codes.TOKEN_EXPIRED));
        logout();
    }

    @SuppressLint("CommitPrefEdits")
    public void logout() {
        // Unlike clearUserData, this leaves the local tables and commission as they are.
        loggedIn = false;
        clearUserPrefs();
    }

    /**
     * Removes only the session id; the user, account and profit entries stay in preferences.
     */
    public void clearSession(boolean fromServer) {
        loggedIn = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(sessionIdKey);
        editor.apply();
    }

    public boolean hasSession() {
        String sessionId = prefs.getString(sessionIdKey, "");
        return sessionId.length() > 0;
    }

    /**
     * Created on first use with the application as context, then the same queue is reused.
     */
    public RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    public ExecutorService getCachedThreadPool() {
        if (cachedThreadPool == null) {
            cachedThreadPool = Executors.newCachedThreadPool();
        }
        return cachedThreadPool;
    }

    public ExecutorService getFixedThreadPool() {
        if (fixedThreadPool == null) {
            // At most two tasks run at once; any others wait in the pool's queue.
            fixedThreadPool = Executors.newFixedThreadPool(2);
        }
        return fixedThreadPool;
    }

    /**
     * A single-constant enum that holds one Toast, reused so that each showOnActivity call updates
     * the same toast.
     */
    public enum toastMgr {
        builder;
        private View view;
        Toast toast;

        @SuppressLint("ShowToast")
        private void init(Context context) {
            // The view is taken from a makeText toast because setText on a Toast only works when
            // its view has the standard message text.
            view = Toast.makeText(context, "", Toast.LENGTH_SHORT).getView();
            toast = new Toast(context);
            toast.setView(view);
        }

        /**
         * Shows the toast on the resumed activity while that activity still exists; otherwise it
         * falls back to a plain toast on the application context. Both paths use LENGTH_LONG.
         */
        public void show(final CharSequence text) {
            if (GoldApp.getInstance().currentActivity != null && GoldApp.getInstance().currentActivity.get() != null
                    && GoldApp.getInstance().currentActivity.get() instanceof Activity) {
                showOnActivity(text, Toast.LENGTH_LONG, GoldApp.getInstance().currentActivity.get());
            } else {
                Toast.makeText(GoldApp.getInstance(), text, Toast.LENGTH_LONG).show();
            }
        }

        public void showResId(int resid) {
            show(GoldApp.getInstance().getResources().getString(resid));
        }

        public void showOnActivity(final CharSequence text,
                                   final int duration,
                                   final Context context) {
            // Non-activity contexts get a plain toast at the default position, and the duration
            // argument is ignored.
            if (context == null || !(context instanceof Activity)) {
                Toast.makeText(GoldApp.getInstance(), text, Toast.LENGTH_LONG).show();
            } else {
                ((Activity) context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        toast.setText(text);
                        toast.setDuration(duration);
                        // Places the toast at the top, centred horizontally, 88dp down from the
                        // top edge.
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DensityUtils.dip2px(88.0F));
                        toast.show();
                    }
                });
            }
        }
    }

    /**
     * Each live activity's package plus local class name is compared with the class name, ignoring
     * case. Every match is finished, and the comparison lines are logged as "name-target-result".
     */
    public void finishActivity(Class c) {
        StringBuilder s = new StringBuilder("");
        for (WeakReference<Activity> activity : activities) {
            if (activity.get() != null) {
                s.append(activity.get().getPackageName() + "." + activity.get().getLocalClassName());
                s.append("-");
                s.append(c.getName());
                s.append("-");
                // Package plus local class name rebuilds the full name only for activities inside
                // the app package, e.g. "com.talvatia.app" + "." + "ui.MainActivity".
                s.append((activity.get().getPackageName() + "." + activity.get().getLocalClassName()).equalsIgnoreCase(c.getName()));
                s.append("\n");
                if ((activity.get().getPackageName() + "." + activity.get().getLocalClassName()).equalsIgnoreCase(c.getName()))
                    activity.get().finish();
            }
        }
        SystemUtils.logEvent("test-check", s.toString());
    }

    public void addActivity(Activity a) {
        activities.add(new WeakReference<Activity>(a));
    }

    /**
     * Removes every entry whose activity has the same class as the argument, not just that one
     * instance.
     */
    public void removeActivity(Activity baseActivity) {
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> activity = iterator.next();
            if (activity.get() != null)
                if (activity.get().getClass() == baseActivity.getClass()) {
                    iterator.remove();
                }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only logs the trim level; no memory is released here.
        switch (level) {
            case TRIM_MEMORY_BACKGROUND:
                LogUtils.e("TRIM_MEMORY_BACKGROUND");
                break;
            case TRIM_MEMORY_COMPLETE:
                LogUtils.e("TRIM_MEMORY_COMPLETE");
                break;
            case TRIM_MEMORY_MODERATE:
                LogUtils.e("TRIM_MEMORY_MODERATE");
                break;
            case TRIM_MEMORY_RUNNING_CRITICAL:
                LogUtils.e("TRIM_MEMORY_RUNNING_CRITICAL");
                break;
            case TRIM_MEMORY_RUNNING_LOW:
                LogUtils.e("TRIM_MEMORY_RUNNING_LOW");
                break;
            case TRIM_MEMORY_RUNNING_MODERATE:
                LogUtils.e("TRIM_MEMORY_RUNNING_MODERATE");
                break;
            case TRIM_MEMORY_UI_HIDDEN:
                LogUtils.e("TRIM_MEMORY_UI_HIDDEN");
                break;
            default:
                LogUtils.e("TRIM_MEMORY_RUNNING_UNKNOWN");
                break;
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Finishes each tracked activity that still exists, then ends the process with
        // System.exit(0).
        for (WeakReference<Activity> activity : activities) {
            if (activity.get() != null) {
                activity.get().finish();
            }
        }
        System.exit(0);

    }
}
