/*
 * Sends the current user's new post, with the position, title and content as query values, and
 * lets DataCenter$34$1 broadcast the outcome.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$34 implements Runnable {
	DataCenter$34(final int position, final String title, final String content) {
		this.position = position;
		this.title = title;
		this.content = content;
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
