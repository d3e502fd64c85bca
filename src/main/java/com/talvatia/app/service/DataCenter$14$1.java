/*
 * On a successful commission reply it saves the message part through CommissionUtils, then always
 * broadcasts "get_comm" with result and message via DataCenter.sendResultBroadcast, so receivers
 * hear about failures too.
 */
package com.talvatia.app.service;

import com.android.volley.Response;
import com.talvatia.app.util.CommissionUtils;

import org.json.JSONObject;

class DataCenter$14$1 implements Response.Listener {
	final DataCenter$14 owner;

	DataCenter$14$1(DataCenter$14 owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object obj) {
		handleCommissionResponse((JSONObject) obj);
	}

	public void handleCommissionResponse(JSONObject jobj) {
		String[] ret_msg = DataCenter.parseResultPair(jobj);
		String ret = ret_msg[0];
		String msg = ret_msg[1];
		if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret))
			CommissionUtils.saveCommission(msg);
		DataCenter.sendResultBroadcast("get_comm", ret, msg);
	}
}
