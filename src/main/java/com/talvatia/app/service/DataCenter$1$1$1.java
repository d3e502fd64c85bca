/*
 * Handles one login response on the ThreadUtils executor. It splits the server's ret/data pair,
 * and on success fills the pending User from the "@"-separated data, logs it in through GoldApp
 * and clears gesture password and user data. Unless the login was forced, it then broadcasts the
 * "login" action with ret and msg extras.
 */
package com.talvatia.app.service;

import android.content.Intent;

import com.talvatia.app.GoldApp;
import com.talvatia.app.util.SpUtils;
import com.talvatia.app.util.StringUtils;

import org.json.JSONObject;

class DataCenter$1$1$1 implements Runnable {
    final DataCenter$1$1 listener;
    final JSONObject result;

    DataCenter$1$1$1(DataCenter$1$1 listener, JSONObject result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        int hasPaypwd = 0;
        String[] resultPair = DataCenter.parseResultPair(this.result);
        String ret = resultPair[0];
        String msg = resultPair[1];
        if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
            // data is "id@hasPaypwd@token"
            String[] parts = msg.split("@");
            this.listener.loginTask.user.setId(StringUtils.parseLongSafe(parts[0]));
            // Missing fields fall back instead of throwing: "42@1@t" gives id 42, hasPaypwd 1,
            // token "t"; "42" alone gives hasPaypwd 0 and an empty token.
            String token = parts.length > 2 ? parts[2] : "";
            hasPaypwd = parts.length > 1 ? StringUtils.parseIntSafe(parts[1]) : 0;

            this.listener.loginTask.user.setHasPaypwd(hasPaypwd);
            this.listener.loginTask.user.setToken(token);
            // The password is blanked before the User goes to GoldApp.login, so the logged-in User
            // holds the token but not the password.
            this.listener.loginTask.user.setPwd("");
            GoldApp.getInstance().login(token, this.listener.loginTask.user);

            SpUtils.clearGesturePassword();
            GoldApp.getInstance().clearUserData();
        }
        if (!this.listener.loginTask.force) {
            Intent intent = new Intent();
            intent.setAction("login");
            intent.putExtra(DataCenter.KEY_RET, ret);
            intent.putExtra(DataCenter.KEY_MSG, msg);
            GoldApp.getInstance().sendBroadcast(intent);
        }
    }
}
