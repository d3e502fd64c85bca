/*
 * Turns the reply to a can-add-card check into a MainEvent with code CAN_ADD_CARD carrying ret and
 * msg. Unlike the card removal listeners, it leaves the sync slot untouched.
 */
package com.talvatia.app.service;

import com.android.volley.Response;
import com.talvatia.app.bus.Codes;
import com.talvatia.app.bus.MainEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class DataCenter$26$1 implements Response.Listener {
    final DataCenter$26 task;

    DataCenter$26$1(DataCenter$26 datacenter26) {
        this.task = datacenter26;
    }

    @Override
    public void onResponse(Object response) {
        postResult10004((JSONObject) response);
    }

    public void postResult10004(JSONObject response) {
        String[] values = DataCenter.parseResultPair(response);
        String ret = values[0];
        String msg = values[1];
        if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret));
        EventBus.getDefault().post(new MainEvent(Codes.CAN_ADD_CARD, ret, msg));
    }
}
