package com.talvatia.app.service;

import com.android.volley.Response;
import com.talvatia.app.bus.MainEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class DataCenter$26$1 implements Response.Listener {
    final DataCenter$26 task;

    DataCenter$26$1(DataCenter$26 datacenter26) {
        this.task = datacenter26;
    }

    @Override
    public void onResponse(Object response) {
        postResult10004((JSONObject) response);
    }

    public void postResult10004(JSONObject paramJSONObject) {
        String[] arrayOfString = DataCenter.parseResultPair(paramJSONObject);
        String str1 = arrayOfString[0];
        String str2 = arrayOfString[1];
        if ("SUCCESS".equalsIgnoreCase(str1));
        EventBus.getDefault().post(new MainEvent(10004, str1, str2));
    }
}
