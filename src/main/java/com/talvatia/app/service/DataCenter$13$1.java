/*
 * Listener for the mark-as-read GET; it splits the reply into result and message via
 * DataCenter.parseResultPair and compares the result with the success value.
 */
package com.talvatia.app.service;

import com.android.volley.Response;

import org.json.JSONObject;

class DataCenter$13$1 implements Response.Listener {
	final DataCenter$13 owner;

	DataCenter$13$1(DataCenter$13 owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object obj) {
		handleStatusResponse((JSONObject) obj);
	}

	public void handleStatusResponse(JSONObject jobj) {
		String[] ret_msg = DataCenter.parseResultPair(jobj);
		String ret = ret_msg[0];
		String msg = ret_msg[1];
		if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
		}
	}
}
