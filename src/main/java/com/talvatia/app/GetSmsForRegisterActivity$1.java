/*
 * Receives the result of the SMS request. A success value in the result extra, matched
 * case-insensitively, hands this same intent to goRegister. Any other value shows the message
 * extra and recomputes the main button's state.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvatia.app.service.DataCenter;

class GetSmsForRegisterActivity$1 extends BroadcastReceiver {
  final GetSmsForRegisterActivity activity;
  GetSmsForRegisterActivity$1(GetSmsForRegisterActivity activity) { this.activity = activity; }
  @Override public void onReceive(Context context, Intent intent) {
    if(DataCenter.RESULT_SUCCESS.equalsIgnoreCase(intent.getStringExtra(DataCenter.KEY_RET))){
      activity. goRegister(intent);
    }else{
      activity. msg(intent.getStringExtra(DataCenter.KEY_MSG));
      activity. onInputInvalid();
    }
  }
}
