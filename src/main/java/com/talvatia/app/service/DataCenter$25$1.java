/*
 * Turns the reply to a can-remove check on a card into a MainEvent with code CAN_REMOVE_CARD,
 * posted on the default EventBus with ret and msg.
 */
package com.talvatia.app.service;

import com.android.volley.Response;
import com.talvatia.app.bus.Codes;
import com.talvatia.app.bus.MainEvent;
import com.talvatia.app.data.SyncDao;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class DataCenter$25$1 implements Response.Listener {
    final DataCenter$25 task;

    DataCenter$25$1(DataCenter$25 datacenter25) {
        this.task = datacenter25;
    }

    @Override
    public void onResponse(Object response) {
        postResult10001((JSONObject) response);
    }

    public void postResult10001(JSONObject response) {
        String[] values = DataCenter.parseResultPair(response);
        String ret = values[0];
        String msg = values[1];
        if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret));
        // Called for every reply, success or not, flagging the stored card list in slot 4.
        new SyncDao().markDirty(4);
        EventBus.getDefault().post(new MainEvent(Codes.CAN_REMOVE_CARD, ret, msg));
    }
}
