/*
 * Handles the account info reply: the sync entry is cleared on every reply, and on success the
 * message is parsed into AccountInfo, stored on the app, and msg is replaced with a fixed literal.
 * It always broadcasts "get_accountinfo" with the result and message.
 */
package com.talvatia.app.service;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.talvatia.app.GoldApp;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.table.AccountInfo;
import com.talvatia.app.util.GsonUtils;

import org.json.JSONObject;

class DataCenter$18$1 implements Response.Listener {
	final DataCenter$18 owner;

	DataCenter$18$1(DataCenter$18 owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object obj) {
		handleAccountInfoResponse((JSONObject) obj);
	}

	public void handleAccountInfoResponse(JSONObject jobj) {
		new SyncDao().clear(1);
		String[] ret_msg = DataCenter.parseResultPair(jobj);
		String ret = ret_msg[0];
		String msg = ret_msg[1];
		if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
			Gson gson = GsonUtils.createDefaultGson();
			Object info_object = GsonUtils.fromJsonObject(msg, AccountInfo.class, gson);
			// The instanceof check also skips a null or mismatched parse; the stored account info
			// then stays as it was, while the broadcast still reports success.
			if (info_object != null && (info_object instanceof AccountInfo)) {
				AccountInfo info = (AccountInfo) info_object;
				GoldApp.getInstance().setAccountInfo(info);
			}
			msg = "获取成功";
		}
		Intent intent = new Intent();
		intent.setAction("get_accountinfo");
		intent.putExtra(DataCenter.KEY_RET, ret);
		intent.putExtra(DataCenter.KEY_MSG, msg);
		GoldApp.getInstance().sendBroadcast(intent);
	}
}
