/*
 * Handles the 'login' broadcast registered in LoginActivity.regCasts. It always hides the progress
 * indicator. On a success result it returns RESULT_OK with code 10015 on the launching intent and
 * finishes. Otherwise it shows the broadcast's message and calls onInputInvalid to refresh the
 * main button.
 */
package com.talvatia.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvatia.app.service.DataCenter;

class LoginActivity$1 extends BroadcastReceiver {
  final  LoginActivity activity;

  LoginActivity$1( LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive( Context context,  Intent intent) {
    String loginRet = intent.getStringExtra(DataCenter.KEY_RET);
    this.activity.showPro(false);
    // A missing result extra is null, which equalsIgnoreCase treats as no match, so it takes the
    // failure branch.
    if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(loginRet)) {
      this.activity.getIntent().putExtra("code", 10015);
      this.activity.getIntent().putExtra("msg", "登录成功");
      this.activity.setResult(Activity.RESULT_OK, this.activity.getIntent());
      this.activity.finish();
    }
    else {
      this.activity.msg(intent.getStringExtra(DataCenter.KEY_MSG));
      this.activity.onInputInvalid();
    }
  }
}
