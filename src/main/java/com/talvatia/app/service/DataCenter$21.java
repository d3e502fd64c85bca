package com.talvatia.app.service;

import com.talvatia.app.GoldApp;
import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$21 implements Runnable {
    final long bankId;
    final String bankName;
    final String cardNumber;
    final String holderName;
    final String mobile;

    DataCenter$21(long paramLong, String paramString1, String paramString2, String paramString3, String paramString4) {
        this.bankId = paramLong;
        this.bankName = paramString1;
        this.cardNumber = paramString2;
        this.holderName = paramString3;
        this.mobile = paramString4;
    }

    @Override
    public void run() {
        String str = ApiUtils.getAddBankCardQuery(this.bankId, this.bankName, this.cardNumber, this.holderName, this.mobile, GoldApp.getInstance().getCurrentUserId());
        JGet request = new JGet(str, new DataCenter$21$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
