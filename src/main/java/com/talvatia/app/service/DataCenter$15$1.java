/*
 * Handles one page of products for a single sell type: on success it clears stored rows at offset
 * 0, parses the data array, tags each product with its sell type and name, keeps an existing
 * category 0, stamps the time and saves them all. It always broadcasts "get_product_list" with
 * result, the sell type as position, offset, force and an end flag.
 */
package com.talvatia.app.service;

import android.content.Intent;

import com.android.volley.Response;
import com.talvatia.app.GoldApp;
import com.talvatia.app.data.ProductDao;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.table.Product;
import com.talvatia.app.util.DbUtils;
import com.talvatia.app.util.GsonUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.util.TypeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class DataCenter$15$1 implements Response.Listener {
	final DataCenter$15 owner;

	DataCenter$15$1(DataCenter$15 owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object obj) {
		handleProductListResponse((JSONObject) obj);
	}

	public void handleProductListResponse(JSONObject jobj) {
		boolean end = false;
		String[] ret_msg = DataCenter.parseResultPair(jobj);
		String ret = ret_msg[0];
		String msg = ret_msg[1];
		if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
			// Offset 0 wipes only this sell type's products and sync entry, so a refresh of one
			// tab leaves the other types stored.
			if (owner.offset == 0) {
				new SyncDao().clearData(0, String.valueOf(owner.sellType));
				new ProductDao().deleteByAttr("sellType", String.valueOf(owner.sellType));
			}
			ArrayList<Product> products = new ArrayList<Product>();
			try {
				// The list is read straight from the data key of the reply, not from the message
				// part of the result pair.
				String data = jobj.getString(DataCenter.KEY_DATA);
				Type listtype = new DataCenter$15$1$1(this).getType();
				products = GsonUtils.fromJsonList(data, listtype, GsonUtils.createDefaultGson());
				int n = TypeUtils.SELL_TYPE_NAMES.length;
				if (products != null && !products.isEmpty()) {
					end = false;
					for (int len = products.size(), i = 0; i < len; i++) {
						Product prod = products.get(i);

						// The modulo keeps the index inside SELL_TYPE_NAMES; with three names,
						// sell types 0 to 2 pass through unchanged and 4 would store 1 with the
						// second name.
						prod.setSellType(owner.sellType % n);
						prod.setSellTypeName(TypeUtils.SELL_TYPE_NAMES[owner.sellType % n]);
						// keep the category of a product already stored with category 0
						Product old = new ProductDao().getById(prod.getId());
						if (old != null && old.getCata() == 0)
							prod.setCata(0);

						prod.setCreateTime(System.currentTimeMillis());
					}

					DbUtils.saveOrUpdateAll(new ProductDao(), products);
				} else {
					// End is true only when a successful reply carries a null or empty list; a
					// failed result or a JSON error leaves it false, so receivers must also check
					// ret.
					end = true;
				}
			} catch (JSONException e) {
				SystemUtils.logException(e);
			}
		}

		Intent intent = new Intent();
		intent.setAction("get_product_list");
		intent.putExtra(DataCenter.KEY_RET, ret);
		intent.putExtra(DataCenter.KEY_MSG, msg);
		intent.putExtra(DataCenter.KEY_POSITION, owner.sellType);
		intent.putExtra(DataCenter.KEY_OFFSET, owner.offset);
		intent.putExtra(DataCenter.KEY_FORCE, owner.force);
		intent.putExtra(DataCenter.KEY_END, end);
		GoldApp.getInstance().sendBroadcast(intent);
	}
}
