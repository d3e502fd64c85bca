/*
 * Task that joins the mobile, code and new password onto the reset URL and queues a GET; the
 * listener sends its broadcast through context, so context must not be null.
 */
package com.talvatia.app.service;

import android.content.Context;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;
import com.talvatia.app.util.StringUtils;

final class DataCenter$10 implements Runnable {
	final String mobile;
	final String code;
	final String newPwd;
	final Context context;

	DataCenter$10(String mobile, String code, String newPwd, Context context) {
		this.mobile = mobile;
		this.code = code;
		this.newPwd = newPwd;
		this.context = context;
	}

	@Override
	public void run() {
		String url = StringUtils.joinWithSlash(ApiUtils.getResetPayPwdUrl(), mobile, code, newPwd);

		JGet jget = new JGet(url, new DataCenter$10$1(this));

		NetUtils.getRequestQueue().add(jget);
	}
}
