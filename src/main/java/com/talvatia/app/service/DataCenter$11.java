/*
 * Task that asks for the current user's message list with 20 and the given offset, and passes
 * itself so the listener can read offset and force.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$11 implements Runnable {
	final int offset;
	final boolean force;

	DataCenter$11(int offset, boolean force) {
		this.offset = offset;
		this.force = force;
	}

	@Override
	public void run() {
		final String url = ApiUtils.getMsgListQuery(DataCenter.getCurrentUserId(), 20, offset);
		JGet jget = new JGet(url, new DataCenter$11$1(this));

		NetUtils.getRequestQueue().add(jget);
	}
}
