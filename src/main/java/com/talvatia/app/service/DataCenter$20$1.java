package com.talvatia.app.service;

import android.content.Intent;

import com.android.volley.Response;
import com.talvatia.app.GoldApp;
import com.talvatia.app.data.CardDao;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.table.Card;
import com.talvatia.app.util.DbUtils;
import com.talvatia.app.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class DataCenter$20$1 implements Response.Listener {
    final DataCenter$20 task;

    DataCenter$20$1(DataCenter$20 datacenter20) {
        this.task = datacenter20;
    }

    @Override
    public void onResponse(Object response) {
        handleCardList((JSONObject) response);
    }

    public void handleCardList(JSONObject paramJSONObject) {
        new SyncDao().clear(4);
        String[] arrayOfString = DataCenter.parseResultPair(paramJSONObject);
        String str1 = arrayOfString[0];
        String str2 = arrayOfString[1];
        if ("SUCCESS".equalsIgnoreCase(str1)) {
            new CardDao().deleteAll();
            ArrayList localArrayList = GsonUtils.fromJsonList(str2, new DataCenter$20$1$1(this).getType(),
                    GsonUtils.createDefaultGson());

            List localArrayList2 = new ArrayList();
            for (Card localCard : (ArrayList<Card>) localArrayList) {
                localArrayList2.add(localCard);
            }
            DbUtils.saveOrUpdateAll(new CardDao(), localArrayList2);
        }
        Intent localIntentAction = new Intent();
        localIntentAction.setAction("get_card_list");
        localIntentAction.putExtra("ret", str1);
        localIntentAction.putExtra("msg", str2);
        GoldApp.getInstance().sendBroadcast(localIntentAction);
    }
}
