/*
 * Background task that sends a new bank card's details to the server and passes the reply to
 * DataCenter$21$1.
 */
package com.talvatia.app.service;

import com.talvatia.app.GoldApp;
import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$21 implements Runnable {
    /**
     * All five values are fixed when the task is built and only read inside run.
     */
    final long bankId;
    final String cardNo;
    final String realName;
    final String idCardNo;
    final String mobile;

    DataCenter$21(long bankId, String cardNo, String realName, String idCardNo, String mobile) {
        this.bankId = bankId;
        this.cardNo = cardNo;
        this.realName = realName;
        this.idCardNo = idCardNo;
        this.mobile = mobile;
    }

    @Override
    public void run() {
        // The current user id is read here at run time, not at construction, and goes last in the
        // query after the card details.
        String str = ApiUtils.getAddBankCardQuery(this.bankId, this.cardNo, this.realName, this.idCardNo, this.mobile, GoldApp.getInstance().getCurrentUserId());
        JGet request = new JGet(str, new DataCenter$21$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
