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

    public void handlePutOnResult(JSONObject paramJSONObject) {
        String[] arrayOfString = DataCenter.parseResultPair(paramJSONObject);
        String str1 = arrayOfString[0];
        String str2 = arrayOfString[1];
        if ("SUCCESS".equalsIgnoreCase(str1));
        DataCenter.sendResultBroadcast("put_on", str1, str2);
    }
}
