/*
 * Task that appends the current user's id to the account info URL and queues a GET answered by
 * DataCenter$18$1.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;
import com.talvatia.app.util.StringUtils;

final class DataCenter$18 implements Runnable {

	@Override
	public void run() {
		final String url = StringUtils.joinWithSlash(ApiUtils.getAccountInfoUrl(), Long.valueOf(DataCenter.getCurrentUserId()));
		JGet jget = new JGet(url, new DataCenter$18$1(this));
		NetUtils.getRequestQueue().add(jget);
	}
}
