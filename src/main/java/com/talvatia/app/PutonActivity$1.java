/*
 * Confirm handler for the amount tip dialog built in showTipDialog; it only dismisses the dialog
 * it was clicked in.
 */
package com.talvatia.app;

import android.content.DialogInterface;

// 确定
class PutonActivity$1 implements android.content.DialogInterface.OnClickListener {
	final PutonActivity activity;

	PutonActivity$1(PutonActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}

}
