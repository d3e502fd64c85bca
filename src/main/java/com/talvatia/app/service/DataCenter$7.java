/*
 * Reports a registration as successful without any network call. It broadcasts register with a
 * success result and message, the mobile and the password.
 */
package com.talvatia.app.service;

import android.content.Context;
import android.content.Intent;

import com.talvatia.app.table.User;

// 注册
final class DataCenter$7 implements Runnable {
  final Context context;
  final String mobile;
  final String pwd;

  DataCenter$7(String mobile, String pwd, Context context) {
    this.mobile = mobile;
    this.pwd = pwd;
    this.context = context;
  }

  @Override
  public void run() {
    User user = new User();
    user.setId(8L);
    user.setMobile(mobile);
    Intent intent = new Intent();
    intent.setAction("register");
    // Setting the package limits delivery to receivers inside this app.
    intent.setPackage(context.getPackageName());
    intent.putExtra(DataCenter.KEY_RET, DataCenter.RESULT_SUCCESS);
    intent.putExtra(DataCenter.KEY_MSG, "注册成功");
    intent.putExtra("mobile", mobile);
    intent.putExtra("pwd", pwd);
    context.sendBroadcast(intent);
  }
}
