/*
 * Handles the first-product reply: on success it clears the sync entry and every stored SProd row
 * before parsing, so an empty or unparsable list leaves nothing stored. It then rewrites each
 * item's sell type, time, order and stype and saves the list. It always broadcasts
 * "get_first_product" with the result and message.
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

class DataCenter$16$1 implements Response.Listener {
	final DataCenter$16 owner;

	DataCenter$16$1(DataCenter$16 owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object obj) {
		handleFirstProductResponse((JSONObject) obj);
	}

	public void handleFirstProductResponse(JSONObject jobj) {
		String[] ret_msg = DataCenter.parseResultPair(jobj);
		String ret = ret_msg[0];
		String msg = ret_msg[1];
		if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
			new SyncDao().clearData(2, 1);
			new SProdDao().deleteAll();
			try {
				String data = jobj.getString(DataCenter.KEY_DATA);
				java.lang.reflect.Type type = (new DataCenter$16$1$1(this)).getType();
				// Dates in the reply must match yyyy-MM-dd HH:mm:ss for this Gson instance to
				// parse them.
				Gson gson = (new GsonBuilder()).serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
				ArrayList<SProd> products = GsonUtils.fromJsonList(data, type, gson);
				int n = TypeUtils.FIRST_SELL_TYPES.length;
				// one time for the whole list, so that "order" keeps the server's order
				long now = System.currentTimeMillis();
				if (products != null && !products.isEmpty()) {
					List<Product> converted = new ArrayList<Product>();
					for (int len = products.size(), i = 0; i < len; i++) {
						SProd prod = products.get(i);
						// reverse the server's sell type order
						int sellType = (2 - prod.getSellType()) % 3;
						prod.setSellType(sellType);
						prod.setCreateTime(now);
						prod.setOrder(i);
						prod.setStype(prod.isFirst() ? 0 : 1);
						converted.add(new Product(prod));
					}

					// The SProd objects are saved with the fields set in the loop above.
					DbUtils.saveOrUpdateAll(new SProdDao(), products);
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
