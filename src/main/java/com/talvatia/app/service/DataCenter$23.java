/*
 * Background task that builds the removal query from cardId and the current user id and queues a
 * GET whose reply goes to DataCenter$23$1.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$23 implements Runnable {
    final long cardId;

    DataCenter$23(long cardId) {
        this.cardId = cardId;
    }

    @Override
    public void run() {
        JGet request = new JGet(ApiUtils.getRmBankCardQuery(this.cardId, DataCenter.getCurrentUserId()), new DataCenter$23$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
