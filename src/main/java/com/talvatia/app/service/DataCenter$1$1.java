/*
 * Volley success listener for the login request: it casts the response to JSONObject and passes it
 * with itself to a DataCenter$1$1$1 run through ThreadUtils.execute.
 */
package com.talvatia.app.service;

import com.android.volley.Response;
import com.talvatia.app.util.ThreadUtils;

import org.json.JSONObject;

class DataCenter$1$1 implements Response.Listener {
    final DataCenter$1 loginTask;

    DataCenter$1$1(DataCenter$1 loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onResponse(Object result) {
        onLoginResponse((JSONObject) result);
    }

    public void onLoginResponse(JSONObject result) {
        ThreadUtils.execute(new DataCenter$1$1$1(this, result));
    }
}
