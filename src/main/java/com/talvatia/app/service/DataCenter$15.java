/*
 * Task that requests one product page for the current user; the server type is 2 - sellType, so
 * local 0, 1, 2 are sent as 2, 1, 0, followed by 15 and the offset.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$15 implements Runnable {
	final int sellType;
	final int offset;
	final boolean force;

	DataCenter$15(int sellType, int offset, boolean force) {
		this.sellType = sellType;
		this.offset = offset;
		this.force = force;
	}

	@Override
	public void run() {
		String url = DataCenter.joinPath(ApiUtils.getProductListUrl(), Long.valueOf(DataCenter.getCurrentUserId()), Integer.valueOf(2 - sellType), Integer.valueOf(15),
				Integer.valueOf(offset));

		JGet jget = new JGet(url, new DataCenter$15$1(this));

		NetUtils.getRequestQueue().add(jget);
	}
}
