/*
 * Handles taps on the forgot-password link in the top-up dialog. It opens SetPayPwdActivity for a
 * result with code 10011 and the user's mobile, and onActivityResult matches that request code.
 */
package com.talvatia.app;

import android.content.Intent;
import android.view.View;

class PutonActivity$3 implements View.OnClickListener {
	final PutonActivity activity;

	PutonActivity$3(PutonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The disable lasts only for this call, then the link is enabled again.
		v.setEnabled(false);
		Intent intent = new Intent(activity, SetPayPwdActivity.class);
		intent.putExtra("code", 10011);
		intent.putExtra("mobile", GoldApp.getInstance().getCurrentUser().getMobile());
		activity.startActivityForResult(intent, 10011);
		v.setEnabled(true);
	}
}
