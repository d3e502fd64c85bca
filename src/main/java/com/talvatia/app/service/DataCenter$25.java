/*
 * Background task that asks whether cardId may be removed. Unlike the removal tasks, its query
 * carries no user id.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$25 implements Runnable {
    final long cardId;

    DataCenter$25(long cardId) {
        this.cardId = cardId;
    }

    @Override
    public void run() {
        JGet request = new JGet(ApiUtils.getCanRmBankCardQuery(this.cardId), new DataCenter$25$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
