package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$42 implements Runnable {
  final int intArg;
  final int intArg2;

  DataCenter$42(int intArg, int intArg2) {
    this.intArg = intArg;
    this.intArg2 = intArg2;
  }

  @Override
  public void run() {
    JGet get = new JGet(ApiUtils.getBonusQuery(intArg, intArg2), new DataCenter$42$1(this));
    NetUtils.getRequestQueue().add(get);
  }
}
