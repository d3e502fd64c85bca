package com.talvatia.app.service;

import android.content.Intent;

import com.android.volley.Response;
import com.talvatia.app.GoldApp;
import com.talvatia.app.util.StringUtils;

import org.json.JSONObject;

class DataCenter$3$1 implements Response.Listener {
    final DataCenter$3 task;

    DataCenter$3$1(DataCenter$3 datacenter3) {
        this.task = datacenter3;
    }

    @Override
    public void onResponse(Object localJSONObject) {
        handleSmsTypedResult((JSONObject) localJSONObject);
    }

    public void handleSmsTypedResult(JSONObject paramJSONObject) {
        String[] arrayOfString = DataCenter.parseResultPair(paramJSONObject);
        String str1 = arrayOfString[0];
        String str2 = arrayOfString[1];
        int i = 60;
        if ("SUCCESS".equalsIgnoreCase(str1)) {

            str1 = "SUCCESS";
            i = StringUtils.parseIntSafe(str2);
        }
        Intent localIntent = new Intent();
        localIntent.setAction("get_sms");
        localIntent.putExtra("ret", str1);
        localIntent.putExtra("msg", str2);
        localIntent.putExtra("cd", i);
        localIntent.putExtra("mobile", this.task.mobile);
        GoldApp.getInstance().sendBroadcast(localIntent);
    }
}
