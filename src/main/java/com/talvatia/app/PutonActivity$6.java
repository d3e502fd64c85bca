/*
 * Runs each time the top-up password dialog is shown. It moves focus to the pay-password field and
 * has SoftUtils raise the soft keyboard for it, so the user can type the password at once.
 */
package com.talvatia.app;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talvatia.app.util.SoftUtils;

class PutonActivity$6 implements DialogInterface.OnShowListener {

	final PutonActivity activity;

	final EditText passwordInput;

	PutonActivity$6(PutonActivity activity, EditText passwordInput) {
		this.activity = activity;
		this.passwordInput = passwordInput;
	}

	@Override
	public void onShow(DialogInterface dialog) {

		passwordInput.requestFocus();
		SoftUtils.showSoftInputForView(activity, passwordInput);
	}
}
