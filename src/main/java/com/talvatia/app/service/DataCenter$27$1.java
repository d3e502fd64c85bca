/*
 * Handles the reply to a product purchase. It forwards the server's ret and msg unchanged in a
 * "buy_product" broadcast, so success and failure reach receivers the same way.
 */
package com.talvatia.app.service;

import android.content.Intent;

import com.android.volley.Response;
import com.talvatia.app.GoldApp;

import org.json.JSONObject;

class DataCenter$27$1 implements Response.Listener {
    final DataCenter$27 task;

    DataCenter$27$1(DataCenter$27 datacenter27) {
        this.task = datacenter27;
    }

    @Override
    public void onResponse(Object response) {
        handleBuyResult((JSONObject) response);
    }

    public void handleBuyResult(JSONObject response) {
        String[] values = DataCenter.parseResultPair(response);
        String ret = values[0];
        String msg = values[1];
        if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret));
        Intent intent = new Intent();
        intent.setAction("buy_product");
        intent.putExtra(DataCenter.KEY_RET, ret);
        intent.putExtra(DataCenter.KEY_MSG, msg);
        GoldApp.getInstance().sendBroadcast(intent);
    }
}
