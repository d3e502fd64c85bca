/*
 * Handles the server's reply to the bank-list request. It clears sync slot 3 first. Only when ret
 * matches RESULT_SUCCESS does it delete every stored Bank, parse msg into a list and save all
 * entries except three excluded names. Whatever the outcome, it broadcasts "get_bank_list" with
 * the server's ret and msg, so receivers must check ret themselves.
 */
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

    public void handleBankList(JSONObject response) {
        // Runs before the result is checked, so slot 3 is cleared even when the request failed.
        new SyncDao().clear(3);
        String[] values = DataCenter.parseResultPair(response);
        String ret = values[0];
        String msg = values[1];
        if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
            // Wiping first means a bank missing from the new reply cannot survive from an older
            // list.
            new BankDao().deleteAll();
            ArrayList<Bank> banks = GsonUtils.fromJsonList(msg, new DataCenter$19$1$1(this).getType(),
                    GsonUtils.createDefaultGson());

            List<Bank> kept = new ArrayList<Bank>();
            // A bank with a null name passes all three checks and is kept, because
            // equalsIgnoreCase(null) returns false.
            for (Bank bank : banks) {
                // These three banks are left out of the stored list
                if (!"交通银行".equalsIgnoreCase(bank.getName()))
                    if (!"中信银行".equalsIgnoreCase(bank.getName())) {
                        if (!"华夏银行".equalsIgnoreCase(bank.getName()))
                            kept.add(bank);
                    }
            }
            DbUtils.saveOrUpdateAll(new BankDao(), kept);
        }
        Intent intent = new Intent();
        intent.setAction("get_bank_list");
        intent.putExtra(DataCenter.KEY_RET, ret);
        intent.putExtra(DataCenter.KEY_MSG, msg);
        GoldApp.getInstance().sendBroadcast(intent);
    }
}
