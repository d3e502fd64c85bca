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

    public void handleBuyResult(JSONObject paramJSONObject) {
        String[] arrayOfString = DataCenter.parseResultPair(paramJSONObject);
        String str1 = arrayOfString[0];
        String str2 = arrayOfString[1];
        if ("SUCCESS".equalsIgnoreCase(str1));
        Intent localIntentAction = new Intent();
        localIntentAction.setAction("buy_product");
        localIntentAction.putExtra("ret", str1);
        localIntentAction.putExtra("msg", str2);
        GoldApp.getInstance().sendBroadcast(localIntentAction);
    }
}
