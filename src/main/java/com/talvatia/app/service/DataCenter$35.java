/*
 * Queues a GET that carries the current user's id with topicId, replyId and content, and hands the
 * reply to DataCenter$35$1, which broadcasts it.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$35 implements Runnable {
	DataCenter$35(final long topicId, final long replyId, final String content) {
		this.topicId = topicId;
		this.replyId = replyId;
		this.content = content;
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
