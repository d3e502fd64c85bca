/*
 * Confirm button of the withdrawal-success dialog: closes that dialog, reports RESULT_OK to the
 * caller and finishes, so the screen ends once a withdrawal is accepted.
 */
package com.talvatia.app;

import android.app.Activity;
import android.content.DialogInterface;

import com.talvatia.app.util.SystemUtils;

class PutoffActivity$10 implements DialogInterface.OnClickListener {
    final PutoffActivity activity;

    PutoffActivity$10(PutoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        SystemUtils.dismissDialog(this.activity.dialog);
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
