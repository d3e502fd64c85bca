/*
 * Queues a GET for the detail of productId. tableType is not sent to the server and only tells
 * DataCenter$4$1 which table to save into.
 */
package com.talvatia.app.service;

import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

final class DataCenter$4 implements Runnable {
    DataCenter$4(final long id, final int type) {
        productId = id;
        tableType = type;
    }

    final long productId;
    final int tableType;


    @Override
    public void run() {
        JGet req = new JGet(ApiUtils.getProductDetailQuery(productId),
                new DataCenter$4$1(this));
        NetUtils.getRequestQueue().add(req);
    }
};
