/*
 * Queues a GET that carries the current user's id with the old and new payment passwords;
 * DataCenter$41$1 broadcasts whatever the server returns.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$41 implements Runnable {
	DataCenter$41(final String oldPayPassword, final String newPayPassword) {
		this.oldPayPassword = oldPayPassword;
		this.newPayPassword = newPayPassword;
	}

	final String oldPayPassword;
	final String newPayPassword;

	@Override
	public void run() {
		JGet req = new JGet(ApiUtils.getModifyPayPwdQuery(
				DataCenter.getCurrentUserId(), oldPayPassword,
				newPayPassword), new DataCenter$41$1(this));
		NetUtils.getRequestQueue().add(req);
	}
};
