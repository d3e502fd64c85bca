/*
 * Handles the reply to the SMS-verified add-card request. On success it parses msg as one Card
 * object, stores it through CardDao.safeSave and takes its id. In every case it broadcasts
 * "add_bankcard_sms" with ret, msg and that id under "cardid".
 */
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

    public void handleAddBankcardSms(JSONObject response) {
        // Set before the result is read, so the card list is flagged for reloading even when
        // verification fails.
        new SyncDao().markDirty(4);
        String[] values = DataCenter.parseResultPair(response);
        String ret = values[0];
        String msg = values[1];
        // Stays 0 when ret is not a success or when msg does not parse into a Card.
        long cardId = 0L;
        if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
            Object parsed = GsonUtils.fromJsonObject(msg, Card.class, GsonUtils.createDefaultGson());
            // The instanceof test also rejects null, so an unparsable msg skips the save and
            // leaves cardId at 0.
            if ((parsed != null) && ((parsed instanceof Card))) {
                Card card = (Card) parsed;
                new CardDao().safeSave(card);
                cardId = card.getId();
            }
        }
        Intent intent = new Intent();
        intent.setAction("add_bankcard_sms");
        intent.putExtra(DataCenter.KEY_RET, ret);
        intent.putExtra(DataCenter.KEY_MSG, msg);
        intent.putExtra("cardid", cardId);
        GoldApp.getInstance().sendBroadcast(intent);
    }
}
