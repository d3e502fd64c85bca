/*
 * Cancel button of the withdrawal-success dialog. It does the same as confirm: closes the dialog,
 * returns RESULT_OK and finishes, so neither choice keeps the screen open.
 */
package com.talvatia.app;

import android.app.Activity;
import android.content.DialogInterface;

import com.talvatia.app.util.SystemUtils;

class PutoffActivity$9 implements DialogInterface.OnClickListener {
    final PutoffActivity activity;

    PutoffActivity$9(PutoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        SystemUtils.dismissDialog(this.activity.dialog);
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
