/*
 * Handles the registration reply. On success it reads an id and a token from the message into a
 * new User and clears the stored gesture password. In every case it broadcasts register to this
 * app's package with the result, the message, the mobile and the password.
 */
package com.talvatia.app.service;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.talvatia.app.table.User;
import com.talvatia.app.util.SpUtils;
import com.talvatia.app.util.StringUtils;

import org.json.JSONObject;

// 注册结果
final class DataCenter$8 implements Response.Listener<JSONObject> {
  final String mobile;
  final String pwd;
  final Context context;

  DataCenter$8(String mobile, String pwd, Context context) {
    this.mobile = mobile;
    this.pwd = pwd;
    this.context = context;
  }

  @Override
  public void onResponse(JSONObject response) {
    handleResponse(response);
  }

  public void handleResponse(JSONObject response) {
    String token;
    String[] parseResultPair = DataCenter.parseResultPair(response);
    String ret = parseResultPair[0];
    String msg = parseResultPair[1];
    if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
      User user = new User();
      // 返回数据格式为 "id@token"
      String[] split = msg.split("@");
      user.setId(StringUtils.parseLongSafe(split[0]));
      if (split.length > 1) {
        token = split[1];
      } else {
        // Used when nothing follows the id in the message.
        token = "8888";
      }
      user.setMobile(mobile);
      user.setPwd("");
      user.setToken(token);
      SpUtils.clearGesturePassword();
    }
    Intent intent = new Intent();
    intent.setAction("register");
    intent.setPackage(context.getPackageName());
    intent.putExtra(DataCenter.KEY_RET, ret);
    intent.putExtra(DataCenter.KEY_MSG, msg);
    intent.putExtra("mobile", mobile);
    intent.putExtra("pwd", pwd);
    context.sendBroadcast(intent);
  }
}
