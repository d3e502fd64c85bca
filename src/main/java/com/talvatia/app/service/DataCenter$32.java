/*
 * Queues a GET for one page of the current user's products in the list chosen by position;
 * DataCenter$32$1 stores the result.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$32 implements Runnable {
	DataCenter$32(final int position, final int offset, final boolean force) {
		this.position = position;
		this.offset = offset;
		this.force = force;
	}

	final int position;
	final int offset;
	final boolean force;

	@Override
	public void run() {
		// Segments here are user id, position, offset and then page size 20, a different order
		// from the trade list request.
		JGet req = new JGet(DataCenter.joinPath(ApiUtils.getMyProductListUrl(),
				DataCenter.getCurrentUserId(), position, offset, 20),
				new DataCenter$32$1(this));
		NetUtils.getRequestQueue().add(req);
	}
};
