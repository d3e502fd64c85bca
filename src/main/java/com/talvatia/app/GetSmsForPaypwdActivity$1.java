/*
 * Handles the get_sms broadcast for the pay-password screen. Success, matched without regard to
 * case, opens SetPayPwdActivity with the broadcast intent; otherwise the msg extra is shown and
 * btnMain is re-checked.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvatia.app.service.DataCenter;

class GetSmsForPaypwdActivity$1 extends BroadcastReceiver {
	final GetSmsForPaypwdActivity activity;

	GetSmsForPaypwdActivity$1(GetSmsForPaypwdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String ret = intent.getStringExtra(DataCenter.KEY_RET);
		// Because the constant is the receiver of the call, a missing ret extra counts as failure.
		if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
			activity.startSetPayPwd(intent);
		} else {
			activity.msg(intent.getStringExtra(DataCenter.KEY_MSG));
			activity.onInputInvalid();
		}
	}
}
