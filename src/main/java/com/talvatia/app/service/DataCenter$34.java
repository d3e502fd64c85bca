package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$34 implements Runnable {
	DataCenter$34(final int p, final String t, final String c) {
		position = p;
		title = t;
		content = c;
	}

	final int position;
	final String title;
	final String content;

	@Override
	public void run() {
		JGet req = new JGet(ApiUtils.getPostQuery(
				DataCenter.getCurrentUserId(), position, title, content),
				new DataCenter$34$1(this));
		NetUtils.getRequestQueue().add(req);
	}
};
