package com.talvatia.app.service;

import com.android.volley.Response;
import com.talvatia.app.bus.MainEvent;
import com.talvatia.app.data.SyncDao;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class DataCenter$24$1 implements Response.Listener {
    final DataCenter$24 task;

    DataCenter$24$1(DataCenter$24 datacenter24) {
        this.task = datacenter24;
    }

    @Override
    public void onResponse(Object response) {
        postResult10003((JSONObject) response);
    }

    public void postResult10003(JSONObject paramJSONObject) {
        String[] arrayOfString = DataCenter.parseResultPair(paramJSONObject);
        String str1 = arrayOfString[0];
        String str2 = arrayOfString[1];
        if ("SUCCESS".equalsIgnoreCase(str1));
        new SyncDao().markDirty(4);
        EventBus.getDefault().post(new MainEvent(10003, str1, str2));
    }
}
