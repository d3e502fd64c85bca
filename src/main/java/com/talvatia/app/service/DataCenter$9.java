/*
 * Queues a GET whose URL is the reset-login-password address with mobile, code and new password
 * added by joinWithSlash. The reply goes to DataCenter$9$1, which broadcasts through the context
 * kept here.
 */
package com.talvatia.app.service;

import android.content.Context;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;
import com.talvatia.app.util.StringUtils;

// 重置密码
final class DataCenter$9 implements Runnable {
  final Context context;
  final String code;
  final String mobile;
  final String newPwd;

  DataCenter$9(String mobile, String code, String newPwd, Context context) {
    this.mobile = mobile;
    this.code = code;
    this.newPwd = newPwd;
    this.context = context;
  }

  @Override
  public void run() {
    JGet get = new JGet(StringUtils.joinWithSlash(ApiUtils.getResetLoginPwdUrl(), mobile, code, newPwd), new DataCenter$9$1(this));
    NetUtils.getRequestQueue().add(get);
  }
}
