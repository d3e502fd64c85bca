/*
 * Background task that builds the same removal query as DataCenter$23 from cardId and the current
 * user id. Only its listener differs.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$24 implements Runnable {
    final long cardId;

    DataCenter$24(long cardId) {
        this.cardId = cardId;
    }

    @Override
    public void run() {
        JGet request = new JGet(ApiUtils.getRmBankCardQuery(this.cardId, DataCenter.getCurrentUserId()), new DataCenter$24$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
