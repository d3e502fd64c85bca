/*
 * Cancel-button handler for the dialog in LoginActivity.showMsgDialog; like the confirm handler,
 * it only dismisses the dialog.
 */
package com.talvatia.app;

import android.content.DialogInterface;

class LoginActivity$3 implements DialogInterface.OnClickListener {
  final  LoginActivity activity;

  LoginActivity$3( LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick( DialogInterface dialogInterface, int which) {
	  dialogInterface.dismiss();
  }
}
