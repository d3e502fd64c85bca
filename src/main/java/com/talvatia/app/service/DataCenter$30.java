/*
 * Background task that redeems the held product myProdId. It builds the redeem query from the
 * current user id and that id and queues a GET handled by DataCenter$30$1.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$30 implements Runnable {
    final long myProdId;

    DataCenter$30(long myProdId) {
        this.myProdId = myProdId;
    }

    @Override
    public void run() {
        long userId = DataCenter.getCurrentUserId();
        String str = ApiUtils.getRedeemQuery(userId, this.myProdId);
        JGet request = new JGet(str, new DataCenter$30$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
