/*
 * Queues the banner list GET for the current user, with DataCenter$33$1 storing and broadcasting
 * the reply.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$33 implements Runnable {
	@Override
	public void run() {
		JGet req = new JGet(
				ApiUtils.getBannerListQuery(DataCenter.getCurrentUserId()),
				new DataCenter$33$1(this));
		NetUtils.getRequestQueue().add(req);
	}
};
