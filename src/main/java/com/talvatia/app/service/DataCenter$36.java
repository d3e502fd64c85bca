/*
 * Queues a GET that sends the current user's id and postId, and DataCenter$36$1 broadcasts the
 * reply.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$36 implements Runnable {
	DataCenter$36(final long id) {
		postId = id;
	}

	final long postId;

	@Override
	public void run() {
		JGet req = new JGet(ApiUtils.getAddFavQuery(
				DataCenter.getCurrentUserId(), postId),
				new DataCenter$36$1(this));
		NetUtils.getRequestQueue().add(req);
	}
};
