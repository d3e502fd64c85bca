package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$24 implements Runnable {
    final long recordId;

    DataCenter$24(long paramLong) {
        this.recordId = paramLong;
    }

    @Override
    public void run() {
        JGet request = new JGet(ApiUtils.getRmBankCardQuery(this.recordId, DataCenter.getCurrentUserId()), new DataCenter$24$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
