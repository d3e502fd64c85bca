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

    public void handlePutOffResult(JSONObject paramJSONObject) {
        String[] arrayOfString = DataCenter.parseResultPair(paramJSONObject);
        String str1 = arrayOfString[0];
        String str2 = arrayOfString[1];
        if ("SUCCESS".equalsIgnoreCase(str1));
        DataCenter.sendResultBroadcast("put_off", str1, str2);
    }
}
