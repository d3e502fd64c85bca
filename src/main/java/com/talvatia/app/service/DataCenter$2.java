/*
 * Background task that appends mobile as a path segment to the register-SMS URL and queues a GET.
 * Its reply goes to DataCenter$2$1, which reads mobile back from this task.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;
import com.talvatia.app.util.StringUtils;

final class DataCenter$2 implements Runnable {

    final String mobile;

    DataCenter$2(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public void run() {
        String url = StringUtils.joinWithSlash(ApiUtils.getRegisterSmsUrl(), mobile);
        JGet request = new JGet(url, new DataCenter$2$1(this));
        NetUtils.getRequestQueue().add(request);
    }
}
