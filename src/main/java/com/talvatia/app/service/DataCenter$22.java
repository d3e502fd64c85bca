package com.talvatia.app.service;

import com.talvatia.app.GoldApp;
import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$22 implements Runnable {
    final long cardId;
    final String bankName;
    final String cardNumber;
    final String holderName;
    final String mobile;
    final String smsCode;

    DataCenter$22(long paramLong, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5) {
        this.cardId = paramLong;
        this.bankName = paramString1;
        this.cardNumber = paramString2;
        this.holderName = paramString3;
        this.mobile = paramString4;
        this.smsCode = paramString5;
    }

    @Override
    public void run() {
        String str = ApiUtils.getVerifySmsAddBankCardQuery(this.cardId, this.bankName, this.cardNumber, this.holderName, this.mobile, GoldApp.getInstance().getCurrentUserId(), this.smsCode);
        JGet request = new JGet(str, new DataCenter$22$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
