package com.talvatia.app;

import android.content.DialogInterface;

import com.talvatia.app.util.DealUtils;

class PutoffActivity$7 implements DialogInterface.OnClickListener {
    final PutoffActivity activity;

    PutoffActivity$7(PutoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        DealUtils.dismissDialog(this.activity.dialog);
    }
}
