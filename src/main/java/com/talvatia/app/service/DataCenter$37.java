/*
 * Queues a GET for a page of 20 profit records for the current user, starting at offset;
 * DataCenter$37$1 stores the records.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$37 implements Runnable {
	DataCenter$37(final int offset) {
		this.offset = offset;
	}

	final int offset;

	@Override
	public void run() {
		JGet req = new JGet(ApiUtils.getProfitsQuery(
				DataCenter.getCurrentUserId(), 20, offset),
				new DataCenter$37$1(this));
		NetUtils.getRequestQueue().add(req);
	}
};
