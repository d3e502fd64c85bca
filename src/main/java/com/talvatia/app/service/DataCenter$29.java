/*
 * Background task for a put-off request, with the same path layout as the put-on task: the put-off
 * URL, user id, cardId, the formatted amount and payPwd.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.FormatUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$29 implements Runnable {
    final long cardId;
    final float amount;
    final String payPwd;

    DataCenter$29(long cardId, float amount, String payPwd) {
        this.cardId = cardId;
        this.amount = amount;
        this.payPwd = payPwd;
    }

    @Override
    public void run() {
        long userId = DataCenter.getCurrentUserId();
        // The user id is read at run time; reordering these parts would change which URL segment
        // each value lands in.
        String str = DataCenter.joinPath(new Object[]{ApiUtils.getPutOffUrl(), Long.valueOf(userId), Long.valueOf(this.cardId), FormatUtils.floatToString(this.amount), this.payPwd});
        JGet request = new JGet(str, new DataCenter$29$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
