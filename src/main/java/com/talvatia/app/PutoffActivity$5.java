/*
 * Forgot-password link in the password dialog: opens SetPayPwdActivity for request 10011 with the
 * user's mobile. onActivityResult later copies the returned password into the dialog's field.
 */
package com.talvatia.app;

import android.content.Intent;
import android.view.View;

class PutoffActivity$5 implements View.OnClickListener {
    final PutoffActivity activity;

    PutoffActivity$5(PutoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.setEnabled(false);
        Intent intent = new Intent(this.activity, SetPayPwdActivity.class);
        intent.putExtra("code", 10011);
        intent.putExtra("mobile", GoldApp.getInstance().getCurrentUser().getMobile());
        this.activity.startActivityForResult(intent, 10011);
        view.setEnabled(true);
    }
}
