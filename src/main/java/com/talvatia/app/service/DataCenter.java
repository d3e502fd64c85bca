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

	public static final String RESULT_SUCCESS = "SUCCESS";
	public static final String RESULT_FAIL = "FAIL";
	public static final String RESULT_NET_ERROR = "NETERROR";
	public static final String RESULT_INTERVAL = "INTERVAL";
	public static final String KEY_RET = "ret";
	public static final String KEY_DATA = "data";
	public static final String KEY_MSG = "msg";
	public static final String KEY_FORCE = "force";
	public static final String KEY_END = "end";
	public static final String KEY_POSITION = "position";
	public static final String KEY_OFFSET = "offset";
	private static final String KEY_STATUS = "status";

	private static final String KEY_RET_CODE = "ret";
	private static final String KEY_PAYLOAD = "data";
	private static final String KEY_MESSAGE = "msg";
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

	private static boolean isDummyMode() {
		return GoldApp.getInstance().isGestureUnlocked();
	}

	public static void resetAppState() {
		GoldApp.getInstance().logout();
	}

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

	public static boolean fetchDefault(String productId) {
		return fetchByType(productId, 1);
	}

	public static boolean fetchSecondary(String productId) {
		return fetchByType(productId, 2);
	}

	public static boolean requestByKey(final String key) {
		boolean success = false;

		if (isDummyMode()) {
			success = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$2(key));
		}

		return success;
	}

	public static boolean fetchByType(final String productId, final int type) {
		boolean success = false;

		if (isDummyMode()) {
			success = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$3(productId, type));
		}

		return success;
	}

	public static Product getProduct(long productId) {
		return getProductByType(productId, 1);
	}

	public static Product getProductByType(long productId, int type) {
		String sid = String.valueOf(productId);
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

	public static boolean requestLookup(final String key) {
		boolean success = false;

		if (isDummyMode()) {
			success = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$5(key));
		}

		return success;
	}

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

	public static boolean syncProductIfDirty(long productId, boolean checkDirty) {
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
						|| checkDirty) {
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

	public static boolean sendSignedGet(final String mobile, String dash,
			final String code, String pwd, final Context context) {
		boolean ok = true;

		if (isDummyMode()) {
			Handler h = new Handler(Looper.getMainLooper());
			h.postDelayed(new DataCenter$7(mobile, code, context), DELAY_MILLIS);
		} else if (isNetworkUnavailable()) {
			ok = false;

			broadcastTimeoutTo(context);
		} else {
			String url = StringUtils.joinWithSlash(ApiUtils.getRegisterUrl(),
					mobile, dash, code, ApiUtils.orDash(pwd));
			JGet request = new JGet(url, new DataCenter$8(mobile, code, context));

			NetUtils.getRequestQueue().add(request);
			ok = false;
		}

		return ok;
	}

	public static boolean submitForm(final String mobileNumber, final String pwd,
			final String responseCode, final Context context) {
		boolean ok = false;

		if (isDummyMode()) {
			User user = new User();
			GoldApp.getInstance().login("888", user);
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$9(mobileNumber, responseCode,
					pwd, context));
		}
		return ok;
	}

	public static boolean setPayPassword(final String payPassword, final String newPasswrod,
			final String oldPassword, final Context context) {
		boolean ok = true;

		if (isDummyMode()) {
			User user = GoldApp.getInstance().getCurrentUser();
			user.setHasPaypwd(true);
			GoldApp.getInstance().login("888", user);
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();

			ok = false;
		} else {
			ThreadUtils.execute(new DataCenter$10(payPassword, oldPassword,
					newPasswrod, context));

			ok = false;
		}

		return ok;
	}

	public static String joinPath(Object... parts) {
		String result = "";

		int len = parts.length;
		if (len != 0) {
			StringBuilder buf = new StringBuilder();
			buf.append(parts[0]);

			for (int i = 1; i < len; i++) {
				buf.append('/').append(urlEncode(parts[i]));
			}

			if (buf.lastIndexOf("/") != buf.length() - 1) {
				buf.append('/');
			}

			result = buf.toString();
		}

		return result;
	}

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

	public static boolean refreshRecords(int position) {
		return refreshRecordsChecked(position, false);
	}

	public static boolean refreshRecordsChecked(final int position,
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

	public static boolean refreshAccountRecords(int position) {
		return refreshAccountRecordsChecked(position, false);
	}

	public static boolean refreshAccountRecordsChecked(final int position,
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

	public static boolean confirmRecord(final long recordId) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$13(recordId));
		}

		return ok;
	}

	public static boolean refreshDefault() {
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

	public static List<Product> getProductsByType(int type) {
		int catType = type % 3;
		List<Product> list = new ProductDao().getProductsByType(catType);

		if (isDummyMode()) {
			list = new ProductDao().getProductsByType(catType);
		}

		return list;
	}

	public static boolean refreshSells(int catgoryType, int position) {
		return refreshSellsChecked(catgoryType, position, false);
	}

	public static boolean refreshSellsChecked(final int catgoryType,
			final int position, final boolean forceRefresh) {
		boolean ok = true;

		if (isDummyMode()) {
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();

			ok = false;
		} else {

			SyncDao dao = new SyncDao();
			if (dao.isDataDirty(0, String.valueOf(catgoryType))
					|| forceRefresh || position != 0) {
				ok = false;

				ThreadUtils.execute(new DataCenter$15(catgoryType, position,
						forceRefresh));
			}
		}

		return ok;
	}

	private static String emptyToDash(String text) {
		return text instanceof String && "".equalsIgnoreCase(text) ? "-" : text;
	}

	public static SProd getFirstSProd(int type) {
		if (isDummyMode()) {
		}

		SProd product = new SProdDao().getOne();

		return product;
	}

	public static boolean refreshOrders(int position) {
		return refreshOrdersChecked(position, false);
	}

	public static boolean refreshOrdersChecked(final int position,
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

	public static boolean refreshProfile() {
		return refreshProfileChecked(false);
	}

	public static boolean refreshProfileChecked(final boolean force) {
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

	public static List<Bank> getBanks2() {
		return getBanksChecked(false);
	}

	public static List<Bank> getBankList() {
		if (isDummyMode()) {
		}

		List<Bank> list = new BankDao().getBanks();

		return list;
	}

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

	public static List<Card> getCards2() {
		List<Card> list;
		list = new CardDao().getCards();
		return list;
	}

	public static boolean refreshCards() {
		return refreshCardsChecked(false);
	}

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

	public static boolean updateProductInfo(long productId,
			final String payPassword, final String goldId,
			final String bank, final String code) {
		boolean success = false;

		if (isDummyMode()) {
			success = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$21(productId, payPassword,
					goldId, bank, code));
		}

		return success;
	}

	public static boolean updateProductDetail(long id, final String mark,
			final String sign, final String bankAccount, final String longitude,
			final String latitude) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$22(id, mark, sign,
					bankAccount, longitude, latitude));
		}

		return ok;
	}

	private static String encodeQuietly(String text) {
		try {
			text = URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			SystemUtils.logException(e);
		}

		return text;
	}

	public static String urlEncode(Object text) {
		String result = String.valueOf(text);

		try {
			result = URLEncoder.encode(result, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			SystemUtils.logException(e);
		}

		return result;
	}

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

	protected static void logMessage(String msg) {
		SystemUtils.logEvent(SystemUtils.getCallerMethodName(), msg);
	}

	protected static void logMessageWithTag(String appendix, String msg) {
		SystemUtils.logEvent(appendix + "-"
				+ SystemUtils.getCallerMethodName(), msg);
	}

	public static void refreshProducts(List<Long> productIds) {
		if (productIds != null && !productIds.isEmpty()) {
			int size = productIds.size();

			for (int i = 0; i < size; i++) {
				refreshProduct(productIds.get(i));
			}
		}
	}

	public static void refreshProduct(long productId) {
		if (!isDummyMode()) {
			if (isNetworkUnavailable()) {
				broadcastTimeout();
			} else {
				ThreadUtils.execute(new DataCenter$23(productId));
			}
		}
	}

	public static void refreshTrade(long dealId) {
		if (!isDummyMode()) {
			if (isNetworkUnavailable()) {
				broadcastTimeout();
			} else {
				ThreadUtils.execute(new DataCenter$24(dealId));
			}
		}
	}

	public static void refreshBonus(long dealId) {
		if (!isDummyMode()) {
			if (isNetworkUnavailable()) {
				broadcastTimeout();
			} else {
				ThreadUtils.execute(new DataCenter$25(dealId));
			}
		}
	}

	public static void refreshAll() {
		if (!isDummyMode()) {
			if (isNetworkUnavailable()) {
				broadcastTimeout();
			} else {

				ThreadUtils.execute(new DataCenter$26());
			}
		}
	}

	public static void refreshAppState() {
		GoldApp.getInstance().setVip2(true);
	}

	public static boolean updateUserInfo(long recordId,
			String nickName, String sign) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$27(recordId, nickName, sign));
		}
		return ok;
	}

	public static boolean submitTrade(float total, long recordId, final String bankCode) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$28(recordId, total, bankCode));
		}

		return ok;
	}

	public static boolean submitSell(float total, long recordId,
			final String payPwd) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$29(recordId, total, payPwd));
		}

		return ok;
	}

	public static boolean cancelOrder(final long dealId) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$30(dealId));
		}

		return ok;
	}

	public static void sendActionBroadcast(String name) {
		GoldApp.getInstance().sendBroadcast(new Intent(name));
	}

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
			if (dao.isDataDirty(8, position) || forceRefresh || offset != 0) {
				dataTrusted = false;

				ThreadUtils.execute(new DataCenter$31(statusFilter, offset,
						position, forceRefresh));
			}

		}

		return dataTrusted;
	}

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

	public static boolean syncMyProducts(int filter, int position,
			boolean fetchData) {
		boolean ok = true;

		if (isDummyMode()) {
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();

			ok = false;
		} else {
			SyncDao dao = new SyncDao();
			if (dao.isDataDirty(9, filter) || fetchData || position != 0) {
				ok = false;

				ThreadUtils.execute(new DataCenter$32(filter, position,
						fetchData));
			}
		}

		return ok;
	}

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

	public static List getBars3() {
		return new BarDao().getBars();
	}

	public static boolean refreshRemoteConfig(boolean force) {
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

	public static boolean submitRecord(int position, String content,
			String goods) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$34(position, content, goods));
		}

		return ok;
	}

	public static boolean submitTransfer(final long orderId, final long nodeId,
			final String weightStr) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$35(orderId, nodeId, weightStr));
		}

		return ok;
	}

	public static boolean removeItem(long id) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$36(id));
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

	public static boolean refreshDefaultProfit(int position) {
		return refreshProfitChecked(position, false);
	}

	public static boolean refreshProfitChecked(final int position,
			final boolean forceSync) {
		boolean ok = true;

		if (isDummyMode()) {
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();

			ok = false;
		} else {
			SyncDao dao = new SyncDao();
			if (dao.isDirty(11) || forceSync || position != 0) {
				ok = false;

				ThreadUtils.execute(new DataCenter$37(position));
			}
		}

		return ok;
	}

	public static boolean submitToken(final String token) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$38(token));
		}

		return ok;
	}

	public static boolean submitCredentials(String oldPwd, String newPwd) {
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

	public static boolean submitCount(final String token, final int count) {
		boolean ok = false;

		if (isDummyMode()) {
			ok = true;
		} else if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$40(token, count));
		}

		return ok;
	}

	static String getCurrentToken() {
		return GoldApp.getInstance().getMobile2();
	}

	public static boolean submitPair(String oldPayPassword,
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

	public static boolean refreshByPage(int index, boolean loadMore,
			final int pageSize) {
		if (isNetworkUnavailable()) {
			broadcastTimeout();
		} else {
			ThreadUtils.execute(new DataCenter$42(index, pageSize));
		}

		return false;
	}

	public static boolean refreshByPageDefault(int index, boolean accepUpdate) {
		return refreshByPage(index, false, 0);
	}

	public static boolean refreshByPageSimple(int index) {
		return refreshByPageDefault(index, false);
	}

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
