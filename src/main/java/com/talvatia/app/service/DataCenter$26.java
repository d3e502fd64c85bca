/*
 * Background task that queues a GET for the can-add-card query, which takes no arguments.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$26 implements Runnable {
    @Override
    public void run() {
        JGet request = new JGet(ApiUtils.getCanAddBankCardQuery(), new DataCenter$26$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
