package com.talvatia.app.service;

import com.android.volley.Response;
import com.talvatia.app.bus.MainEvent;
import com.talvatia.app.data.SyncDao;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class DataCenter$23$1 implements Response.Listener {
    final DataCenter$23 task;

    DataCenter$23$1(DataCenter$23 datacenter23) {
        this.task = datacenter23;
    }

    @Override
    public void onResponse(Object response) {
        postResult10002((JSONObject) response);
    }

    public void postResult10002(JSONObject paramJSONObject) {
        String[] arrayOfString = DataCenter.parseResultPair(paramJSONObject);
        String str1 = arrayOfString[0];
        String str2 = arrayOfString[1];
        if ("SUCCESS".equalsIgnoreCase(str1));
        new SyncDao().markDirty(4);
        EventBus.getDefault().post(new MainEvent(10002, str1, str2));
    }
}
