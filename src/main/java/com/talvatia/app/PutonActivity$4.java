/*
 * Confirm handler of the top-up password dialog. It reads the entered pay password and, when that
 * is not empty, submits the captured amount and the selected card's id through DataCenter.putOn.
 */
package com.talvatia.app;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talvatia.app.service.DataCenter;
import com.talvatia.app.util.ValiUtils;

// activity.ok
class PutonActivity$4 implements
		android.content.DialogInterface.OnClickListener {

	final PutonActivity activity;

	final EditText payPwdInput;

	final float amount;

	PutonActivity$4(PutonActivity activity, EditText payPwdInput, float amount) {
		this.activity = activity;
		this.payPwdInput = payPwdInput;
		this.amount = amount;
	}

	public void onClick(DialogInterface dialog, int which) {
		String payPwd = payPwdInput.getText().toString().trim();
		// An empty password sends nothing; the field shows an error and takes focus instead.
		if (ValiUtils.isEmpty(payPwd)) {
			payPwdInput.setError(activity.getString(R.string.sign_login_pwd));
			payPwdInput.requestFocus();
		} else {
			activity.showPro(true);
			// On a true return the spinner hides, a message quoting the current etAmount text
			// appears, and the activity finishes with RESULT_OK. On false nothing here hides the
			// spinner; putOnReceiver hides it when a PUT_ON broadcast arrives.
			if (DataCenter.putOn(amount, activity.card
					.getId(), payPwd)) {

				activity.showPro(false);
				activity.msg("您已成功充值"
						+ activity.etAmount.getText().toString().trim()
						+ "元");
				activity.setResult(PutonActivity.RESULT_OK, activity.getIntent());
				activity.finish();
			}
		}
	}
}
