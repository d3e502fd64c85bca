/*
 * Turns the reply to a registration SMS request into a "get_sms" broadcast carrying ret, msg, a
 * countdown under "cd" and the mobile number the request was made for.
 */
package com.talvatia.app.service;

import android.content.Intent;

import com.android.volley.Response;
import com.talvatia.app.GoldApp;
import com.talvatia.app.util.StringUtils;

import org.json.JSONObject;

class DataCenter$2$1 implements Response.Listener {
    final DataCenter$2 task;

    DataCenter$2$1(DataCenter$2 task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        this.handleSmsResult((JSONObject) response);
    }

    public void handleSmsResult(JSONObject response) {
        String[] arr = DataCenter.parseResultPair(response);
        String ret = arr[0];
        String msg = arr[1];
        Intent intent = new Intent();
        // The countdown stays 60 unless the request succeeds, in which case msg is parsed as the
        // server's own countdown.
        int timer = 60;
        if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
            // Rewrites ret to RESULT_SUCCESS's exact casing, since the test above ignores case; a
            // reply of "SUCCESS" or "success" is broadcast in one form.
            ret = DataCenter.RESULT_SUCCESS;
            timer = StringUtils.parseIntSafe(msg);
        }
        intent.setAction("get_sms");
        intent.putExtra(DataCenter.KEY_RET, ret);
        intent.putExtra(DataCenter.KEY_MSG, msg);
        intent.putExtra("cd", timer);
        // Echoes the number from the task so a receiver can match the reply to the number it asked
        // about.
        intent.putExtra("mobile", this.task.mobile);
        GoldApp.getInstance().sendBroadcast(intent);
    }
}
