package com.talvatia.app.service;

import android.content.Intent;

import com.android.volley.Response;
import com.talvatia.app.GoldApp;
import com.talvatia.app.data.BankDao;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.table.Bank;
import com.talvatia.app.util.DbUtils;
import com.talvatia.app.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class DataCenter$19$1 implements Response.Listener {
    final DataCenter$19 task;

    DataCenter$19$1(DataCenter$19 datacenter19) {
        this.task = datacenter19;
    }

    @Override
    public void onResponse(Object response) {
        handleBankList((JSONObject) response);
    }

    public void handleBankList(JSONObject paramJSONObject) {
        new SyncDao().clear(3);
        String[] arrayOfString = DataCenter.parseResultPair(paramJSONObject);
        String str1 = arrayOfString[0];
        String str2 = arrayOfString[1];
        if ("SUCCESS".equalsIgnoreCase(str1)) {
            new BankDao().deleteAll();
            ArrayList localArrayList = GsonUtils.fromJsonList(str2, new DataCenter$19$1$1(this).getType(),
                    GsonUtils.createDefaultGson());

            List localArrayList2 = new ArrayList();
            for (Bank paramJSONObject1 : (ArrayList<Bank>) localArrayList) {
                // These three banks are left out of the stored list
                if (!"交通银行".equalsIgnoreCase(paramJSONObject1.getName()))
                    if (!"中信银行".equalsIgnoreCase(paramJSONObject1.getName())) {
                        if (!"华夏银行".equalsIgnoreCase(paramJSONObject1.getName()))
                            localArrayList2.add(paramJSONObject1);
                    }
            }
            DbUtils.saveOrUpdateAll(new BankDao(), localArrayList2);
        }
        Intent localIntentAction = new Intent();
        localIntentAction.setAction("get_bank_list");
        localIntentAction.putExtra("ret", str1);
        localIntentAction.putExtra("msg", str2);
        GoldApp.getInstance().sendBroadcast(localIntentAction);
    }
}
