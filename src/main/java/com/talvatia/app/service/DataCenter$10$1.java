/*
 * Handles the pay-password reply: on success it marks the current user as having a pay password
 * and stores the user back on the app, then always broadcasts "edit_paypwd" with the result and
 * message through the owner's context.
 */
package com.talvatia.app.service;

import android.content.Intent;

import com.android.volley.Response;
import com.talvatia.app.GoldApp;
import com.talvatia.app.table.User;

import org.json.JSONException;
import org.json.JSONObject;

class DataCenter$10$1 implements Response.Listener {
	final DataCenter$10 owner;

	DataCenter$10$1(DataCenter$10 owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object obj) {
		handlePayPwdResponse((JSONObject) obj);
	}

	public void handlePayPwdResponse(JSONObject jobj) {
		String ret = "FAIL";
		String msg = "";
		// If reading the result key throws, ret stays "FAIL" with an empty msg; if only the data
		// key throws, ret keeps the server's value and msg stays empty.
		try {
			ret = jobj.getString(DataCenter.KEY_RET);
			if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
				User user = GoldApp.getInstance().getCurrentUser();
				user.setHasPaypwd(true);
				GoldApp.getInstance().setUser(user);
			} else {
				msg = jobj.getString(DataCenter.KEY_DATA);
			}
		} catch (JSONException e) {
		}
		Intent intent = new Intent();
		intent.setAction("edit_paypwd");
		intent.putExtra(DataCenter.KEY_RET, ret);
		intent.putExtra(DataCenter.KEY_MSG, msg);
		owner.context.sendBroadcast(intent);
	}
}
