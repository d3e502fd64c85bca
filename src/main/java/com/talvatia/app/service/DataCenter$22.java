/*
 * Background task that submits a bank card's details together with the SMS code the user received.
 * DataCenter$22$1 handles the reply.
 */
package com.talvatia.app.service;

import com.talvatia.app.GoldApp;
import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$22 implements Runnable {
    final long bankId;
    final String cardNo;
    final String realName;
    final String idCardNo;
    final String mobile;
    /**
     * The only field DataCenter$21 lacks; the other five are the same card details.
     */
    final String smsCode;

    DataCenter$22(long bankId, String cardNo, String realName, String idCardNo, String mobile, String smsCode) {
        this.bankId = bankId;
        this.cardNo = cardNo;
        this.realName = realName;
        this.idCardNo = idCardNo;
        this.mobile = mobile;
        this.smsCode = smsCode;
    }

    @Override
    public void run() {
        // The current user id goes between the card details and smsCode, and is read at run time
        // rather than captured at construction.
        String str = ApiUtils.getVerifySmsAddBankCardQuery(this.bankId, this.cardNo, this.realName, this.idCardNo, this.mobile, GoldApp.getInstance().getCurrentUserId(), this.smsCode);
        JGet request = new JGet(str, new DataCenter$22$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
