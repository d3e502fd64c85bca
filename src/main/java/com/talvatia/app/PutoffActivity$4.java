/*
 * Cancel button of the same notice dialog; it behaves exactly like the confirm button and just
 * dismisses.
 */
package com.talvatia.app;

import android.content.DialogInterface;

class PutoffActivity$4 implements DialogInterface.OnClickListener {
    final PutoffActivity activity;

    PutoffActivity$4(PutoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
