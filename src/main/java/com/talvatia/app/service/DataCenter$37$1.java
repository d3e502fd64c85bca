/*
 * Handles one page of profit records from DataCenter$37. On success the reply message is parsed as
 * a JSON object. The first page clears the sync entry and all stored profits, and it also reads
 * total, totalInterest and locked into a ProfitInfo that is set on the app instance. Every page
 * saves the entries under "list" through ProfitDao. The result is broadcast under "get_profits"
 * with the offset, whether or not parsing worked.
 */
package com.talvatia.app.service;

import android.os.Bundle;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.talvatia.app.GoldApp;
import com.talvatia.app.data.ProfitDao;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.table.ProfitInfo;
import com.talvatia.app.util.DbUtils;
import com.talvatia.app.util.GsonUtils;
import com.talvatia.app.util.JsonUtils;
import com.talvatia.app.util.StringUtils;
import com.talvatia.app.util.SystemUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class DataCenter$37$1 implements Response.Listener<JSONObject> {
	final DataCenter$37 task;

	DataCenter$37$1(final DataCenter$37 task) {
		this.task = task;
	}

	@Override
	public void onResponse(JSONObject response) {
		String ret, msg;
		String[] values = DataCenter.parseResultPair(response);
		ret = values[0];
		msg = values[1];
		if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
			if (task.offset == 0) {
				// Unlike the trade and product handlers, this handler clears the sync entry only
				// on a successful first page.
				new SyncDao().clear(11);
				new ProfitDao().deleteAll();
			}
			ProfitInfo profitInfo = new ProfitInfo();
			profitInfo.setId(DataCenter.getCurrentUserId());
			profitInfo.setUid(DataCenter.getCurrentUserId());
			try {
				// A msg that is not a JSON object, or that lacks "list", throws JSONException. The
				// exception is logged, and the broadcast below still reports ret as success.
				JSONObject obj = new JSONObject(msg);
				if (obj != null) {
					if (task.offset == 0) {
						// Summary values are read only at offset 0, so later pages leave the app's
						// ProfitInfo untouched; the app object is updated before the list is
						// parsed, so it stays set even if "list" fails.
						profitInfo
								.setTotal(StringUtils.parseFloatSafe(JsonUtils
										.getString(obj, "total")));
						profitInfo
								.setTotalInterest(StringUtils
										.parseFloatSafe(JsonUtils.getString(obj,
												"totalInterest")));
						profitInfo.setLocked(JsonUtils.getBoolean(obj, "locked"));
						GoldApp.getInstance().setProfitInfo(profitInfo);
					}

					Gson gson = GsonUtils.createDefaultGson();
					ArrayList lst = GsonUtils.fromJsonList(
							obj.getString("list"),
							new DataCenter$37$1$1(this).getType(), gson);
					DbUtils.saveOrUpdateAll(new ProfitDao(), lst);
				}
			} catch (JSONException e) {
				SystemUtils.logException(e);
			}
		}

		Bundle bundle = new Bundle();
		bundle.putString(DataCenter.KEY_RET, ret);
		bundle.putString(DataCenter.KEY_MSG, msg);
		bundle.putInt(DataCenter.KEY_OFFSET, task.offset);
		// KEY_END is always false here, so this flag never signals the end of the list.
		bundle.putBoolean(DataCenter.KEY_END, false);
		DataCenter.sendBundleBroadcast("get_profits", bundle);
	}
}
