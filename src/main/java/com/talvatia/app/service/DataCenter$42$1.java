/*
 * Handles the bonus list reply for DataCenter$42. On success the first page removes stored bonuses
 * whose status equals the task's position. Each received bonus is then tagged with that status,
 * and all of them are saved. ret, msg and position are broadcast under "get_packet" in every case.
 */
package com.talvatia.app.service;

import android.os.Bundle;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.talvatia.app.data.BonusDao;
import com.talvatia.app.table.Bonus;
import com.talvatia.app.util.DbUtils;
import com.talvatia.app.util.GsonUtils;

import java.util.List;

import org.json.JSONObject;

class DataCenter$42$1 implements Response.Listener<JSONObject> {
	final DataCenter$42 task;

	DataCenter$42$1(final DataCenter$42 task) {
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
				// Status is set from position below, so on the next first-page load this delete
				// finds the rows saved now.
				new BonusDao().deleteByAttr("status", task.position);
			}
			Gson gson = GsonUtils.createDefaultGson();
			List<Bonus> lst = GsonUtils.fromJsonList(msg,
					new DataCenter$42$1$1(this).getType(), gson);
			try {
				// Any exception thrown while tagging, including one from a null list, is caught
				// and ignored, so saving still runs with whatever was tagged.
				for (Object bonus : lst) {
					if (bonus instanceof Bonus) {
						((Bonus) bonus).setStatus(task.position);
					}
				}
			} catch (Throwable t) {
			}
			DbUtils.saveOrUpdateAll(new BonusDao(), lst);
		}

		Bundle bundle = new Bundle();
		bundle.putString(DataCenter.KEY_RET, ret);
		bundle.putString(DataCenter.KEY_MSG, msg);
		bundle.putInt(DataCenter.KEY_POSITION, task.position);
		DataCenter.sendBundleBroadcast("get_packet", bundle);
	}
}
