package com.talvatia.app.service;

import android.content.Context;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;
import com.talvatia.app.util.StringUtils;

final class DataCenter$10 implements Runnable {
	final String mobile;
	final String oldPwd;
	final String newPwd;
	final Context context;

	DataCenter$10(String s, String s1, String s2, Context context) {
		mobile = s;
		oldPwd = s1;
		newPwd = s2;
		this.context = context;
	}

	@Override
	public void run() {
		String url = StringUtils.joinWithSlash(ApiUtils.getResetPayPwdUrl(), mobile, oldPwd, newPwd);

		JGet jget = new JGet(url, new DataCenter$10$1(this));

		NetUtils.getRequestQueue().add(jget);
	}
}
