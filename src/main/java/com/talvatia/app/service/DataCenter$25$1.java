package com.talvatia.app.service;

import com.android.volley.Response;
import com.talvatia.app.bus.MainEvent;
import com.talvatia.app.data.SyncDao;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class DataCenter$25$1 implements Response.Listener {
    final DataCenter$25 task;

    DataCenter$25$1(DataCenter$25 datacenter25) {
        this.task = datacenter25;
    }

    @Override
    public void onResponse(Object response) {
        postResult10001((JSONObject) response);
    }

    public void postResult10001(JSONObject paramJSONObject) {
        String[] arrayOfString = DataCenter.parseResultPair(paramJSONObject);
        String str1 = arrayOfString[0];
        String str2 = arrayOfString[1];
        if ("SUCCESS".equalsIgnoreCase(str1));
        new SyncDao().markDirty(4);
        EventBus.getDefault().post(new MainEvent(10001, str1, str2));
    }
}
