/*
 * Passes the reply to a redeem request to DataCenter.sendResultBroadcast under the action
 * "redeem", leaving ret and msg as the server sent them.
 */
package com.talvatia.app.service;

import com.android.volley.Response;

import org.json.JSONObject;

class DataCenter$30$1 implements Response.Listener {
    final DataCenter$30 task;

    DataCenter$30$1(DataCenter$30 datacenter30) {
        this.task = datacenter30;
    }

    @Override
    public void onResponse(Object response) {
        handleRedeemResult((JSONObject) response);
    }

    public void handleRedeemResult(JSONObject response) {
        String[] values = DataCenter.parseResultPair(response);
        String ret = values[0];
        String msg = values[1];
        if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret));
        DataCenter.sendResultBroadcast("redeem", ret, msg);
    }
}
