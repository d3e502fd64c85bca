/*
 * Handles the reply to an add-bank-card request and broadcasts "add_bankcard" with ret, msg and
 * the new card id under "cardid".
 */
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

    public void handleAddBankcard(JSONObject response) {
        // Marks slot 4 dirty before the result is read, so even a failed attempt flags the card
        // list for reloading.
        new SyncDao().markDirty(4);
        String[] values = DataCenter.parseResultPair(response);
        String ret = values[0];
        String msg = values[1];
        // Stays 0 on failure; on success msg is read as the new card's id.
        long cardId = 0L;
        if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret))
            cardId = StringUtils.parseLongSafe(msg);
        Intent intent = new Intent();
        intent.setAction("add_bankcard");
        intent.putExtra(DataCenter.KEY_RET, ret);
        intent.putExtra(DataCenter.KEY_MSG, msg);
        intent.putExtra("cardid", cardId);
        GoldApp.getInstance().sendBroadcast(intent);
    }
}
