/*
 * Broadcasts the result of the nickname change under "bbs_set_nickname" with ret and msg only. The
 * nickname is neither stored locally nor included in the broadcast.
 */
package com.talvatia.app.service;

import android.os.Bundle;

import com.android.volley.Response;

import org.json.JSONObject;

class DataCenter$38$1 implements Response.Listener<JSONObject> {
	DataCenter$38$1(final DataCenter$38 task) {
	}

	@Override
	public void onResponse(JSONObject response) {
		String ret, msg;
		String[] values = DataCenter.parseResultPair(response);
		ret = values[0];
		msg = values[1];
		if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
		}
		Bundle bundle = new Bundle();
		bundle.putString(DataCenter.KEY_RET, ret);
		bundle.putString(DataCenter.KEY_MSG, msg);
		DataCenter.sendBundleBroadcast("bbs_set_nickname", bundle);
	}
}
