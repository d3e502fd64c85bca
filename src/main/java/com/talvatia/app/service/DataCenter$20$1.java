/*
 * Handles the reply to the user's bank-card list request. It clears sync slot 4 first. Only on
 * success does it delete every stored Card, parse msg into a list and save all of them. It then
 * always broadcasts "get_card_list" with the server's ret and msg, failures included.
 */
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

    public void handleCardList(JSONObject response) {
        // Cleared before ret is checked, so slot 4 is reset even when the server reports failure;
        // DataCenter$21$1 and others mark the same slot dirty.
        new SyncDao().clear(4);
        String[] values = DataCenter.parseResultPair(response);
        String ret = values[0];
        String msg = values[1];
        if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
            // Deleting first keeps cards removed on the server from lingering locally.
            new CardDao().deleteAll();
            ArrayList<Card> cards = GsonUtils.fromJsonList(msg, new DataCenter$20$1$1(this).getType(),
                    GsonUtils.createDefaultGson());

            // Every parsed card is copied unchanged; unlike the bank list, none are filtered out.
            List<Card> kept = new ArrayList<Card>();
            for (Card card : cards) {
                kept.add(card);
            }
            DbUtils.saveOrUpdateAll(new CardDao(), kept);
        }
        Intent intent = new Intent();
        intent.setAction("get_card_list");
        intent.putExtra(DataCenter.KEY_RET, ret);
        intent.putExtra(DataCenter.KEY_MSG, msg);
        GoldApp.getInstance().sendBroadcast(intent);
    }
}
