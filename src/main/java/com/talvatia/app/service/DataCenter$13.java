package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$13 implements Runnable {
	final long recordId;

	DataCenter$13(long l) {
		recordId = l;
	}

	@Override
	public void run() {
		final String url = ApiUtils.getMarkMsgReadQuery(recordId);
		JGet jget = new JGet(url, new DataCenter$13$1(this));
		NetUtils.getRequestQueue().add(jget);
	}
}
