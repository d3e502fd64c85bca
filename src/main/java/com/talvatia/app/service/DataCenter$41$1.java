/*
 * Reports the result of the payment password change through sendResultBroadcast under
 * "modify_paypwd"; no local state changes.
 */
package com.talvatia.app.service;

import com.android.volley.Response;

import org.json.JSONObject;

class DataCenter$41$1 implements Response.Listener<JSONObject> {
	DataCenter$41$1(final DataCenter$41 task) {
	}

	@Override
	public void onResponse(JSONObject response) {
		String ret, msg;
		String[] values = DataCenter.parseResultPair(response);
		ret = values[0];
		msg = values[1];
		if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
		}

		DataCenter.sendResultBroadcast("modify_paypwd", ret, msg);
	}
}
