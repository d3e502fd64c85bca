/*
 * Queues a GET for the detail of prodId. The product passed in may be null; it is kept only so
 * DataCenter$6$1 can read its cata when the reply arrives.
 */
package com.talvatia.app.service;

import com.talvatia.app.table.Product;
import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

// 产品详情
final class DataCenter$6 implements Runnable {
  final Product product;
  final long prodId;

  DataCenter$6(long prodId, Product product) {
    this.prodId = prodId;
    this.product = product;
  }

  @Override
  public void run() {
    JGet get = new JGet(ApiUtils.getProductDetailQuery(prodId), new DataCenter$6$1(this));

    NetUtils.getRequestQueue().add(get);
  }
}
