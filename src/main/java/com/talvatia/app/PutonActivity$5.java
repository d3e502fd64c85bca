/*
 * Cancel handler of the top-up password dialog; it closes whatever the activity's dialog field
 * holds, not the dialog argument, through SystemUtils.dismissDialog.
 */
package com.talvatia.app;

import android.content.DialogInterface;

import com.talvatia.app.util.SystemUtils;

class PutonActivity$5 implements
		android.content.DialogInterface.OnClickListener {
	final PutonActivity activity;

	PutonActivity$5(PutonActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

		SystemUtils.dismissDialog(activity.dialog);
	}

}
