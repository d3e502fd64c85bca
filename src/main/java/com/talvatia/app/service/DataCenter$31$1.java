/*
 * Handles the server reply for one page of the trade list requested by DataCenter$31. On success
 * it stores the received trades through TradeDao, and it then broadcasts the outcome under
 * "get_trade_list" whether or not the request succeeded. Only the first page (offset 0) removes
 * old rows before saving, so later pages add to what the first page left. isEnd tells the receiver
 * that a successful reply carried no trades.
 */
package com.talvatia.app.service;

import android.os.Bundle;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.data.TradeDao;
import com.talvatia.app.util.DbUtils;
import com.talvatia.app.util.GsonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

class DataCenter$31$1 implements Response.Listener<JSONObject> {
	final DataCenter$31 task;

	DataCenter$31$1(final DataCenter$31 task) {
		this.task = task;
	}

	@Override
	public void onResponse(JSONObject response) {
		// Runs before the result is checked, so it happens on failed replies too.
		new SyncDao().clearData(8, task.syncId);
		String ret, msg;
		String[] values = DataCenter.parseResultPair(response);
		ret = values[0];
		msg = values[1];
		boolean isEnd = false;
		if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
			if (task.offset == 0) {
				// A type of -1 matches the "-" sent by the request, so every stored trade is
				// dropped; any other value removes only rows of that type.
				if (task.type == -1) {
					new TradeDao().deleteAll();
				} else {
					new TradeDao().deleteByAttr("type", task.type);
				}
			}
			Gson gson = GsonUtils.createGson("yyyy-MM-dd");
			ArrayList lst = GsonUtils.fromJsonList(msg,
					new DataCenter$31$1$1(this).getType(), gson);
			// A null or empty page means the server has no more trades past this offset.
			if (lst == null || lst.isEmpty()) {
				isEnd = true;
			}
			DbUtils.saveOrUpdateAll(new TradeDao(), lst);
		}

		Bundle bundle = new Bundle();
		bundle.putString(DataCenter.KEY_RET, ret);
		bundle.putString(DataCenter.KEY_MSG, msg);
		bundle.putBoolean(DataCenter.KEY_FORCE, task.force);
		bundle.putBoolean(DataCenter.KEY_END, isEnd);
		bundle.putInt(DataCenter.KEY_OFFSET, task.offset);
		DataCenter.sendBundleBroadcast("get_trade_list", bundle);
	}
}
