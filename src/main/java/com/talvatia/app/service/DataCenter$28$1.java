/*
 * Passes the reply to a put-on request to DataCenter.sendResultBroadcast under the action
 * "put_on", with the server's ret and msg and no local storage changes.
 */
package com.talvatia.app.service;

import com.android.volley.Response;

import org.json.JSONObject;

class DataCenter$28$1 implements Response.Listener {
    final DataCenter$28 task;

    DataCenter$28$1(DataCenter$28 datacenter28) {
        this.task = datacenter28;
    }

    @Override
    public void onResponse(Object response) {
        handlePutOnResult((JSONObject) response);
    }

    public void handlePutOnResult(JSONObject response) {
        String[] values = DataCenter.parseResultPair(response);
        String ret = values[0];
        String msg = values[1];
        if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret));
        DataCenter.sendResultBroadcast("put_on", ret, msg);
    }
}
