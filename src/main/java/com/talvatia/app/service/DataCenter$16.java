/*
 * Task that queues a GET for the current user's first products with 5 and 0, answered by
 * DataCenter$16$1.
 */
package com.talvatia.app.service;

import com.talvatia.app.GoldApp;
import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$16 implements Runnable {

	@Override
	public void run() {
		final String url = ApiUtils.getFirstProductsQuery(GoldApp.getInstance().getCurrentUserId(), 5, 0);
		JGet jget = new JGet(url, new DataCenter$16$1(this));
		NetUtils.getRequestQueue().add(jget);
	}
}
