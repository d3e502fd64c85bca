/*
 * Handles the reset-password reply by reading ret, and reading data only on failure. It broadcasts
 * reset_pwd with both values through the context held by DataCenter$9.
 */
package com.talvatia.app.service;

import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DataCenter$9$1 implements Response.Listener<JSONObject> {
  final DataCenter$9 owner;

  DataCenter$9$1(DataCenter$9 owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(JSONObject response) {
    handleResponse(response);
  }

  public void handleResponse(JSONObject response) {
    // These defaults survive when the body lacks ret, so receivers then see FAIL with an empty
    // message. On success msg always stays empty.
    String ret = "FAIL";
    String msg = "";
    try {
      ret = response.getString(DataCenter.KEY_RET);
      if (!DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
        msg = response.getString(DataCenter.KEY_DATA);
      }
    } catch (JSONException ignored) {
      // 解析失败时沿用已取得的值
    }
    Intent intent = new Intent();
    intent.setAction("reset_pwd");
    intent.putExtra(DataCenter.KEY_RET, ret);
    intent.putExtra(DataCenter.KEY_MSG, msg);
    owner.context.sendBroadcast(intent);
  }
}
