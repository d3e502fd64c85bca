/*
 * Queues a GET that checks the password against the current mobile number rather than the user id;
 * code is only echoed back by DataCenter$40$1.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$40 implements Runnable {
	DataCenter$40(final String password, final int code) {
		this.password = password;
		this.code = code;
	}

	final String password;
	final int code;

	@Override
	public void run() {
		JGet req = new JGet(ApiUtils.getVerifyLoginPwdQuery(
				DataCenter.getCurrentMobile(), password),
				new DataCenter$40$1(this));
		NetUtils.getRequestQueue().add(req);
	}
};
