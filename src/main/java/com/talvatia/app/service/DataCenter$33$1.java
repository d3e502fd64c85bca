/*
 * Handles the banner list reply. On success the whole BarDao table is replaced by the received
 * list. The raw result and message are broadcast under "get_banner_list" in every case.
 */
package com.talvatia.app.service;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.talvatia.app.data.BarDao;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.util.DbUtils;
import com.talvatia.app.util.GsonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

class DataCenter$33$1 implements Response.Listener<JSONObject> {
	DataCenter$33$1(final DataCenter$33 task) {
	}

	@Override
	public void onResponse(JSONObject response) {
		// Cleared before the result is checked, so this also happens on failure.
		new SyncDao().clear(10);
		String ret, msg;
		String[] values = DataCenter.parseResultPair(response);
		ret = values[0];
		msg = values[1];
		if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
			// There is no paging here, so every successful reply deletes all banners before saving
			// the new list.
			new BarDao().deleteAll();
			Gson gson = GsonUtils.createDefaultGson();
			ArrayList lst = GsonUtils.fromJsonList(msg,
					new DataCenter$33$1$1(this).getType(), gson);
			DbUtils.saveOrUpdateAll(new BarDao(), lst);
		}
		DataCenter.sendResultBroadcast("get_banner_list", ret, msg);
	}
}
