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

    public void handleRedeemResult(JSONObject paramJSONObject) {
        String[] arrayOfString = DataCenter.parseResultPair(paramJSONObject);
        String str1 = arrayOfString[0];
        String str2 = arrayOfString[1];
        if ("SUCCESS".equalsIgnoreCase(str1));
        DataCenter.sendResultBroadcast("redeem", str1, str2);
    }
}
