/*
 * Handles one page of the user's product list fetched by DataCenter$32. On success the first page
 * clears stored products whose statusInt equals the task's position. Each received product is
 * tagged with that position and saved. The outcome is broadcast under "get_myprod_list" with the
 * position and offset, so the receiver can tell which list and page the reply belongs to.
 */
package com.talvatia.app.service;

import android.os.Bundle;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.talvatia.app.data.MyProdDao;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.table.MyProd;
import com.talvatia.app.util.DbUtils;
import com.talvatia.app.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class DataCenter$32$1 implements Response.Listener<JSONObject> {
	final DataCenter$32 task;

	DataCenter$32$1(final DataCenter$32 task) {
		this.task = task;
	}

	@Override
	public void onResponse(JSONObject response) {
		new SyncDao().clearData(9, task.position);
		String ret, msg;
		String[] values = DataCenter.parseResultPair(response);
		ret = values[0];
		msg = values[1];
		// isEnd stays true only when a successful reply carries no products; a failed reply sets
		// it to false below.
		boolean isEnd = true;
		if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
			if (task.offset == 0) {
				new MyProdDao().deleteByAttr("statusInt", task.position);
			}
			Gson gson = GsonUtils.createGson("yyyy-MM-dd");
			List<MyProd> lst = GsonUtils.fromJsonList(msg,
					new DataCenter$32$1$1(this).getType(), gson);
			if (lst != null && !lst.isEmpty()) {
				isEnd = false;
				List<MyProd> lst2 = new ArrayList<MyProd>();
				for (MyProd p : lst) {
					// Tagging lets the offset-0 delete for this position find these rows on the
					// next refresh.
					p.setStatusInt(task.position);
					lst2.add(p);
				}
				DbUtils.saveOrUpdateAll(new MyProdDao(), lst2);
			}
		} else {
			isEnd = false;
		}

		Bundle bundle = new Bundle();
		bundle.putString(DataCenter.KEY_RET, ret);
		bundle.putString(DataCenter.KEY_MSG, msg);
		bundle.putBoolean(DataCenter.KEY_FORCE, task.force);
		bundle.putBoolean(DataCenter.KEY_END, isEnd);
		bundle.putInt(DataCenter.KEY_POSITION, task.position);
		bundle.putInt(DataCenter.KEY_OFFSET, task.offset);
		DataCenter.sendBundleBroadcast("get_myprod_list", bundle);
	}
}
