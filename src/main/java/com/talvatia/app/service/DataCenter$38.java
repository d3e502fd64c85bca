/*
 * Queues a GET that sets the current user's nickname to the given value, and lets DataCenter$38$1
 * report the result.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$38 implements Runnable {
	DataCenter$38(final String nickname) {
		this.nickname = nickname;
	}

	final String nickname;

	@Override
	public void run() {
		JGet req = new JGet(ApiUtils.getSetUsernameQuery(
				DataCenter.getCurrentUserId(), nickname),
				new DataCenter$38$1(this));
		NetUtils.getRequestQueue().add(req);
	}
};
