/*
 * Handles the reply to a typed SMS request. Like the registration SMS listener, it sends a
 * "get_sms" broadcast with ret, msg, a countdown under "cd" and the task's mobile, so receivers
 * cannot tell the two apart by action.
 */
package com.talvatia.app.service;

import android.content.Intent;

import com.android.volley.Response;
import com.talvatia.app.GoldApp;
import com.talvatia.app.util.StringUtils;

import org.json.JSONObject;

class DataCenter$3$1 implements Response.Listener {
    final DataCenter$3 task;

    DataCenter$3$1(DataCenter$3 task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        handleSmsTypedResult((JSONObject) response);
    }

    public void handleSmsTypedResult(JSONObject response) {
        String[] values = DataCenter.parseResultPair(response);
        String ret = values[0];
        String msg = values[1];
        // Defaults to 60 and is replaced only when ret matches RESULT_SUCCESS, then parsed from
        // msg.
        int timer = 60;
        if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {

            // Normalises the casing of ret, because the match above ignores case.
            ret = DataCenter.RESULT_SUCCESS;
            timer = StringUtils.parseIntSafe(msg);
        }
        Intent intent = new Intent();
        intent.setAction("get_sms");
        intent.putExtra(DataCenter.KEY_RET, ret);
        intent.putExtra(DataCenter.KEY_MSG, msg);
        intent.putExtra("cd", timer);
        intent.putExtra("mobile", this.task.mobile);
        GoldApp.getInstance().sendBroadcast(intent);
    }
}
