/*
 * Broadcasts the result of the login password check under "verify_loginpwd". It adds the code from
 * the task, so the receiver gets back the code it passed in. Nothing is stored.
 */
package com.talvatia.app.service;

import android.os.Bundle;

import com.android.volley.Response;

import org.json.JSONObject;

class DataCenter$40$1 implements Response.Listener<JSONObject> {
	final DataCenter$40 task;

	DataCenter$40$1(final DataCenter$40 task) {
		this.task = task;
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
		bundle.putString(DataCenter.KEY_MSG, msg);
		bundle.putString(DataCenter.KEY_RET, ret);
		bundle.putInt("code", task.code);
		DataCenter.sendBundleBroadcast("verify_loginpwd", bundle);
	}
}
