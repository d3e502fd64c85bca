/*
 * Queues a GET for the bonus query built from position and offset on the shared request queue, and
 * hands the reply to DataCenter$42$1.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$42 implements Runnable {
  final int position;
  final int offset;

  DataCenter$42(int position, int offset) {
    this.position = position;
    this.offset = offset;
  }

  @Override
  public void run() {
    JGet get = new JGet(ApiUtils.getBonusQuery(position, offset), new DataCenter$42$1(this));
    NetUtils.getRequestQueue().add(get);
  }
}
