/*
 * Static helpers used across the app: toasts and notice broadcasts, status-bar height, date
 * strings, broadcast-receiver registration, network checks, caller-name lookup, WebView setup and
 * top-activity lookup. The class keeps no state of its own. Several methods reach
 * GoldApp.getInstance() for a Context, so they need the application object to exist first.
 * setupWebView combines NetUtils, FileUtils, ApiUtils and the app's session id into one WebView
 * configuration.
 */
package com.talvatia.app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.talvatia.app.GoldApp;
import com.talvatia.app.R;
import com.talvatia.app.service.DataCenter;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SystemUtils {

	public static void showToast(String toastString, Context context) {
		if (toastString != null && !"".equalsIgnoreCase(toastString)) {
			GoldApp.toastMgr.builder.showOnActivity(toastString, 0, context);
		}
	}

	/**
	 * Null or zero-length notices are dropped. Others go out as a broadcast through DataCenter
	 * under the key "notice"; nothing is kept in this class.
	 */
	public static void saveNotice(String notice) {
		if(notice != null && !"".equalsIgnoreCase(notice)){
			DataCenter.sendMessageBroadcast("notice", notice);
		}
		
	}
	
	public static void showToastResId(int toastStringResId) {
		// Resource id 0 is never a valid Android resource, so it is treated as no message.
		if (toastStringResId != 0) {
			GoldApp.toastMgr.builder.showResId(toastStringResId);
		}
	}

	/**
	 * Reads the status_bar_height id from the platform's internal dimen class by reflection and
	 * converts it to pixels. Any failure leaves the result at 0.
	 */
	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			// The field holds a boxed int resource id; toString plus parseInt turns it into a
			// plain int.
			int resId = Integer.parseInt(field.get(o).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(resId);
		} catch (Exception e) {
			logException(e);
		}
		// Fallback when reflection failed or gave 0. frame.top is where the visible area starts
		// below the screen top, which matches the status bar height while it is shown. A
		// non-Activity context gets 0.
		if (statusBarHeight == 0 && context instanceof Activity){
			Rect frame = new Rect();
			((Activity) context).getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(frame);
			statusBarHeight = frame.top;
		}
		return statusBarHeight;
	}

	public static void logEvent(String event, String json, Context context) {
	}

	public static void logEvent(String event, String content) {
	}

	public static void logEvent(String event, String content, String result) {
	}

	/**
	 * Formats the current moment as yyyy-MM-dd in the default locale and time zone. getTodayDate
	 * and getDateString return the same string.
	 */
	public static String getCurrentDate() {
		final Calendar calendar = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat(
				"yyyy-MM-dd");
		return df.format(calendar.getTime());
	}

	public static String getTodayDate() {
		final Calendar calendar = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat(
				"yyyy-MM-dd");// 设置日期格式
		return df.format(calendar.getTime());
	}

	public static String getDateString() {
		final Calendar calendar = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat(
				"yyyy-MM-dd");// 设置日期格式
		return df.format(calendar.getTime());
	}

	/**
	 * 24-hour hours and minutes, both with leading zeros.
	 */
	public static String getCurrentTime() {
		final Calendar calendar = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat(
				"HH:mm");// 设置日期格式
		return df.format(calendar.getTime());
	}

	/**
	 * Same layout as getCurrentDate but with dots. datetime must not be null, since
	 * Calendar.setTime reads it.
	 */
	public static String formatDotDate(Date datetime) {
		final Calendar calendar = Calendar.getInstance();

		calendar.setTime(datetime);
		SimpleDateFormat df = new SimpleDateFormat(
				"yyyy.MM.dd");// 设置日期格式
		return df.format(calendar.getTime());
	}

	public static String getNowDotDate() {
		// Gives the month abbreviation and day through formatMonthDay, not the dotted
		// year-month-day of formatDotDate.
		return formatMonthDay(new Date());
	}

	public static String formatDateString(String dateString) {
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		Date date = null;
		try {
			// The input must start with the full yyyy-MM-dd HH:mm:ss form; text after the seconds
			// is ignored. Text that fails to parse leaves date null, which is still passed on.
			date = format.parse(dateString);
		} catch (ParseException e) {
			date = null;
		}
		return formatMonthDay(date);
	}

	public static String formatMonthDay(Date date) {
		// %tb with Locale.US gives the English short month name, such as Jan. %te gives the day
		// without a leading zero, so a result looks like Jan.7. A null date makes each part the
		// text null.
		String m = String.format(Locale.US, "%tb", date);
		String d = String.format("%te", date);
		return m + "." + d;
	}

	public static String formatDateTime(Date datetime) {
		String dateFormat = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat format = new SimpleDateFormat(dateFormat);
		// A null datetime falls back to the current time.
		if (datetime != null) {
			return format.format(datetime.getTime());
		} else {
			return format.format(new Date().getTime());
		}

	}

	/**
	 * Any exception thrown by dismiss is swallowed, so callers need not check the dialog's state
	 * first.
	 */
	public static void dismissDialog(Dialog d) {
		if (d != null) {
			try {
				d.dismiss();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Registers the receiver for one action. It must later be unregistered on the same context.
	 */
	public static void registerReceiver(BroadcastReceiver receiver,
			String onEvent, Context context) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(onEvent);
		context.registerReceiver(receiver, filter);
	}

	public static void registerReceivers(BroadcastReceiver receiver,
			String[] onEvents, Context context) {
		// All actions share one filter, so one receiver gets every listed event and a single
		// unregister call removes them all. An empty array registers a filter that matches
		// nothing.
		IntentFilter filter = new IntentFilter();
		for (String onEvent : onEvents)
			filter.addAction(onEvent);
		context.registerReceiver(receiver, filter);
	}

	public static void unregisterReceiver(BroadcastReceiver receiver,
			Activity context) {
		// Nulls are ignored, and IllegalArgumentException, which Android throws for a receiver
		// that isn't registered, is swallowed, so a second call does nothing.
		if (receiver != null && context != null) {
			try {
				context.unregisterReceiver(receiver);
			} catch (IllegalArgumentException illegal) {
			}
		}
	}

	/**
	 * Behaves exactly like registerReceiver above.
	 */
	public static void registerReceiverCompat(BroadcastReceiver receiver,
			String onEvent, Context context) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(onEvent);
		context.registerReceiver(receiver, filter);
	}

	public static void registerReceiversCompat(BroadcastReceiver receiver,
			String[] onEvents, Context context) {
		IntentFilter filter = new IntentFilter();
		for (String onEvent : onEvents)
			filter.addAction(onEvent);
		context.registerReceiver(receiver, filter);
	}

	public static void unregisterReceiverCompat(BroadcastReceiver receiver,
												Activity context) {
		if (receiver != null && context != null) {
			try {
				context.unregisterReceiver(receiver);
			} catch (IllegalArgumentException illegal) {
			}
		}
	}

	public static void logVolleyError(String tag, VolleyError error) {
	}

	public static void logException(Exception e) {
	}

	/**
	 * Returns false as soon as any entry is CONNECTED and of type Wi-Fi or mobile. A missing
	 * ConnectivityManager, a null list or only other connected types, Ethernet for instance, all
	 * count as unavailable.
	 */
	public static boolean isNetworkUnavailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return true;
		} else {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						if ((info[i].getType() == ConnectivityManager.TYPE_WIFI)
								|| (info[i].getType() == ConnectivityManager.TYPE_MOBILE)) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Same check as the overload above, but it takes the application instance as the Context.
	 */
	public static boolean isNetworkUnavailable() {
		ConnectivityManager connectivity = (ConnectivityManager) GoldApp.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return true;
		} else {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						if ((info[i].getType() == ConnectivityManager.TYPE_WIFI)
								|| (info[i].getType() == ConnectivityManager.TYPE_MOBILE)) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Always the opposite of isNetworkUnavailable(context): true only for a CONNECTED Wi-Fi or
	 * mobile entry.
	 */
	public static boolean isWifiOrMobileConnected(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						if (info[i].getType() == ConnectivityManager.TYPE_WIFI) {
							return true;
						}
						if (info[i].getType() == ConnectivityManager.TYPE_MOBILE) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public static void logError(ExceptionInInitializerError error) {
	}

	public static void logError(StackOverflowError error) {
	}

	/**
	 * On Android the trace starts with VMStack.getThreadStackTrace, Thread.getStackTrace and this
	 * method, so index 3 is the caller. Wrapping the call in another helper shifts which method
	 * name comes back.
	 */
	public static String getCallerMethodName(Activity activity) {
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		StackTraceElement stackTraceElement = stackTrace[3];
		return stackTraceElement.getMethodName();
	}

	public static String getCallerMethodName() {
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		StackTraceElement ste = stackTrace[3];
		return ste.getMethodName();
	}

	/**
	 * Routes test output through logEvent under the event name t-out.
	 */
	public static void logTestOutput(String output) {
		logEvent("t-out", output);
	}

	/**
	 * WebView calls are bound to the thread that owns the view, so this must run there. Each call
	 * copies the current session id into the cookie store again.
	 */
	public static void setupWebView(WebView webView) {
		WebSettings webSettings = webView.getSettings();
		// View-state saving is turned off, so the page isn't restored from saved instance state.
		webView.setSaveEnabled(false);
		webView.setBackgroundColor(GoldApp.getInstance().getResources().getColor(R.color.bg_gray_light));

		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);

		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDefaultTextEncodingName("UTF-8");

		// The app's suffix is appended after the default user agent, so the WebView's own
		// identification stays in front; the result is logged.
		String s = webSettings.getUserAgentString() + " " + NetUtils.getUserAgentSuffix();
		webSettings.setUserAgentString(s);
		OutputUtils.logOutput(webSettings.getUserAgentString());

		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setBlockNetworkImage(false);
		// LOAD_NO_CACHE makes page loads skip the HTTP cache. DOM storage and the database and
		// app-cache stores set up below are separate from it.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDomStorageEnabled(true);
		// 开启 database storage API 功能
		webSettings.setDatabaseEnabled(true);
		// 开启 Application Caches 功能
		webSettings.setAppCacheEnabled(true);

		// Database and app-cache files share one app directory named web, created before the paths
		// are set.
		String cacheDirPath = FileUtils.getNamedDirPath("web");
		FileUtils.makeDirs(cacheDirPath);
		webSettings.setDatabasePath(cacheDirPath);
		webSettings.setAppCachePath(cacheDirPath);
		webSettings.setAppCacheEnabled(true);

		// 接下来是对WebView同步Cookie：

		CookieSyncManager.createInstance(GoldApp.getInstance());
		// The createInstance call just above must come before CookieSyncManager.getInstance, which
		// throws if no instance exists.
		CookieManager cookieManager = CookieManager.getInstance();
		String session = GoldApp.getInstance().getSessionId();

		// Without a session id no cookie is written, and cookie acceptance is left as it was.
		if(session != null){
			cookieManager.setAcceptCookie(true);
			String host = ApiUtils.getHost();
			// The session goes out as a PHPSESSID cookie for the API host. sync then pushes it
			// from memory to persistent storage.
			String cookieStrSession = "PHPSESSID=" + session;
			cookieManager.setCookie(host, cookieStrSession);
			CookieSyncManager cookiesyncmanager = CookieSyncManager.getInstance();
			cookiesyncmanager.sync();
		}

		// 取消长摁事件
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning true consumes every long press, so the WebView's own long-press
				// handling, such as text selection, never starts.
				return true;
			}
		});
	}

	/**
	 * getRunningTasks(1) returns at most the topmost task, and get(0) expects the list to be
	 * non-empty. getShortClassName drops the package prefix for classes inside it, giving for
	 * example .MainActivity.
	 */
	public static String getTopActivityName() {
		ActivityManager activityManager = ((ActivityManager) GoldApp.getInstance().getSystemService(
				Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
		ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
		return componentInfo.getShortClassName();
	}

	public static void logError(Throwable problem) {
	}

	public static void logError(UnsatisfiedLinkError error) {
	}

	public static void logError(OutOfMemoryError error) {
	}

	private static class DataUtils {
		public static boolean validate(String str) {
			return false;
		}
	}

}
