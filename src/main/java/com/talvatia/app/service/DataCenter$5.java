/*
 * Builds the customer-product query for the current user and the given product code and queues it.
 * DataCenter$5$1 reads productCode back when the reply arrives.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

// 客户产品信息
final class DataCenter$5 implements Runnable {
  final String productCode;

  DataCenter$5(String productCode) {
    this.productCode = productCode;
  }

  @Override
  public void run() {
    JGet get = new JGet(ApiUtils.getCustProductQuery(DataCenter.getCurrentUserId(), productCode), new DataCenter$5$1(this));
    NetUtils.getRequestQueue().add(get);
  }
}
