package com.talvatia.app.service;

import android.content.Intent;

import com.android.volley.Response;
import com.talvatia.app.GoldApp;
import com.talvatia.app.data.CardDao;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.table.Card;
import com.talvatia.app.util.GsonUtils;

import org.json.JSONObject;

class DataCenter$22$1 implements Response.Listener {
    final DataCenter$22 task;

    DataCenter$22$1(DataCenter$22 datacenter22) {
        this.task = datacenter22;
    }

    @Override
    public void onResponse(Object response) {
        handleAddBankcardSms((JSONObject) response);
    }

    public void handleAddBankcardSms(JSONObject paramJSONObject) {
        new SyncDao().markDirty(4);
        String[] arrayOfString = DataCenter.parseResultPair(paramJSONObject);
        String str1 = arrayOfString[0];
        String str2 = arrayOfString[1];
        long l = 0L;
        if ("SUCCESS".equalsIgnoreCase(str1)) {
            Object localObject = GsonUtils.fromJsonObject(str2, Card.class, GsonUtils.createDefaultGson());
            if ((localObject != null) && ((localObject instanceof Card))) {
                Card localCard = (Card) localObject;
                new CardDao().safeSave(localCard);
                l = localCard.getId();
            }
        }
        Intent localIntentAction = new Intent();
        localIntentAction.setAction("add_bankcard_sms");
        localIntentAction.putExtra("ret", str1);
        localIntentAction.putExtra("msg", str2);
        localIntentAction.putExtra("cardid", l);
        GoldApp.getInstance().sendBroadcast(localIntentAction);
    }
}
