package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$27 implements Runnable {
    final long productId;
    final String price;
    final String quantity;

    DataCenter$27(long paramLong, String paramString1, String paramString2) {
        this.productId = paramLong;
        this.price = paramString1;
        this.quantity = paramString2;
    }

    @Override
    public void run() {
        long l = DataCenter.getCurrentUserId();
        String str = ApiUtils.getBuyProductQuery(l, this.productId, this.price, this.quantity);
        JGet request = new JGet(str, new DataCenter$27$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
