/*
 * Background task that fetches the current user's bank cards. It joins the card-list URL with the
 * user id read at run time and queues a GET handled by DataCenter$20$1.
 */
package com.talvatia.app.service;

import com.talvatia.app.GoldApp;
import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$20 implements Runnable {
    @Override
    public void run() {
        long l = GoldApp.getInstance().getCurrentUserId();
        String str = DataCenter.joinPath(new Object[]{ApiUtils.getMyBankCardListUrl(), Long.valueOf(l)});
        JGet request = new JGet(str, new DataCenter$20$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
