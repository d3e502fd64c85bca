package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$25 implements Runnable {
    final long recordId;

    DataCenter$25(long paramLong) {
        this.recordId = paramLong;
    }

    @Override
    public void run() {
        JGet request = new JGet(ApiUtils.getCanRmBankCardQuery(this.recordId), new DataCenter$25$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
