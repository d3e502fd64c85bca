/*
 * Task that builds the mark-read query for a single message id and queues a GET whose reply goes
 * to DataCenter$13$1.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$13 implements Runnable {
	final long msgId;

	DataCenter$13(long msgId) {
		this.msgId = msgId;
	}

	@Override
	public void run() {
		final String url = ApiUtils.getMarkMsgReadQuery(msgId);
		JGet jget = new JGet(url, new DataCenter$13$1(this));
		NetUtils.getRequestQueue().add(jget);
	}
}
