/*
 * Background task that buys a product. It builds the purchase query from the current user id,
 * productId, amount and payPwd and sends the reply to DataCenter$27$1.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$27 implements Runnable {
    final long productId;
    /**
     * Kept as a String and passed on as given, with no number formatting.
     */
    final String amount;
    final String payPwd;

    DataCenter$27(long productId, String amount, String payPwd) {
        this.productId = productId;
        this.amount = amount;
        this.payPwd = payPwd;
    }

    @Override
    public void run() {
        long userId = DataCenter.getCurrentUserId();
        String str = ApiUtils.getBuyProductQuery(userId, this.productId, this.amount, this.payPwd);
        JGet request = new JGet(str, new DataCenter$27$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
