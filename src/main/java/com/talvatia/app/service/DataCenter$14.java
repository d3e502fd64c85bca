/*
 * Task that queues a GET for the commission query and hands the reply to DataCenter$14$1.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$14 implements Runnable {

	@Override
	public void run() {
		final String url = ApiUtils.getCommissionQuery();
		JGet jget = new JGet(url, new DataCenter$14$1(this));

		NetUtils.getRequestQueue().add(jget);
	}
}
