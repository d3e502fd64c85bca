/*
 * Confirm-button handler for the message dialog built in LoginActivity.showMsgDialog; it only
 * dismisses the dialog.
 */
package com.talvatia.app;

import android.content.DialogInterface;

class LoginActivity$2 implements DialogInterface.OnClickListener {
  final  LoginActivity activity;

  LoginActivity$2( LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick( DialogInterface dialogInterface, int which) {
	  dialogInterface.dismiss();
  }
}
