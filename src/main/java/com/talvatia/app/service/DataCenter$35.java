package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$35 implements Runnable {
	DataCenter$35(final long p, final long r, final String c) {
		topicId = p;
		replyId = r;
		content = c;
	}

	final long topicId;
	final long replyId;
	final String content;

	@Override
	public void run() {
		JGet req = new JGet(ApiUtils.getCommentQuery(
				DataCenter.getCurrentUserId(), topicId, replyId, content),
				new DataCenter$35$1(this));
		NetUtils.getRequestQueue().add(req);
	}
};
