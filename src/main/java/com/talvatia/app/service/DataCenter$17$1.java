/*
 * Handles the same first-product query as DataCenter$16$1, but stored rows survive unless the
 * server sends items. The sync entry is cleared before the result is checked, rows are deleted
 * only for a non-empty list, and no order index is written. It always broadcasts
 * "get_first_product" with result and message.
 */
package com.talvatia.app.service;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talvatia.app.GoldApp;
import com.talvatia.app.data.SProdDao;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.table.Product;
import com.talvatia.app.table.SProd;
import com.talvatia.app.util.DbUtils;
import com.talvatia.app.util.GsonUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.util.TypeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class DataCenter$17$1 implements Response.Listener {
	final DataCenter$17 owner;

	DataCenter$17$1(DataCenter$17 owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object obj) {
		handleFirstProductResponse((JSONObject) obj);
	}

	public void handleFirstProductResponse(JSONObject jobj) {
		// This clear runs on every reply, failures included, unlike the success-only clear in
		// DataCenter$16$1.
		new SyncDao().clearData(2, 1);
		String[] ret_msg = DataCenter.parseResultPair(jobj);
		String ret = ret_msg[0];
		String msg = ret_msg[1];
		if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
			try {
				String data = jobj.getString(DataCenter.KEY_DATA);
				java.lang.reflect.Type type = (new DataCenter$17$1$1(this)).getType();
				Gson gson = (new GsonBuilder()).serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
				ArrayList<SProd> success = GsonUtils.fromJsonList(data, type, gson);

				int n = TypeUtils.FIRST_SELL_TYPES.length;
				if (success != null && !success.isEmpty()) {
					// only replace the stored products when the server returned some
					new SProdDao().deleteAll();
					List<Product> converted = new ArrayList<Product>();
					for (int len = success.size(), i = 0; i < len; i++) {
						SProd prod = success.get(i);
						// reverse the server's sell type order
						int sellType = (2 - prod.getSellType()) % 3;
						prod.setSellType(sellType);
						// Each item reads the clock on its own, so creation times within one reply
						// can differ.
						prod.setCreateTime(System.currentTimeMillis());
						prod.setStype(prod.isFirst() ? 0 : 1);
						converted.add(new Product(prod));
					}

					DbUtils.saveOrUpdateAll(new SProdDao(), success);
				}
			} catch (JSONException e) {
				SystemUtils.logException(e);
			}
		}
		Intent intent = new Intent();
		intent.setAction("get_first_product");
		intent.putExtra(DataCenter.KEY_RET, ret);
		intent.putExtra(DataCenter.KEY_MSG, msg);
		GoldApp.getInstance().sendBroadcast(intent);
	}
}
