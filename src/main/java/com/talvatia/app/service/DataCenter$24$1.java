/*
 * Turns the reply to a removal query into a MainEvent with code CARD_REMOVAL_REQUESTED, posted on
 * the default EventBus with the server's ret and msg.
 */
package com.talvatia.app.service;

import com.android.volley.Response;
import com.talvatia.app.bus.Codes;
import com.talvatia.app.bus.MainEvent;
import com.talvatia.app.data.SyncDao;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class DataCenter$24$1 implements Response.Listener {
    final DataCenter$24 task;

    DataCenter$24$1(DataCenter$24 datacenter24) {
        this.task = datacenter24;
    }

    @Override
    public void onResponse(Object response) {
        postResult10003((JSONObject) response);
    }

    public void postResult10003(JSONObject response) {
        String[] values = DataCenter.parseResultPair(response);
        String ret = values[0];
        String msg = values[1];
        if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret));
        // Runs whatever ret holds, so slot 4 is flagged for reloading after every reply.
        new SyncDao().markDirty(4);
        EventBus.getDefault().post(new MainEvent(Codes.CARD_REMOVAL_REQUESTED, ret, msg));
    }
}
