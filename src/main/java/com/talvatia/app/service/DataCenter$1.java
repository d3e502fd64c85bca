/*
 * Runs as a task that joins the user's mobile and password onto the login URL and queues a GET
 * whose reply goes to DataCenter$1$1, which is given this instance.
 */
package com.talvatia.app.service;

import com.talvatia.app.GoldApp;
import com.talvatia.app.table.User;
import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;
import com.talvatia.app.util.StringUtils;

final class DataCenter$1 implements Runnable {
	final User user;
	/**
	 * Not read in run; it travels with this instance to the listener.
	 */
	final boolean force;

	DataCenter$1(User user, boolean force) {
		this.user = user;
		this.force = force;
	}

	@Override
	public void run() {
		final String url = StringUtils.joinWithSlash(ApiUtils.getLoginUrl(), user.getMobile(), user.getPwd());
		final JGet request = new JGet(url, new DataCenter$1$1(this));

		NetUtils.getRequestQueue(GoldApp.getInstance()).add(request);
	}
}
