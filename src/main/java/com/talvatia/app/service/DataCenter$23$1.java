/*
 * Turns the reply to a card-removal request into a MainEvent with code CARD_REMOVED, ret and msg,
 * posted on the default EventBus rather than broadcast.
 */
package com.talvatia.app.service;

import com.android.volley.Response;
import com.talvatia.app.bus.Codes;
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

    public void postResult10002(JSONObject response) {
        String[] values = DataCenter.parseResultPair(response);
        String ret = values[0];
        String msg = values[1];
        if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret));
        // Runs for success and failure alike, flagging slot 4 so the stored card list gets
        // refreshed.
        new SyncDao().markDirty(4);
        EventBus.getDefault().post(new MainEvent(Codes.CARD_REMOVED, ret, msg));
    }
}
