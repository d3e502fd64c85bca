package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.FormatUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$28 implements Runnable {
    final long recordId;
    final float price;
    final String payPassword;

    DataCenter$28(long paramLong, float paramFloat, String paramString) {
        this.recordId = paramLong;
        this.price = paramFloat;
        this.payPassword = paramString;
    }

    @Override
    public void run() {
        long userId = DataCenter.getCurrentUserId();
        String str = DataCenter.joinPath(new Object[]{ApiUtils.getPutOnUrl(), Long.valueOf(userId), Long.valueOf(this.recordId), FormatUtils.floatToString(this.price), this.payPassword});
        JGet request = new JGet(str, new DataCenter$28$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
