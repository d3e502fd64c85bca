/*
 * Static facade that the screens call for data and server actions. Each call either reads cached
 * rows from a DAO, or picks one of three branches: answer locally when isDummyMode is true,
 * broadcast "timeout" when the network is down, or hand the work to a numbered DataCenter$N task
 * on ThreadUtils. Outcomes of launched tasks reach callers as broadcasts, as the login task shows.
 * So the boolean most methods return says whether the work is already settled, not whether the
 * server agreed. SyncDao dirty flags, keyed by small integers, decide whether a refresh contacts
 * the server at all.
 */
package com.talvatia.app.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talvatia.app.GoldApp;
import com.talvatia.app.R;
import com.talvatia.app.data.BankDao;
import com.talvatia.app.data.BarDao;
import com.talvatia.app.data.BonusDao;
import com.talvatia.app.data.CProdDao;
import com.talvatia.app.data.CardDao;
import com.talvatia.app.data.MsgDao;
import com.talvatia.app.data.MyProdDao;
import com.talvatia.app.data.ProductDao;
import com.talvatia.app.data.ProfitDao;
import com.talvatia.app.data.SProdDao;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.data.TProdDao;
import com.talvatia.app.data.TradeDao;
import com.talvatia.app.table.AccountInfo;
import com.talvatia.app.table.Bank;
import com.talvatia.app.table.CProd;
import com.talvatia.app.table.Card;
import com.talvatia.app.table.Msg;
import com.talvatia.app.table.Product;
import com.talvatia.app.table.Profit;
import com.talvatia.app.table.SProd;
import com.talvatia.app.table.Trade;
import com.talvatia.app.table.User;
import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.DummyUtils;
import com.talvatia.app.util.NetUtils;
import com.talvatia.app.util.SpUtils;
import com.talvatia.app.util.StringUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.util.ThreadUtils;
import com.talvatia.app.util.TradeUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataCenter {

	/**
	 * Compared case-insensitively against the "ret" value by the login task.
	 */
	public static final String RESULT_SUCCESS = "SUCCESS";
	public static final String RESULT_FAIL = "FAIL";
	public static final String RESULT_NET_ERROR = "NETERROR";
	public static final String RESULT_INTERVAL = "INTERVAL";
	/**
	 * KEY_RET and KEY_DATA are read from server JSON by parseResultPair, while outgoing broadcasts
	 * carry KEY_RET and KEY_MSG. So the server's "data" value reaches receivers under "msg".
	 */
	public static final String KEY_RET = "ret";
	public static final String KEY_DATA = "data";
	public static final String KEY_MSG = "msg";
	public static final String KEY_FORCE = "force";
	public static final String KEY_END = "end";
	public static final String KEY_POSITION = "position";
	public static final String KEY_OFFSET = "offset";
	private static final String KEY_STATUS = "status";

	/**
	 * Only used to delay the local runnable on register's isDummyMode path.
	 */
	private static final long DELAY_MILLIS = 100;

	// ///////////////////////////////////////
	// Login
	// ///////////////////////////////////////

	public static boolean loginByMobile(String userPhone, String pwd) {
		User user = new User();
		user.setPwd(pwd);
		user.setMobile(userPhone);

		return loginUser(user);
	}

	public static boolean loginUser(User user) {
		return loginUserChecked(user, false);
	}

	/**
	 * Returns true only on the isDummyMode path, where login completes before returning. Otherwise
	 * false, and the outcome arrives as a "login" or "timeout" broadcast. With force set,
	 * DataCenter$1$1$1 skips the "login" broadcast, so a forced login is silent to receivers.
	 */
	public static boolean loginUserChecked(User user, boolean force) {
		boolean loggedIn = false;

		if (isDummyMode()) {
			user.setToken("8888");
			GoldApp.getInstance().login("888", user);
			SpUtils.clearGesturePassword();
			loggedIn = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$1(user, force));
		}

		return loggedIn;
	}

	/**
	 * Every local-answer branch in this class depends on GoldApp.isGestureUnlocked through this
	 * single check.
	 */
	private static boolean isDummyMode() {
		return GoldApp.getInstance().isGestureUnlocked();
	}

	public static void logout() {
		GoldApp.getInstance().logout();
	}

	/**
	 * A null error is ignored. Every non-null error sends the same "timeout" broadcast in either
	 * branch, so receivers cannot tell a timeout from other failures. The error is then logged,
	 * and a server response, if present, is also reported to MobclickAgent with its status code.
	 */
	public static void reportVolleyError(VolleyError error) {
		if (error != null) {
			if (error instanceof TimeoutError || error instanceof ParseError) {
				Intent intent = new Intent();
				intent.setAction("timeout");
				GoldApp.getInstance().sendBroadcast(intent);
			} else {
				Intent intent = new Intent();
				intent.setAction("timeout");
				GoldApp.getInstance().sendBroadcast(intent);

			}

			SystemUtils.logVolleyError(error.getMessage(), error);

			if (error.networkResponse != null) {
				byte[] errorData = error.networkResponse.data;
				// new String(byte[]) decodes the body with the platform default charset.
				SystemUtils.logEvent("server_error", new String(errorData));

				String errorUrl = null;
				MobclickAgent.reportError(GoldApp.getInstance(), "error_url:\n"
						+ errorUrl + "\n" + "error_code:\n"
						+ error.networkResponse.statusCode + "\n"
						+ "error_msg:\n" + new String(errorData));
			}
		}
	}

	// ///////////////////////////////////////
	// Product
	// ///////////////////////////////////////

	public static boolean getSmsForLoginpwd(String mobile) {
		// Type code 1 here and 2 in getSmsForPaypwd are forwarded unchanged to the DataCenter$3
		// task.
		return getSmsByType(mobile, 1);
	}

	public static boolean getSmsForPaypwd(String mobile) {
		return getSmsByType(mobile, 2);
	}

	/**
	 * True only on the isDummyMode path; the server check's outcome comes back asynchronously.
	 */
	public static boolean checkMobile(final String mobile) {
		boolean success = false;

		if (isDummyMode()) {
			success = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$2(mobile));
		}

		return success;
	}

	public static boolean getSmsByType(final String mobile, final int type) {
		boolean success = false;

		if (isDummyMode()) {
			success = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$3(mobile, type));
		}

		return success;
	}

	public static Product getProduct(long productId) {
		return getProductByType(productId, 1);
	}

	public static Product getProductByType(long productId, int type) {
		String sid = String.valueOf(productId);
		// ProductDao is always read first. Types 2, 3 and 4 replace that row with the SProdDao,
		// CProdDao or TProdDao row, and any other type, 1 included, keeps the ProductDao row. For
		// example, type 3 with id 7 returns CProdDao.getById("7").
		Product product = new ProductDao().getById(sid);
		switch (type) {
		case 2:
			product = new SProdDao().getById(sid);
			break;
		case 3:
			product = new CProdDao().getById(sid);
			break;
		case 4:
			product = new TProdDao().getById(sid);
			break;
		}

		// The cached row is returned as it is now; the DataCenter$4 fetch started here cannot
		// change the value already handed back.
		if (!isDummyMode()) {
			if (isNetworkUnavailable()) {
				broadcastTimeout();
			} else {
				ThreadUtils.execute(new DataCenter$4(productId, type));
			}
		}

		return product;
	}

	public static CProd findCProdByCode(String code) {
		CProd cProd = new CProdDao().queryOneByAttr("code", code);

		return cProd;
	}

	public static boolean fetchCustProduct(final String productCode) {
		boolean success = false;

		if (isDummyMode()) {
			success = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$5(productCode));
		}

		return success;
	}

	/**
	 * On the isDummyMode path a missing row becomes a new Product carrying only the id, so that
	 * path never returns null. The other path may return null.
	 */
	public static Product getProductOrDummy(long productId) {
		Product product = null;
		if (isDummyMode()) {
			ProductDao dao = new ProductDao();
			product = dao.queryOneByAttr("id", productId);
			if (product == null) {
				product = new Product();
				product.setId(productId);
			}
		} else {
			product = new ProductDao().queryOneByAttr("id",
					productId);
		}
		return product;
	}

	public static Product findSProdById(long productId) {
		Product product = new SProdDao()
				.queryOneByAttr("id", productId);
		return product;
	}

	/**
	 * Returns true when no fetch was needed. It returns false when offline or when sync key 5 for
	 * this product is dirty or force is set. The product row is read before the task starts and is
	 * passed to DataCenter$6.
	 */
	public static boolean syncProductIfDirty(long productId, boolean force) {
		boolean dataIsClean = true;
		ProductDao dao = new ProductDao();
		Product product = dao.getById(String.valueOf(productId));

		if (!isDummyMode()) {
			if (isNetworkUnavailable()) {
				broadcastTimeout();

				dataIsClean = false;
			} else {
				SyncDao syncDao = new SyncDao();
				if (syncDao.isDataDirty(5, String.valueOf(productId))
						|| force) {
					dataIsClean = false;

					ThreadUtils.execute(new DataCenter$6(productId, product));
				}
			}
		}

		return dataIsClean;
	}

	// ///////////////////////////////////////
	// Registration
	// ///////////////////////////////////////

	public static boolean register(final String mobile, String smsCode,
			final String pwd, String inviteCode, final Context context) {
		// True only on the isDummyMode path, where DataCenter$7 runs on the main looper 100 ms
		// later with mobile, pwd and context.
		boolean ok = true;

		if (isDummyMode()) {
			Handler h = new Handler(Looper.getMainLooper());
			h.postDelayed(new DataCenter$7(mobile, pwd, context), DELAY_MILLIS);
		} else if (isNetworkUnavailable()) {
			ok = false;

			// Unlike most methods, the timeout goes through the caller's context rather than
			// GoldApp.
			broadcastTimeoutTo(context);
		} else {
			// This path does not use ThreadUtils: a JGet is queued on the shared Volley request
			// queue, and DataCenter$8 receives mobile, pwd and context for the reply.
			String url = StringUtils.joinWithSlash(ApiUtils.getRegisterUrl(),
					mobile, smsCode, pwd, ApiUtils.orDash(inviteCode));
			JGet request = new JGet(url, new DataCenter$8(mobile, pwd, context));

			NetUtils.getRequestQueue().add(request);
			ok = false;
		}

		return ok;
	}

	public static boolean resetPwd(final String mobile, final String pwd,
			final String code, final Context context) {
		boolean ok = false;

		if (isDummyMode()) {
			User user = new User();
			// Locally, a blank User is logged in, so no mobile or id is set on it.
			GoldApp.getInstance().login("888", user);
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$9(mobile, code,
					pwd, context));
		}
		return ok;
	}

	public static boolean setPayPassword(final String mobile, final String newPwd,
			final String code, final Context context) {
		boolean ok = true;

		if (isDummyMode()) {
			// Requires a current user, because the result of getCurrentUser is dereferenced
			// immediately.
			User user = GoldApp.getInstance().getCurrentUser();
			user.setHasPaypwd(true);
			GoldApp.getInstance().login("888", user);
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();

			ok = false;
		} else {
			ThreadUtils.execute(new DataCenter$10(mobile, code,
					newPwd, context));

			ok = false;
		}

		return ok;
	}

	/**
	 * Joins parts with "/" and URL-encodes every part after the first, so the first part can hold
	 * a base that already contains slashes. It always ends with "/": joinPath("base", "a b", 5)
	 * gives "base/a+b/5/", joinPath("base") gives "base/", and no parts gives "".
	 */
	public static String joinPath(Object... parts) {
		String result = "";

		int len = parts.length;
		if (len != 0) {
			StringBuilder buf = new StringBuilder();
			buf.append(parts[0]);

			for (int i = 1; i < len; i++) {
				buf.append('/').append(urlEncode(parts[i]));
			}

			// Encoded parts turn "/" into %2F, so only an unencoded first part can already end
			// with a slash.
			if (buf.lastIndexOf("/") != buf.length() - 1) {
				buf.append('/');
			}

			result = buf.toString();
		}

		return result;
	}

	/**
	 * Both paths return non-system messages (isSys false); the isDummyMode path first calls
	 * DummyUtils.makeMsgs(20).
	 */
	public static List<Msg> getUserMessages() {
		List<Msg> list;
		if (isDummyMode()) {
			DummyUtils.makeMsgs(20);
			list = new MsgDao().queryByAttr("isSys", false);
		} else {
			list = new MsgDao().queryByAttr("isSys", false);
		}

		return list;
	}

	public static boolean refreshUserMessages(int position) {
		return refreshUserMessagesChecked(position, false);
	}

	/**
	 * Returns true when the cache is kept. A fetch starts when sync key 6 is dirty, force is set,
	 * or position is non-zero, so any later position always goes to the server.
	 */
	public static boolean refreshUserMessagesChecked(final int position,
			final boolean force) {
		boolean ok = true;

		if (isDummyMode()) {
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();

			ok = false;
		} else {
			SyncDao dao = new SyncDao();
			if (dao.isDirty(6) || force || position != 0) {
				ok = false;

				ThreadUtils.execute(new DataCenter$11(position, force));
			}
		}

		return ok;
	}

	public static List<Msg> getSystemMessages() {
		List<Msg> list;
		if (isDummyMode()) {
			DummyUtils.makeMsgs(20);
			list = new MsgDao().queryByAttr("isSys", true);
		} else {
			list = new MsgDao().queryByAttr("isSys", true);
		}

		return list;
	}

	public static boolean refreshSystemMessages(int position) {
		return refreshSystemMessagesChecked(position, false);
	}

	/**
	 * Same rules as refreshUserMessagesChecked, but for system messages and sync key 7.
	 */
	public static boolean refreshSystemMessagesChecked(final int position,
			final boolean force) {
		boolean ok = true;

		if (isDummyMode()) {
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();

			ok = false;
		} else {
			SyncDao dao = new SyncDao();
			if (dao.isDirty(7) || force || position != 0) {
				ok = false;

				ThreadUtils.execute(new DataCenter$12(position, force));
			}
		}

		return ok;
	}

	/**
	 * Like most action methods below, this returns true only on the isDummyMode path; otherwise
	 * the DataCenter$N task reports the outcome.
	 */
	public static boolean markRead(final long msgId) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$13(msgId));
		}

		return ok;
	}

	public static boolean loadCommission() {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$14());
		}

		return ok;
	}

	/**
	 * Only type modulo 3 selects the category: type 4 reads category 1, type 5 reads 2, type 3
	 * reads 0. A negative type gives a negative remainder.
	 */
	public static List<Product> getProductsByType(int type) {
		int catType = type % 3;
		List<Product> list = new ProductDao().getProductsByType(catType);

		if (isDummyMode()) {
			list = new ProductDao().getProductsByType(catType);
		}

		return list;
	}

	public static boolean fetchProducts(int sellType, int offset) {
		return fetchProducts(sellType, offset, false);
	}

	/**
	 * A fetch starts when sync key 0 for this sellType is dirty, force is set, or offset is
	 * non-zero. True means cached rows still stand.
	 */
	public static boolean fetchProducts(final int sellType,
			final int offset, final boolean force) {
		boolean ok = true;

		if (isDummyMode()) {
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();

			ok = false;
		} else {

			SyncDao dao = new SyncDao();
			if (dao.isDataDirty(0, String.valueOf(sellType))
					|| force || offset != 0) {
				ok = false;

				ThreadUtils.execute(new DataCenter$15(sellType, offset,
						force));
			}
		}

		return ok;
	}

	/**
	 * Only an exactly empty string becomes "-". Null fails the instanceof test and comes back as
	 * null.
	 */
	private static String emptyToDash(String text) {
		return text instanceof String && "".equalsIgnoreCase(text) ? "-" : text;
	}

	/**
	 * Returns whichever single row SProdDao.getOne yields, on every path.
	 */
	public static SProd getFirstSProd(int type) {
		if (isDummyMode()) {
		}

		SProd product = new SProdDao().getOne();

		return product;
	}

	public static boolean refreshFirstProducts(int position) {
		return refreshFirstProductsChecked(position, false);
	}

	/**
	 * Uses sync key 2 with argument 1. DataCenter$16 takes no arguments, so position and forceSync
	 * only decide whether a fetch starts.
	 */
	public static boolean refreshFirstProductsChecked(final int position,
			final boolean forceSync) {
		boolean ok = true;

		if (isDummyMode()) {
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();

			ok = false;
		} else {

			SyncDao dao = new SyncDao();
			if (dao.isDataDirty(2, 1) || forceSync || position != 0) {
				ok = false;

				ThreadUtils.execute(new DataCenter$16());
			}
		}
		return ok;
	}

	public static boolean refreshFirstProductsKeepingCache() {
		return refreshFirstProductsKeepingCacheChecked(false);
	}

	/**
	 * Same sync key as refreshFirstProductsChecked, but position cannot trigger a fetch here; only
	 * dirtiness or force can, and DataCenter$17 does the work.
	 */
	public static boolean refreshFirstProductsKeepingCacheChecked(final boolean force) {
		boolean ok = true;

		if (isDummyMode()) {
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();

			ok = false;
		} else {
			SyncDao dao = new SyncDao();
			if (dao.isDataDirty(2, 1) || force) {
				ok = false;

				ThreadUtils.execute(new DataCenter$17());
			}
		}

		return ok;
	}

	public static AccountInfo getAccountInfo() {
		return getAccountInfoChecked(false);
	}

	/**
	 * Always returns GoldApp's cached AccountInfo. The branches only decide whether DataCenter$18
	 * is started first (sync key 1 dirty or forced), so a fresh result cannot be in the returned
	 * value. When no one is logged in, nothing is fetched and no timeout is broadcast.
	 */
	public static AccountInfo getAccountInfoChecked(final boolean forced) {
		AccountInfo base = null;

		if (!GoldApp.getInstance().isLoggedIn()) {
			base = GoldApp.getInstance().getAccountInfo();
		} else {
			GoldApp.getInstance().getCurrentUser();
			if (isDummyMode()) {
				base = GoldApp.getInstance().getAccountInfo();
			} else if (SystemUtils
					.isNetworkUnavailable(GoldApp.getInstance())) {
				broadcastTimeout();
				base = GoldApp.getInstance().getAccountInfo();
			} else {
				SyncDao dao = new SyncDao();
				if (dao.isDirty(1) || forced) {
					ThreadUtils.execute(new DataCenter$18());
					base = GoldApp.getInstance().getAccountInfo();
				} else {
					base = GoldApp.getInstance().getAccountInfo();
				}
			}
		}

		return base;
	}

	public static List<Bank> getBanks() {
		return getBanksChecked(false);
	}

	public static List<Bank> getBankList() {
		if (isDummyMode()) {
		}

		List<Bank> list = new BankDao().getBanks();

		return list;
	}

	/**
	 * Always returns BankDao rows. A DataCenter$19 fetch (sync key 3 dirty or forced) starts just
	 * before the read, so the list can predate that fetch.
	 */
	public static List<Bank> getBanksChecked(final boolean force) {
		List<Bank> list;

		if (isDummyMode()) {
			list = new BankDao().getBanks();
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();

			list = new BankDao().getBanks();
		} else {
			SyncDao dao = new SyncDao();
			if (dao.isDirty(3) || force) {
				ThreadUtils.execute(new DataCenter$19());
			}

			list = new BankDao().getBanks();
		}

		return list;
	}

	public static List<Card> getCards() {
		List<Card> list;
		list = new CardDao().getCards();
		return list;
	}

	public static boolean refreshCards() {
		return refreshCardsChecked(false);
	}

	/**
	 * Sync key 4 dirty or forceSync starts DataCenter$20 and returns false; otherwise true.
	 */
	public static boolean refreshCardsChecked(final boolean forceSync) {
		boolean ok = true;

		if (isDummyMode()) {
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();

			ok = false;
		} else {
			SyncDao dao = new SyncDao();
			if (dao.isDirty(4) || forceSync) {
				ok = false;

				ThreadUtils.execute(new DataCenter$20());
			}

		}

		return ok;
	}

	public static boolean bindBankCardPhase1(long bankId,
			final String cardNo, final String realName,
			final String idCardNo, final String mobile) {
		boolean success = false;

		if (isDummyMode()) {
			success = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$21(bankId, cardNo,
					realName, idCardNo, mobile));
		}

		return success;
	}

	/**
	 * Second step of card binding: it sends the same bank, card and identity data as
	 * bindBankCardPhase1, plus the smsCode.
	 */
	public static boolean bindBankCardPhase2(long bankId, final String cardNo,
			final String realName, final String idCardNo, final String mobile,
			final String smsCode) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$22(bankId, cardNo, realName,
					idCardNo, mobile, smsCode));
		}

		return ok;
	}

	/**
	 * On failure the input comes back unencoded. UTF-8 is required on every Java platform, so the
	 * catch only logs.
	 */
	private static String encodeQuietly(String text) {
		try {
			text = URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			SystemUtils.logException(e);
		}

		return text;
	}

	/**
	 * String.valueOf turns null into "null" before encoding. "a b&c" becomes "a+b%26c".
	 */
	public static String urlEncode(Object text) {
		String result = String.valueOf(text);

		try {
			result = URLEncoder.encode(result, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			SystemUtils.logException(e);
		}

		return result;
	}

	/**
	 * Starts from FAIL and the network-timeout string and reads "ret" and "data" separately. A
	 * response missing "data" keeps its ret, and a response missing both reads as a failure with
	 * the timeout text. Index 0 is the status, index 1 the message.
	 */
	public static String[] parseResultPair(JSONObject result) {
		String status = RESULT_FAIL;
		String msg = GoldApp.getInstance().getString(R.string.msg_net_timeout);

		try {
			status = result.getString(KEY_RET);
		} catch (JSONException e) {
			SystemUtils.logException(e);
		}

		try {
			msg = result.getString(KEY_DATA);
		} catch (JSONException e) {
			SystemUtils.logException(e);
		}

		return new String[] { status, msg };
	}

	private static void broadcastTimeoutTo(Context context) {
		Intent intent = new Intent();
		intent.setAction("timeout");
		context.sendBroadcast(intent);
	}

	private static void broadcastTimeout() {
		Intent intent = new Intent();
		intent.setAction("timeout");
		GoldApp.getInstance().sendBroadcast(intent);
	}

	protected static void showMessage(String msg, Activity act) {
		SystemUtils.showToast(msg, act);
	}

	/**
	 * The event name comes from SystemUtils.getCallerMethodName; logMessageWithTag prefixes it as
	 * "tag-name".
	 */
	protected static void logMessage(String msg) {
		SystemUtils.logEvent(SystemUtils.getCallerMethodName(), msg);
	}

	protected static void logMessageWithTag(String appendix, String msg) {
		SystemUtils.logEvent(appendix + "-"
				+ SystemUtils.getCallerMethodName(), msg);
	}

	/**
	 * Null or empty lists do nothing. Each id goes through removeCard separately, so offline each
	 * id sends its own "timeout" broadcast and online each starts its own task.
	 */
	public static void removeCards(List<Long> cardIds) {
		if (cardIds != null && !cardIds.isEmpty()) {
			int size = cardIds.size();

			for (int i = 0; i < size; i++) {
				removeCard(cardIds.get(i));
			}
		}
	}

	/**
	 * Returns nothing; on the isDummyMode path the call does nothing at all.
	 */
	public static void removeCard(long cardId) {
		if (!isDummyMode()) {
			if (isNetworkUnavailable()) {
				broadcastTimeout();
			} else {
				ThreadUtils.execute(new DataCenter$23(cardId));
			}
		}
	}

	public static void removeCardWithBalance(long cardId) {
		if (!isDummyMode()) {
			if (isNetworkUnavailable()) {
				broadcastTimeout();
			} else {
				ThreadUtils.execute(new DataCenter$24(cardId));
			}
		}
	}

	public static void checkCardRemove(long cardId) {
		if (!isDummyMode()) {
			if (isNetworkUnavailable()) {
				broadcastTimeout();
			} else {
				ThreadUtils.execute(new DataCenter$25(cardId));
			}
		}
	}

	public static void checkCardAdd() {
		if (!isDummyMode()) {
			if (isNetworkUnavailable()) {
				broadcastTimeout();
			} else {

				ThreadUtils.execute(new DataCenter$26());
			}
		}
	}

	public static void openVip() {
		GoldApp.getInstance().setVip(true);
	}

	public static boolean buyProduct(long productId,
			String amount, String payPwd) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$27(productId, amount, payPwd));
		}
		return ok;
	}

	/**
	 * DataCenter$28 takes cardId before amount, the reverse of this method's parameter order;
	 * putOff does the same with DataCenter$29.
	 */
	public static boolean putOn(float amount, long cardId, final String payPwd) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$28(cardId, amount, payPwd));
		}

		return ok;
	}

	public static boolean putOff(float amount, long cardId,
			final String payPwd) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$29(cardId, amount, payPwd));
		}

		return ok;
	}

	public static boolean redeem(final long myProdId) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$30(myProdId));
		}

		return ok;
	}

	public static void sendActionBroadcast(String name) {
		GoldApp.getInstance().sendBroadcast(new Intent(name));
	}

	/**
	 * The message goes under KEY_MSG; sendResultBroadcast adds KEY_RET as well, matching the
	 * extras of the "login" broadcast.
	 */
	public static void sendMessageBroadcast(String action, String msg) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_MSG, msg);
		GoldApp.getInstance().sendBroadcast(
				new Intent(action).putExtras(bundle));
	}

	public static void sendBundleBroadcast(String action, Bundle bundle) {
		GoldApp.getInstance().sendBroadcast(
				new Intent(action).putExtras(bundle));
	}

	public static void sendResultBroadcast(String action, String status,
			String msg) {
		GoldApp.getInstance().sendBroadcast(
				new Intent(action).putExtra(KEY_RET, status).putExtra(KEY_MSG,
						msg));
	}

	public static boolean isNetworkUnavailable() {
		return SystemUtils.isNetworkUnavailable();
	}

	/**
	 * filterIndex must be a valid index into TradeUtils.TAB_TYPE_CODES. A code of -1 returns all
	 * trades, and any other code filters on "type". The isDummyMode path returns the 20 trades
	 * from DummyUtils.makeTrades directly instead of querying.
	 */
	public static List<Trade> getTradesByType(int filterIndex) {
		int statusFilter = TradeUtils.TAB_TYPE_CODES[filterIndex];
		List<Trade> result;

		if (isDummyMode()) {
			result = DummyUtils.makeTrades(20);
		} else if (statusFilter == -1) {
			result = new TradeDao().queryAllTrade();
		} else {
			result = new TradeDao().queryTradeByAttr("type",
					Integer.valueOf(statusFilter));
		}

		return result;
	}

	public static boolean syncTradesByType(int position, int offset,
			boolean forceRefresh) {
		boolean dataTrusted = true;
		int statusFilter = TradeUtils.TAB_TYPE_CODES[position];

		if (isDummyMode()) {
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
			dataTrusted = false;
		} else {
			SyncDao dao = new SyncDao();
			// Dirtiness is checked per tab position under sync key 8, while DataCenter$31 receives
			// both the mapped status code and the position. A non-zero offset always fetches.
			if (dao.isDataDirty(8, position) || forceRefresh || offset != 0) {
				dataTrusted = false;

				ThreadUtils.execute(new DataCenter$31(statusFilter, offset,
						position, forceRefresh));
			}

		}

		return dataTrusted;
	}

	/**
	 * position is used directly as the statusInt value, on both paths.
	 */
	public static List getMyProducts(int position) {
		List questions;

		if (isDummyMode()) {
			questions = new MyProdDao().queryByAttr("statusInt",
					Integer.valueOf(position));
		} else {
			questions = new MyProdDao().queryByAttr("statusInt",
					Integer.valueOf(position));
		}

		return questions;
	}

	public static boolean syncMyProducts(int position, int offset,
			boolean force) {
		boolean ok = true;

		if (isDummyMode()) {
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();

			ok = false;
		} else {
			SyncDao dao = new SyncDao();
			// Sync key 9 per position; a non-zero offset or force always fetches.
			if (dao.isDataDirty(9, position) || force || offset != 0) {
				ok = false;

				ThreadUtils.execute(new DataCenter$32(position, offset,
						force));
			}
		}

		return ok;
	}

	/**
	 * Wraps index with modulo: three choices and index 7 give choices[1]. A null or empty array
	 * gives "". A negative index gives a negative remainder, so index must be non-negative.
	 */
	public static String pickByIndex(String[] choices, int index) {
		String item = "";
		if (choices != null && choices.length != 0) {
			int size = choices.length;
			item = choices[index % size];
		}
		return item;
	}

	static long getCurrentUserId() {
		return GoldApp.getInstance().getCurrentUserId();
	}

	public static List getBars() {
		return new BarDao().getBars();
	}

	/**
	 * Unlike the other refreshes, being offline sends no "timeout" broadcast and still returns
	 * true. Only sync key 10 dirty or force starts DataCenter$33.
	 */
	public static boolean refreshBanners(boolean force) {
		boolean dataClean = true;

		if (!isDummyMode() && !isNetworkUnavailable()) {
			SyncDao dao = new SyncDao();
			if (dao.isDirty(10) || force) {
				ThreadUtils.execute(new DataCenter$33());
				dataClean = false;
			}
		}

		return dataClean;
	}

	public static boolean submitPost(int position, String title,
			String content) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$34(position, title, content));
		}

		return ok;
	}

	public static boolean submitComment(final long topicId, final long replyId,
			final String content) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$35(topicId, replyId, content));
		}

		return ok;
	}

	public static boolean addFav(long postId) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$36(postId));
		}

		return ok;
	}

	public static List getProfits() {
		List<Profit> list;
		if (isDummyMode()) {
			DummyUtils.makeProfits(50);
			list = new ProfitDao().queryAll();
		} else {
			list = new ProfitDao().queryAll();
		}

		return list;
	}

	public static boolean refreshProfit(int offset) {
		return refreshProfitChecked(offset, false);
	}

	/**
	 * Sync key 11 dirty, forceSync or a non-zero offset starts DataCenter$37 and returns false.
	 */
	public static boolean refreshProfitChecked(final int offset,
			final boolean forceSync) {
		boolean ok = true;

		if (isDummyMode()) {
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();

			ok = false;
		} else {
			SyncDao dao = new SyncDao();
			if (dao.isDirty(11) || forceSync || offset != 0) {
				ok = false;

				ThreadUtils.execute(new DataCenter$37(offset));
			}
		}

		return ok;
	}

	public static boolean setNickname(final String nickname) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$38(nickname));
		}

		return ok;
	}

	public static boolean modifyLoginPwd(String oldPwd, String newPwd) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$39(oldPwd, newPwd));
		}
		return ok;
	}

	public static boolean verifyLoginPwd(final String password, final int code) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$40(password, code));
		}

		return ok;
	}

	static String getCurrentMobile() {
		return GoldApp.getInstance().getMobile();
	}

	public static boolean modifyPayPwd(String oldPayPassword,
			String newPayPassword) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$41(oldPayPassword,
					newPayPassword));
		}

		return ok;
	}

	/**
	 * Has no isDummyMode branch and no dirty check: it either broadcasts "timeout" or starts
	 * DataCenter$42, and it always returns false.
	 */
	public static boolean refreshBonuses(int status, boolean loadMore,
			final int offset) {
		if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$42(status, offset));
		}

		return false;
	}

	public static boolean refreshBonuses(int status, boolean force) {
		// Delegates with offset 0, so this overload always starts from the first page.
		return refreshBonuses(status, false, 0);
	}

	public static boolean refreshBonuses(int status) {
		return refreshBonuses(status, false);
	}

	/**
	 * Type 0 selects available bonuses; every other value selects expired ones.
	 */
	public static List getBonuses(int type) {
		List list;
		if (type == 0) {
			list = new BonusDao().getAvailableBonuses();
		} else {
			list = new BonusDao().getExpiredBonuses();
		}

		return list;
	}
}
