/*
 * Background task that joins the bank-list URL with the values 100 and 0 as path parts and queues
 * a GET whose reply DataCenter$19$1 handles.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$19 implements Runnable {
    @Override
    public void run() {
        String str = DataCenter.joinPath(new Object[]{ApiUtils.getBankListUrl(), Integer.valueOf(100), Integer.valueOf(0)});
        JGet request = new JGet(str, new DataCenter$19$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
