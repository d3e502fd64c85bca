/*
 * Handles the 'get_sms' broadcast that follows a forgot-password request. It hides the progress
 * indicator and re-enables the forgot link. On a success result it opens SetLoginpwdActivity under
 * request 10010, passing the trimmed mobile and the message parsed as an integer under 'cd';
 * LoginActivity.onActivityResult handles what comes back. Otherwise it shows the message and
 * refreshes the main button.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvatia.app.service.DataCenter;
import com.talvatia.app.util.StringUtils;

class LoginActivity$4 extends BroadcastReceiver {
  final  LoginActivity activity;

  LoginActivity$4( LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive( Context context,  Intent intent) {
    this.activity.showPro(false);
    this.activity.tvForget.setEnabled(true);
    String smsRet = intent.getStringExtra(DataCenter.KEY_RET);
    if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(smsRet)) {
      Intent pwdIntent = new Intent();
      pwdIntent.setClass(this.activity, SetLoginpwdActivity.class);
      pwdIntent.putExtra("mobile", this.activity.etMobile.getText().toString().trim());
      pwdIntent.putExtra("cd", StringUtils.parseIntSafe(this.activity.getMsg(intent)));
      this.activity.startActivityForResult(pwdIntent, 10010);
    }
    else {
      this.activity.msg(intent.getStringExtra(DataCenter.KEY_MSG));
      this.activity.onInputInvalid();
    }
  }
}
