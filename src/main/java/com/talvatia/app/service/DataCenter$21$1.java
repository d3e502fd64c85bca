package com.talvatia.app.service;

import android.content.Intent;

import com.android.volley.Response;
import com.talvatia.app.GoldApp;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.util.StringUtils;

import org.json.JSONObject;

class DataCenter$21$1 implements Response.Listener {
    final DataCenter$21 task;

    DataCenter$21$1(DataCenter$21 datacenter21) {
        this.task = datacenter21;
    }

    @Override
    public void onResponse(Object response) {
        handleAddBankcard((JSONObject) response);
    }

    public void handleAddBankcard(JSONObject paramJSONObject) {
        new SyncDao().markDirty(4);
        String[] arrayOfString = DataCenter.parseResultPair(paramJSONObject);
        String str1 = arrayOfString[0];
        String str2 = arrayOfString[1];
        long l = 0L;
        if ("SUCCESS".equalsIgnoreCase(str1))
            l = StringUtils.parseLongSafe(str2);
        Intent localIntentAction = new Intent();
        localIntentAction.setAction("add_bankcard");
        localIntentAction.putExtra("ret", str1);
        localIntentAction.putExtra("msg", str2);
        localIntentAction.putExtra("cardid", l);
        GoldApp.getInstance().sendBroadcast(localIntentAction);
    }
}
