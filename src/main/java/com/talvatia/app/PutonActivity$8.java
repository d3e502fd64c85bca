/*
 * Receiver for PUT_ON broadcasts that ends a top-up attempt. It always hides the spinner first. On
 * success it finishes with RESULT_OK and passes on the broadcast intent; on failure it shows the
 * error and recomputes btnMain's state.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvatia.app.service.DataCenter;

class PutonActivity$8 extends BroadcastReceiver {

	final PutonActivity activity;

	PutonActivity$8(PutonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.showPro(false);
		if (activity.isSuccess(intent)) {
			activity.msg(activity.getString(R.string.msg_puton));
			activity.setResult(PutonActivity.RESULT_OK, intent);
			activity.finish();
		} else {
			activity.msg(intent.getStringExtra(DataCenter.KEY_MSG));
			activity.onInputInvalid();
		}
	}
}
