/*
 * Passes the reply to a put-off request to DataCenter.sendResultBroadcast under the action
 * "put_off" with ret and msg unchanged, touching no stored data.
 */
package com.talvatia.app.service;

import com.android.volley.Response;

import org.json.JSONObject;

class DataCenter$29$1 implements Response.Listener {
    final DataCenter$29 task;

    DataCenter$29$1(DataCenter$29 datacenter29) {
        this.task = datacenter29;
    }

    @Override
    public void onResponse(Object response) {
        handlePutOffResult((JSONObject) response);
    }

    public void handlePutOffResult(JSONObject response) {
        String[] values = DataCenter.parseResultPair(response);
        String ret = values[0];
        String msg = values[1];
        if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret));
        DataCenter.sendResultBroadcast("put_off", ret, msg);
    }
}
