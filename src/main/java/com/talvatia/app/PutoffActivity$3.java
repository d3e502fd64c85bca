/*
 * Confirm button of the notice dialog from showConfirmDialog: it only dismisses, leaving the user
 * on the form.
 */
package com.talvatia.app;

import android.content.DialogInterface;

class PutoffActivity$3 implements DialogInterface.OnClickListener {
    final PutoffActivity activity;

    PutoffActivity$3(PutoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
