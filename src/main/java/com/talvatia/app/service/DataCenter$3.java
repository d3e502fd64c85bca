/*
 * Background task that picks an SMS endpoint by type and appends the mobile number to it. Type 1
 * uses the change-password URL, type 2 the reset-pay URL followed by the current user id, and any
 * other value the register URL.
 */
package com.talvatia.app.service;

import com.talvatia.app.GoldApp;
import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;
import com.talvatia.app.util.StringUtils;

final class DataCenter$3 implements Runnable {
    final String mobile;
    final int type;

    DataCenter$3(String mobile, int type) {
        this.mobile = mobile;
        this.type = type;
    }

    @Override
    public void run() {
        // Acts as the default, so a type of 0 or 7 still requests a registration SMS.
        String url = StringUtils.joinWithSlash(ApiUtils.getRegisterSmsUrl(), this.mobile);
        switch (this.type) {
            case 1:
                url = StringUtils.joinWithSlash(ApiUtils.getChangePwdSmsUrl(), this.mobile);
                break;
            case 2:
                // Only this case adds a third segment; with mobile m and user id 42 the path ends
                // in m/42.
                url = StringUtils.joinWithSlash(ApiUtils.getResetPaySmsUrl(), this.mobile, Long.valueOf(GoldApp.getInstance().getCurrentUserId()));
                break;
            default:
                break;
        }
        JGet request = new JGet(url, new DataCenter$3$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
