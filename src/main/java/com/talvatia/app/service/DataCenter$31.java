/*
 * Builds and queues a GET for one page of the current user's trades, filtered by type, and
 * DataCenter$31$1 handles the reply.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$31 implements Runnable {
	DataCenter$31(final int type, final int offset, final int syncId, final boolean force) {
		this.syncId = syncId;
		this.offset = offset;
		this.type = type;
		this.force = force;
	}

	final int syncId;
	final int offset;
	final int type;
	final boolean force;

	@Override
	public void run() {
		// "-" requests trades of every type
		Object reqType = "-";
		if (type != -1) {
			reqType = Integer.valueOf(type);
		}
		// Path segments are user id, type, page size 20 and offset; for example, offset 40 asks
		// for the third page of 20.
		JGet req = new JGet(DataCenter.joinPath(ApiUtils.getTradeListUrl(),
				DataCenter.getCurrentUserId(), reqType, 20, offset),
				new DataCenter$31$1(this));
		NetUtils.getRequestQueue().add(req);
	}
};
