/*
 * Cancel handler for the same tip dialog; like the confirm handler it only dismisses, so both
 * buttons behave alike.
 */
package com.talvatia.app;

import android.content.DialogInterface;

// 取消
class PutonActivity$2 implements
		android.content.DialogInterface.OnClickListener {
	final PutonActivity activity;

	PutonActivity$2(PutonActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}
}
