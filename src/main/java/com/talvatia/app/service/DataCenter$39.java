/*
 * Queues a GET that carries the current user's id with the old and new login passwords;
 * DataCenter$39$1 broadcasts the reply unchanged.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$39 implements Runnable {
	DataCenter$39(final String oldPassword, final String newPassword) {
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	final String oldPassword;
	final String newPassword;

	@Override
	public void run() {
		JGet req = new JGet(ApiUtils.getModifyLoginPwdQuery(
				DataCenter.getCurrentUserId(), oldPassword, newPassword),
				new DataCenter$39$1(this));
		NetUtils.getRequestQueue().add(req);
	}
};
